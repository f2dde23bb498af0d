/*
 * Starts JFrameauxiliar through main and checks an undecorated 800 by 600 window with its button
 * showing. All frames are disposed after the test.
 */
package telsaren.liquidadora.gui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import telsaren.liquidadora.Ventanas;

import java.awt.Dimension;

import org.junit.After;
import org.junit.Test;

public class JFrameauxiliarTest {

	@After
	public void cerrar() {
		Ventanas.cerrarTodas();
	}

	@Test
	public void abreLaVentanaSinBordesConSuBoton() throws Exception {
		JFrameauxiliar.main(new String[0]);
		// Polls for the window instead of assuming it is shown before main returns.
		JFrameauxiliar ventana = Ventanas.esperar(JFrameauxiliar.class);
		assertEquals(new Dimension(800, 600), ventana.getSize());
		assertTrue(ventana.isUndecorated());
		assertTrue(ventana.boton.isShowing());
	}
}
