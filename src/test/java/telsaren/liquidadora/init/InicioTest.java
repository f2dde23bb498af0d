/*
 * End-to-end tests of the login window opened by Inicio.main, driven by synthetic key presses:
 * barcode scans, typed fields with Enter, F7 to clear and F8 to log in, plus the deposit data
 * file. Before each test, driver 9030 gets password 1111, a collection of 5000 ten days ago and a
 * deposit of 3250 five days ago. Afterwards the windows are closed and the rows deleted.
 */
package telsaren.liquidadora.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static telsaren.liquidadora.Ventanas.tecla;

import telsaren.liquidadora.BaseDatos;
import telsaren.liquidadora.Ventanas;
import telsaren.liquidadora.gui.views.JFramemovimientos;
import telsaren.liquidadora.gui.views.JFrameprincipal;
import telsaren.liquidadora.service.Fichero;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class InicioTest {

	private JFrameprincipal login;
	/**
	 * Today as ddMMyy, the form the login date field shows and accepts.
	 */
	private String hoy = BaseDatos.hoy("ddMMyy");

	@Before
	public void abrir() throws Exception {
		// The conciliado date is 50 days back, before both movements below; the expected balance
		// of 17.50 is 5000 minus 3250 cents.
		BaseDatos.conductor(9030, "Luis", BaseDatos.dia(-50));
		BaseDatos.hc(9030, BaseDatos.dia(-10), 5000);
		BaseDatos.in(9030, "I9030", BaseDatos.dia(-5), 3250);
		Inicio.main(new String[0]);
		login = Ventanas.esperar(JFrameprincipal.class);
	}

	@After
	public void cerrar() throws Exception {
		Ventanas.cerrarTodas();
		BaseDatos.borrar(9030);
	}

	@Test
	public void elCodigoDeBarrasRellenaElLogin() throws Exception {
		// Barcode made of today as yyMMdd, user 9030, then the digits that carry the amount. Enter
		// fills the user and date fields and disables the barcode field.
		login.codigo.setText(BaseDatos.hoy("yyMMdd") + "90300001501250");
		tecla(login.codigo, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER);
		assertEquals("9030", login.usuario.getText());
		assertEquals(hoy, login.fecha.getText());
		assertFalse(login.codigo.isEnabled());

		// F7 resets the form before each further scan.
		tecla(login.pass, KeyEvent.KEY_PRESSED, KeyEvent.VK_F7);
		// A scan dated 991231 must be refused with Fecha erronea.
		login.codigo.setText("991231" + "90300001501250");
		tecla(login.codigo, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER);
		assertEquals("Fecha erronea", login.infoerror.getText());

		tecla(login.pass, KeyEvent.KEY_PRESSED, KeyEvent.VK_F7);
		// A scan too short to hold a date and a user is discarded, leaving the field empty.
		login.codigo.setText("9030");
		tecla(login.codigo, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER);
		assertEquals("", login.codigo.getText());
	}

	@Test
	public void losCamposTecleadosSeValidanYF7Limpia() throws Exception {
		// Enter on an empty user field reports that it cannot be empty.
		tecla(login.usuario, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER);
		assertEquals("No se puede dejar el codigo de conductor vacio", login.infoerror.getText());
		// 320120 has day 32, so it is refused and the date field is cleared.
		login.fecha.setText("320120");
		tecla(login.fecha, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER);
		assertEquals("Fecha erronea", login.infoerror.getText());
		assertEquals("", login.fecha.getText());
		login.usuario.setText("9030");
		// F7 clears both the typed user and the error text.
		tecla(login.usuario, KeyEvent.KEY_PRESSED, KeyEvent.VK_F7);
		assertEquals("", login.usuario.getText());
		assertEquals("", login.infoerror.getText());
	}

	@Test
	public void f8EntraConLaContrasenaBuena() throws Exception {
		// F8 with empty fields asks for them to be filled, and a wrong password is refused.
		tecla(login.pass, KeyEvent.KEY_PRESSED, KeyEvent.VK_F8);
		assertEquals("Alguno de los campos esta vacio, rellenelo por favor", login.infoerror.getText());
		login.usuario.setText("9030");
		login.fecha.setText(hoy);
		login.pass.setText("9999");
		tecla(login.pass, KeyEvent.KEY_PRESSED, KeyEvent.VK_F8);
		assertEquals("Usuario o contraseña erronea", login.infoerror.getText());

		login.pass.setText("1111");
		tecla(login.pass, KeyEvent.KEY_PRESSED, KeyEvent.VK_F8);
		// Password 1111 opens the movements window and disposes the login.
		JFramemovimientos movimientos = Ventanas.esperar(JFramemovimientos.class);
		assertEquals("9030-Luis", movimientos.conductor.getText());
		// 17.50 is the liquidated 50.00 plus the pending -32.50.
		assertEquals("Saldo: 17.50 EUROS", Ventanas.textoQueEmpieza(movimientos.getContentPane(), "Saldo:"));
		assertEquals("50.00", movimientos.modeloliquidado.getValueAt(0, 0));
		assertEquals("-32.50", movimientos.modelopendiente.getValueAt(0, 0));
		// The liquidated table is laid out to the left of the pending one.
		assertTrue(movimientos.tableliquidado.getX() < movimientos.tablependiente.getX());
		assertFalse(login.isDisplayable());
	}

	@Test
	public void elDepositoEscribeElFicheroDeDatos() throws Exception {
		// The file path is fixed on drive C:, so the test writes there and deletes the file after
		// checking it.
		File fichero = new File("c:\\liquidadora\\Datosacceso.properties");
		new Fichero().crearFicheroDatos("9030", hoy, "12.50", "9030 saldo 17.5 a 23-10");
		// The amount 12.50 is written negated as V=-12.50, after the date A1 and the user A2.
		assertEquals(Arrays.asList("[Datosacceso]", "A1=" + hoy, "A2=9030", "V=-12.50", "N=9030 saldo 17.5 a 23-10"),
				Files.readAllLines(fichero.toPath()));
		assertTrue(fichero.delete());
	}
}
