/*
 * Checks GestionDatos for one driver: the login with the fixed password, then the movements,
 * balance and formatted rows that it leaves in static fields.
 */
package telsaren.liquidadora.modelodata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import telsaren.liquidadora.BaseDatos;
import telsaren.liquidadora.util.Funciones;

import org.junit.After;
import org.junit.Test;

public class GestionDatosTest {

	@After
	public void borrar() throws Exception {
		BaseDatos.borrar(9010);
	}

	@Test
	public void daLosMovimientosDelConductor() throws Exception {
		BaseDatos.conductor(9010, "Pedro", BaseDatos.dia(-35));
		BaseDatos.hc(9010, BaseDatos.dia(-40), 5000);
		BaseDatos.hc(9010, BaseDatos.dia(-20), 2550);
		// 62 days ahead is always past the end of this month, and only two of the three
		// collections reach mRegHC.
		BaseDatos.hc(9010, BaseDatos.dia(62), 3000);
		BaseDatos.in(9010, "A9010", BaseDatos.dia(-30), 2000);
		BaseDatos.in(9010, "B9010", BaseDatos.dia(0), 1250);
		String hoy = BaseDatos.hoy("ddMMyy");

		assertTrue(GestionDatos.isLogeado("9010", hoy, "1111"));
		GestionDatos.getConductor("9010", hoy, "1111", "12.50");
		assertEquals("conectado", GestionDatos.getMovimientossaldo());
		// 43.00 = 50.00 + 25.50 - 20.00 - 12.50, in cents 5000 + 2550 - 2000 - 1250.
		assertEquals("43.00", GestionDatos.haber);
		assertEquals(2, GestionDatos.mRegHC.length);
		// Newest first: the collection of 20 days ago, and today's deposit shown negative.
		assertArrayEquals(new String[] { "25.50", Funciones.formatearFechayear(BaseDatos.dia(-20)) }, GestionDatos.mRegHC[0]);
		assertEquals(2, GestionDatos.mRegIn.length);
		assertArrayEquals(new String[] { "-12.50", Funciones.formatearFechayear(BaseDatos.dia(0)) }, GestionDatos.mRegIn[0]);
		assertTrue(GestionDatos.existe);
	}
}
