package telsaren.liquidadora.service;

import telsaren.liquidadora.maestros.RegHC;
import telsaren.liquidadora.maestros.RegIN;

import java.util.Vector;

public interface SaldosAcumulados {
	
	/**
	 * Calcula los saldos acumulados y los añade a los registros de vRegIN
	 */
	public void setSaldosAcumulados(Vector<RegHC> vRegHC, Vector<RegIN> vRegIN);
	
	/**
	 * Only valid after setSaldosAcumulados; before that it returns null.
	 */
	public Vector<RegIN> getVectorRegINconSaldosAcum();
}
