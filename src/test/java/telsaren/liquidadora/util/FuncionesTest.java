/*
 * Checks the barcode and date helpers: splitting a barcode into date, user and amount, validating
 * ddMMyy dates, and converting between yyMMdd, ddMMyy and SQL dates.
 */
package telsaren.liquidadora.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import telsaren.liquidadora.maestros.CodigoBarra;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.junit.Test;

public class FuncionesTest {

	@Test
	public void separaElCodigoDeBarrasYSuImporte() {
		// The first six digits are the date and the next four the user.
		CodigoBarra cod = Funciones.separarCodigoBarras("26121012340001501250");
		assertEquals("261210", cod.getFecha());
		assertEquals("1234", cod.getUsuario());
		assertEquals("12.50", Funciones.pasarImporteaString(cod.getImporte()));
	}

	@Test
	public void validaLaFechaDdmmaa() {
		long dia = 24L * 60 * 60 * 1000;
		SimpleDateFormat ddmmaa = new SimpleDateFormat("ddMMyy");
		assertTrue(Funciones.validarFecha(ddmmaa.format(new java.util.Date())));
		// Day 32 is invalid.
		assertFalse(Funciones.validarFecha("320120"));
		// Tomorrow is refused even though it is well formed.
		assertFalse(Funciones.validarFecha(ddmmaa.format(new java.util.Date(System.currentTimeMillis() + dia))));
	}

	@Test
	public void formateaLasFechas() {
		// yyMMdd 261210 becomes ddMMyy 101226, which is read as 10 December 2026.
		assertEquals("101226", Funciones.formatFechaAnioString("261210"));
		assertEquals(Date.valueOf("2026-12-10"), Funciones.formateaFechaddMMyyyy("101226", "-"));
		assertEquals(new Date(System.currentTimeMillis()).toString(),
				Funciones.formateaFechaddMMyyyy("1012", "-").toString());
	}
}
