/*
 * Checks the frame helpers on a two-line frame: a header line, then a body whose first field is
 * the transaction number.
 */
package telsaren.liquidadora.comunicacion.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GestiontramaTest {

	private static final String trama = "125,12703,host\n42,205,abc\n";

	@Test
	public void construyeLaRespuestaConElNumeroDeLaTrama() {
		// The reply reuses the body's number, 42, followed by the given fields.
		assertEquals("42,99", Gestiontrama.construirTrama(trama, "99"));
		assertEquals("42,9,abc", Gestiontrama.construirTrama(trama, "9", "abc"));
	}

	@Test
	public void separaCabeceraYDatos() {
		// The body is split on commas and keeps the trailing newline on its last field. A frame
		// without a newline has an empty header.
		assertArrayEquals(new String[] { "42", "205", "abc\n" }, Gestiontrama.getDatosTrama(trama));
		assertEquals("125,12703,host", Gestiontrama.getCabecera(trama));
		assertEquals("", Gestiontrama.getCabecera("42,99"));
	}
}
