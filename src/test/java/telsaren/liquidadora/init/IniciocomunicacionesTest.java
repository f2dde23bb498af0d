package telsaren.liquidadora.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import telsaren.liquidadora.BaseDatos;
import telsaren.liquidadora.Ventanas;
import telsaren.liquidadora.comunicacion.atributos.Atributos;
import telsaren.liquidadora.comunicacion.control.ServidorHiloLiquidadora;
import telsaren.liquidadora.eventhandler.HandlerEventProtocolo;
import telsaren.liquidadora.gui.views.JFramemovimientos;
import telsaren.liquidadora.gui.views.JFrameprincipal;

import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Arranca Iniciocomunicaciones en el puerto 5500; la prueba hace de liquidadora en el 5501.
 */
public class IniciocomunicacionesTest {

	/**
	 * Header line of every frame in both directions; enviar drops lines equal to it from replies.
	 */
	private static final String cabecera = "125,12703,host";
	/**
	 * Bodies of the frames the program sent to 5501, in order of arrival. It is static because the
	 * listener outlives each test.
	 */
	private static final BlockingQueue<String> maquina = new LinkedBlockingQueue<String>();
	/**
	 * Number of the next frame to send, shared by all tests and incremented once per frame.
	 */
	private static int numero = 1;
	private String hoy = BaseDatos.hoy("ddMMyy");
	/**
	 * Date of the seeded conciliado row as dd-MM, which appears in the deposit note.
	 */
	private String conciliado = new SimpleDateFormat("dd-MM").format(BaseDatos.dia(-100));
	private JFrameprincipal login;

	@BeforeClass
	public static void arrancar() throws Exception {
		// Bound before the program starts, so the program's first outgoing frame finds a listener.
		final ServerSocket escucha = new ServerSocket(5501, 50, InetAddress.getByName("127.0.0.1"));
		hilo(() -> {
			while (true) {
				// One frame per connection: the header is skipped, the body is queued, and a reply
				// with that body's number and 99 is written before the socket closes.
				try (Socket socket = escucha.accept()) {
					BufferedReader entrada = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					entrada.readLine();
					String cuerpo = entrada.readLine();
					maquina.add(cuerpo);
					socket.getOutputStream().write((cabecera + "\n" + cuerpo.split(",")[0] + ",99\n").getBytes("UTF-8"));
				}
			}
		});
		// Running main on its own daemon thread keeps its server loop from blocking the test
		// runner or holding the JVM open.
		hilo(() -> Iniciocomunicaciones.main(new String[0]));
	}

	/**
	 * Lets the lambdas throw checked exceptions, which Runnable does not allow.
	 */
	private interface Tarea {
		void ejecutar() throws Exception;
	}

	/**
	 * An exception is printed, not rethrown, and ends only that thread.
	 */
	private static void hilo(final Tarea tarea) {
		Thread hilo = new Thread(() -> {
			try {
				tarea.ejecutar();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		hilo.setDaemon(true);
		hilo.start();
	}

	@Before
	public void conductor() throws Exception {
		// 25 collections of 1000 and 12 deposits of 500 fill three pages and two pages of ten
		// rows, and give a balance of 25000 minus 6000, i.e. 190.
		BaseDatos.conductor(9040, "Rosa", BaseDatos.dia(-100));
		for (int i = 1; i <= 25; i++) {
			BaseDatos.hc(9040, BaseDatos.dia(-i), 1000);
		}
		for (int i = 1; i <= 12; i++) {
			BaseDatos.in(9040, "I9040-" + i, BaseDatos.dia(-i), 500);
		}
	}

	@After
	public void salir() throws Exception {
		enviar("120,104");
		Ventanas.cerrarTodas();
		BaseDatos.borrar(9040);
	}

	/** Manda una trama como la liquidadora y devuelve la respuesta sin la cabecera. */
	private static String enviar(String comando) throws Exception {
		Socket socket = null;
		// Tries up to 51 times, 100 ms apart, since the program may not be listening yet when the
		// first test runs.
		for (int i = 0; socket == null; i++) {
			try {
				socket = new Socket("127.0.0.1", 5500);
			} catch (ConnectException e) {
				if (i == 50) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
		socket.getOutputStream().write((cabecera + "\n" + (numero++) + "," + comando + "\n").getBytes("UTF-8"));
		BufferedReader entrada = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		String linea, respuesta = null;
		// Reads until the program closes the connection and keeps only the last non-header line.
		while ((linea = entrada.readLine()) != null) {
			if (!linea.equals(cabecera)) {
				respuesta = linea;
			}
		}
		socket.close();
		return respuesta;
	}

	/**
	 * Each code is a 120 frame on its own connection.
	 */
	private static void teclas(String... codigos) throws Exception {
		for (String codigo : codigos) {
			enviar("120," + codigo);
		}
	}

	private static void digitos(String digitos) throws Exception {
		for (char digito : digitos.toCharArray()) {
			// Sends the character code of each digit, so '9' becomes 120,57 and '0' becomes
			// 120,48.
			teclas(String.valueOf((int) digito));
		}
	}

	private static String recibida() throws InterruptedException {
		// Gives null if nothing arrives within five seconds, which then fails the endsWith checks.
		return maquina.poll(5, TimeUnit.SECONDS);
	}

	private void abrir() throws Exception {
		// Clearing before and after 101 drops frames left by earlier tests and the one the program
		// sends when the login opens.
		maquina.clear();
		enviar("101");
		// Read only after the 101 reply has come back.
		login = ServidorHiloLiquidadora.frame;
		maquina.clear();
	}

	private JFramemovimientos entrar(String pass, String tecla) throws Exception {
		abrir();
		// 105 switches the login to typed entry, with the user field visible.
		teclas("105");
		// User, today's date and password are sent digit by digit, then the given key. The
		// movements window, or null, is read from the handler.
		digitos("9040" + hoy + pass);
		teclas(tecla);
		return ServidorHiloLiquidadora.manejador.ventanamovimientos;
	}

	@Test
	public void la101AbreElLoginEnModoCodigoDeBarras() throws Exception {
		maquina.clear();
		// numero is evaluated before enviar increments it, so the expected reply echoes the number
		// this frame is sent with.
		assertEquals(numero + ",99", enviar("101"));
		// Opening the login makes the program send a frame ending in 102,1.
		assertTrue(recibida().endsWith(",102,1"));
		JFrameprincipal frame = ServidorHiloLiquidadora.frame;
		assertTrue(frame.isVisible());
		assertTrue(frame.codigo.isVisible());
		assertFalse(frame.usuario.isVisible());
		assertFalse(frame.fecha.isVisible());
	}

	@Test
	public void las2xxSeContestanCon9YLasDemasCon99() throws Exception {
		// A 2xx command is answered with 9 and its extra fields, and 300 gets 99.
		assertEquals(numero + ",9,abc", enviar("205,abc"));
		assertEquals(numero + ",99", enviar("300"));
	}

	@Test
	public void elTecladoNumericoRellenaLosCampos() throws Exception {
		abrir();
		teclas("105");
		assertTrue(login.usuario.isVisible());
		// Digits 9 and 0 followed by code 8 leave 9, so 8 deletes the last character.
		digitos("90");
		teclas("8");
		assertEquals("9", login.usuario.getText());
		// 13 moves focus to the date; six digits are validated at once, and a valid date moves
		// focus to the password.
		teclas("13");
		assertEquals(Atributos.confoco, HandlerEventProtocolo.focofecha);
		digitos("320120");
		assertEquals("Fecha erronea", login.infoerror.getText());
		assertEquals("", login.fecha.getText());
		digitos(hoy);
		assertEquals(Atributos.confoco, HandlerEventProtocolo.focopass);
		// 107 returns to barcode mode, hides and clears the typed fields, and further digits no
		// longer reach the password.
		teclas("107");
		assertFalse(login.usuario.isVisible());
		assertTrue(login.codigo.isVisible());
		assertEquals("", login.usuario.getText());
		digitos("5");
		assertEquals("", new String(login.pass.getPassword()));
	}

	@Test
	public void entraConLaContrasenaYPaginaLasDosTablas() throws Exception {
		// A wrong password leaves no movements window; the login is then retried with 1111 and key
		// 108.
		assertNull(entrar("9999", "108"));
		assertEquals("Usuario o contraseña erronea", login.infoerror.getText());
		digitos("9040" + hoy + "1111");
		teclas("108");

		JFramemovimientos movimientos = ServidorHiloLiquidadora.manejador.ventanamovimientos;
		assertTrue(movimientos.isVisible());
		assertEquals("9040-Rosa", movimientos.conductor.getText());
		// Ten rows per page. After 103 the liquidated table starts at model row 10 and the pending
		// table shows the 2 rows left of 12; after 102 the pending table shows ten rows from row
		// 0.
		assertEquals(10, movimientos.tableliquidado.getRowCount());
		teclas("103");
		assertEquals(10, movimientos.tableliquidado.convertRowIndexToModel(0));
		assertEquals(2, movimientos.tablependiente.getRowCount());
		teclas("102");
		assertEquals(10, movimientos.tablependiente.getRowCount());
		assertEquals(0, movimientos.tablependiente.convertRowIndexToModel(0));
		// 104 disposes the movements window and makes the program send a frame ending in 103.
		teclas("104");
		assertTrue(recibida().endsWith(",103"));
		assertFalse(movimientos.isDisplayable());
	}

	@Test
	public void elDepositoSeMandaALaLiquidadora() throws Exception {
		// Logs in with Enter. 105 then sends the deposit frame with A1 as the date, A2 as the user
		// and N as the note carrying balance 190 and the conciliado date.
		JFramemovimientos movimientos = entrar("1111", "13");
		teclas("105");
		assertTrue(recibida().endsWith(",103,R,,A1," + hoy + ",A2,9040,N,9040 saldo 190 a " + conciliado));
		assertFalse(movimientos.isDisplayable());
	}

	@Test
	public void elTecladoLeeElCodigoDeBarrasYElNumericoEntra() throws Exception {
		abrir();
		// Here the barcode is read on key release. It fills the user and date and puts focus on
		// the password, so the keypad digits go there.
		login.codigo.setText(BaseDatos.hoy("yyMMdd") + "90400001501250");
		Ventanas.tecla(login.codigo, KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER);
		assertEquals("9040", login.usuario.getText());
		assertEquals(hoy, login.fecha.getText());
		assertEquals(Atributos.confoco, HandlerEventProtocolo.focopass);
		digitos("1111");
		teclas("13");
		JFramemovimientos movimientos = ServidorHiloLiquidadora.manejador.ventanamovimientos;
		// The barcode amount is shown as -12,50 euros and sent as V,-12.50 between the user and
		// the note.
		assertTrue(movimientos.lblImporte_1.getText().endsWith("-12,50 euros"));
		teclas("105");
		assertTrue(recibida().endsWith(",103,R,,A1," + hoy + ",A2,9040,V,-12.50,N,9040 saldo 190 a " + conciliado));
	}
}
