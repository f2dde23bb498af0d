/*
 * Gives each RegIN record, in list order, a running balance: the RegHC amounts dated on or before
 * that record's date, minus the RegIN amounts up to and including it. setSaldosAcumulados fills
 * the list that getVectorRegINconSaldosAcum returns, so it must run first.
 */
package telsaren.liquidadora.service;

import telsaren.liquidadora.maestros.RegHC;
import telsaren.liquidadora.maestros.RegIN;

import java.sql.Date;
import java.util.Vector;

import org.apache.log4j.Logger;

public class SaldosAcumuladosImpl implements SaldosAcumulados{

	/**
	 * @Descripcion: Calculamos los saldos acumulados
	 */
	public static Logger informe = Logger.getLogger(SaldosAcumuladosImpl.class.getName());
	/**
	 * Rebuilt on every setSaldosAcumulados call, holding the same RegIN objects as the input.
	 */
	private Vector<RegIN> vRegINconSaldos;
	
	@Override
	public void setSaldosAcumulados(Vector<RegHC> vRegHC, Vector<RegIN> vRegIN) {
		try{
			vRegINconSaldos = new Vector<RegIN>();
			RegIN regIN;
			int acumHC=0, acumIN=0;
			
			for (int i=0;i<vRegIN.size();i++) {
				regIN= vRegIN.elementAt(i);
				acumIN+= regIN.getImporte();
				acumHC= getAcumuladoFechaHC(vRegHC, regIN.getFechaTrabajo());
				regIN.setSaldoAcumulado(acumHC-acumIN);
				vRegINconSaldos.addElement(regIN);
			}
			informe.info("setSaldosAcumulados:  saldos acumulados");
		}catch (Exception e) {
			e.printStackTrace();
			informe.error("Error en Saldos Acumulados:"+e.getMessage());
		}
	}//Fin de setSaldosAcumulados 

	private int getAcumuladoFechaHC(Vector<RegHC> vRegHC, Date fecha) {
		
		int acumHC=0;
		RegHC regHC;
		try {
			for (int i=0;i<vRegHC.size();i++) {
				regHC= vRegHC.elementAt(i);
				// The scan stops at the first later-dated record, so vRegHC is taken as sorted by
				// date. Example: HC 500 on day 1 and 300 on day 3, IN 200 on day 2, gives 500 -
				// 200 = 300.
				if (!regHC.getFechaTrabajo().after(fecha))
					acumHC+= regHC.getImporte();
				else
					break;
			}
			informe.info("getAcumuladoFechaHC:  fecha de los acumulados");
			return acumHC;
		} catch (Exception e) {
			e.printStackTrace();
			informe.error("Error en Acumulado Fecha Hispacounter:"+e.getMessage());
		}
		return acumHC;
	}//Fin de getAcumuladoFechaHC

	@Override
	public Vector<RegIN> getVectorRegINconSaldosAcum(){
		return vRegINconSaldos;
	}//Fin de  getVectorRegINconSaldosAcum

	}
