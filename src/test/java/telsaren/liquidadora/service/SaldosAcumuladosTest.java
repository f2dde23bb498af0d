/*
 * Checks that each deposit gets a running balance: the collections up to its date minus the
 * deposits so far.
 */
package telsaren.liquidadora.service;

import static org.junit.Assert.assertEquals;

import telsaren.liquidadora.maestros.RegHC;
import telsaren.liquidadora.maestros.RegIN;

import java.sql.Date;
import java.util.Vector;

import org.junit.Test;

public class SaldosAcumuladosTest {

	@Test
	public void acumulaLosIngresosContraLasRecaudaciones() {
		Vector<RegHC> hc = new Vector<RegHC>();
		hc.add(hc("2026-01-01", 500));
		hc.add(hc("2026-01-10", 300));
		Vector<RegIN> in = new Vector<RegIN>();
		in.add(in("2026-01-05", 100));
		in.add(in("2026-01-06", 150));
		in.add(in("2026-01-12", 200));
		SaldosAcumulados saldos = new SaldosAcumuladosImpl();
		saldos.setSaldosAcumulados(hc, in);
		Vector<RegIN> resultado = saldos.getVectorRegINconSaldosAcum();
		// 500 collected by 01-05 minus 100 gives 400, then minus 150 gives 250; the 300 of 01-10
		// arrives, and minus 200 gives 350.
		assertEquals(400, resultado.get(0).getSaldoAcumulado());
		assertEquals(250, resultado.get(1).getSaldoAcumulado());
		assertEquals(350, resultado.get(2).getSaldoAcumulado());
	}

	/**
	 * Builds rows with only their date and amount set.
	 */
	private static RegHC hc(String fecha, int importe) {
		RegHC reg = new RegHC();
		reg.setFechaTrabajo(Date.valueOf(fecha));
		reg.setImporte(importe);
		return reg;
	}

	private static RegIN in(String fecha, int importe) {
		RegIN reg = new RegIN();
		reg.setFechaTrabajo(Date.valueOf(fecha));
		reg.setImporte(importe);
		return reg;
	}
}
