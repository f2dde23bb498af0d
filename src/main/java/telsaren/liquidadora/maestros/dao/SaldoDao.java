package telsaren.liquidadora.maestros.dao;

import conexionBD.ConexionBDatos;

import telsaren.liquidadora.maestros.Conductor;
import telsaren.liquidadora.maestros.RegHC;
import telsaren.liquidadora.maestros.RegIN;
import telsaren.liquidadora.util.Funciones;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

public class SaldoDao {

	/**
	 * Initialised to the class-load time and later replaced by getRegINByCnd with the date of the
	 * latest reconciled movement. All callers share one value, so it holds whatever the last
	 * successful lookup stored.
	 */
	private static java.sql.Date fecha = new java.sql.Date(System.currentTimeMillis());
	public static Logger informe = Logger.getLogger(SaldoDao.class.getName());

	/**
	 * setConductor
	 * Obtenemos todo los datos del conductor seleccionado
	 */
	public static Conductor setConductor(int idcnd) throws SQLException {
		Conductor conductor = new Conductor();
		try {
			int saldo = 0;
			String saldoS = "0.00";
			conductor.setConductorId(idcnd);
			conductor.setSaldo(saldoS);
			Connection conn = ConexionBDatos.getConnectionIbus();
			// Autocommit is off because each helper commits or rolls back on its own. When a
			// helper fails it closes this same connection, and the remaining helpers then fail and
			// return empty or partial vectors instead of throwing.
			conn.setAutoCommit(false);
			Vector<RegHC> vRegHC = SaldoDao.getRegHCByCnd(idcnd, false, conn);
			Vector<RegIN> vRegIN = SaldoDao.getRegINByCnd(idcnd, false, conn);
			conductor.setFecha(fecha);
			saldo = SaldoDao.calculaSaldo(vRegHC, vRegIN);
			conn.close();
			conn = null;
			saldoS = SaldoDao.formatearSaldo(saldo);
			conductor.setSaldo(saldoS);
			return conductor;
		}  catch (Exception e) {
			// Any failure leaves the conductor with no saldo, as one that cannot be shown.
			informe.error("No hay conexi\u00f3n con producci\u00f3n");
			conductor.setSaldo(null);
		}
		return conductor;
	}

	public static Vector<RegHC> getRegHCByCnd(int cnd_id, boolean conciliados, Connection conn) {
		PreparedStatement pStm = null;
		Vector<RegHC> vreghc = new Vector<RegHC>();
		try {
			java.sql.Date fecha_tope = SaldoDao.fechaTope(conn);
			StringBuilder sb = new StringBuilder();
			sb.append("select * from ibus.registros_hc where rhc_cnd=? and rhc_conciliado");
			sb.append("=");
			// Only the literal 1 or 0 is ever appended, so building the SQL string here cannot
			// inject anything.
			sb.append(conciliados ? 1 : 0);
			// Rows are capped at the last day of the month of the latest import (see fechaTope),
			// so work dates after that month are left out of the balance.
			sb.append(" and rhc_dft<=? order by rhc_dft desc");
			String sentencia = sb.toString();
			pStm = conn.prepareStatement(sentencia);
			pStm.setInt(1, cnd_id);
			pStm.setDate(2, fecha_tope);
			ResultSet rs = pStm.executeQuery();
			while (rs != null && rs.next()) {
				RegHC reghc = new RegHC();
				reghc.setCajaOrigen(rs.getString("rhc_ori"));
				reghc.setConductorId(rs.getInt("rhc_cnd"));
				reghc.setFechaAlta(rs.getTimestamp("rhc_falta"));
				reghc.setFechaCaja(rs.getDate("rhc_dfc"));
				reghc.setFechaIngreso(rs.getDate("rhc_dfi"));
				reghc.setFechaModificacion(rs.getTimestamp("rhc_falta"));
				reghc.setFechaTrabajo(rs.getDate("rhc_dft"));
				reghc.setFechaS(String.valueOf(rs.getDate("rhc_dft")));
				reghc.setFechaTrabajoOri(rs.getString("rhc_sft"));
				reghc.setId(rs.getInt("rhc_id"));
				reghc.setImporte(rs.getInt("rhc_imp"));
				// Impformat stays unset when importe is zero, unlike RegIN, which always formats
				// its amount.
				if (reghc.getImporte() != 0) {
					reghc.setImpformat(Funciones.formatearPrecio((double) reghc.getImporte() / 100, 2));
				}
				reghc.setValidado(rs.getInt("rhc_val") == 1);
				vreghc.add(reghc);
			}
			rs.close();
			pStm.close();
			pStm = null;
			conn.commit();
		} catch (Throwable t) {
			informe.error("getRegHCByCnd:falla");
			try {
				if (pStm != null) {
					pStm.close();
				}
				if (conn != null) {
					informe.error("getRegHCByCnd:falla");
					conn.rollback();
					conn.close();
				}
			} catch (SQLException e) {
			}
		}
		informe.info("getRegHCByCnd: " + vreghc);
		return vreghc;
	}

	/**
	 * Método que formatea a euros el saldo en céntimos calculado
	 * de un conductor
	 * @param saldo
	 */
	public static String formatearSaldo(int saldo) {
		String saldoS = String.valueOf(saldo);
		if (saldo != 0) {
			BigDecimal saldoB = new BigDecimal(saldoS);
			BigDecimal div = new BigDecimal("100");
			// Amounts are integer céntimos, so the division by 100 is exact. For example 12345
			// gives "123.45" and -250 gives "-2.5". BigDecimal.toString keeps no fixed two
			// decimals.
			saldoB = saldoB.divide(div);
			saldoS = String.valueOf(saldoB);
		} else {
			// A zero saldo uses a comma separator, while non-zero values use a dot, so the two
			// cases come out in different formats.
			saldoS = "0,00";
		}
		informe.info("formatearSaldo: " + saldoS);
		return saldoS;
	}

	/**
	 * Método que traemos la fecha a aliquidar
	 */
	public static java.sql.Date fechaTope(Connection conn) {
		Calendar cal = new GregorianCalendar();
		java.sql.Date ultima_carga = SaldoDao.ultimoImportMonth(conn);
		if (ultima_carga != null) {
			cal.setTime(ultima_carga);
		} else {
			// With no import recorded the cap falls back to the end of August 2010. If the parse
			// fails, setTime(null) throws.
			cal.setTime(SaldoDao.dameFechaDateGuiones("2010-08-01"));
		}
		// Moves the date to the last day of its own month. An import on 2010-02-10 gives
		// 2010-02-28, and the time of day is kept.
		int maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, maxDays);
		informe.info("fechaTope: " + maxDays);
		return new java.sql.Date(cal.getTimeInMillis());
	}

	/**
	 * Método que traemos la fecha de la ultima importación desde Oracle
	 * @return fecha
	 */
	public static java.sql.Date ultimoImportMonth(Connection conn) {
		PreparedStatement pStm = null;
		java.sql.Date ultima_carga = null;
		try {
			String sentencia = "select imo_fecha from ibus.import_oracle order by imo_fecha desc limit 1";
			pStm = conn.prepareStatement(sentencia);
			ResultSet rs = pStm.executeQuery();
			// Only the newest imo_fecha is read. An empty table gives null, and fechaTope handles
			// that case.
			if (rs.next()) {
				ultima_carga = rs.getDate("imo_fecha");
			}
			rs.close();
			pStm.close();
			pStm = null;
			conn.commit();
		} catch (Throwable t) {
			informe.error("ultimoImportMonth: error ");
			try {
				if (pStm != null) {
					pStm.close();
				}
				if (conn != null) {
					conn.rollback();
					conn.close();
				}
			} catch (SQLException e) {
			}
		}
		informe.info("ultimoImportMonth: " + ultima_carga);
		return ultima_carga;
	}

	/**
	 * Método que nos devuelve la fecha de una cadena
	 * separada por guiones
	 * @param fecha
	 * @return fecha
	 */
	public static java.sql.Date dameFechaDateGuiones(String fecha) {
		StringTokenizer st = new StringTokenizer(fecha, "-", false);
		java.sql.Date dfecha = null;
		try {
			int anio = Integer.parseInt(st.nextToken());
			int mes = Integer.parseInt(st.nextToken());
			int dia = Integer.parseInt(st.nextToken());
			Calendar calendar = new GregorianCalendar();
			// Calendar months are zero-based, so the month is shifted by one. The fields left
			// unset, such as the time, keep the current clock values.
			calendar.set(anio, mes - 1, dia);
			dfecha = new java.sql.Date(calendar.getTimeInMillis());
		} catch (Throwable t) {
			informe.error("dameFechaDateGuiones: error");
		}
		informe.info("dameFechaDateGuiones: " + dfecha);
		return dfecha;
	}

	public static Vector<RegIN> getRegINByCnd(int cnd_id, boolean conciliados, Connection conn) {
		// This loads every movement for the employee up to the cap. The conciliados flag only
		// decides which part of the list is kept afterwards.
		Vector<RegIN> vRegIN = SaldoDao.getRegINByCnd(cnd_id, conn);
		if (vRegIN.size() > 0) {
			Vector<String> vRegINConciliados = SaldoDao.getRegINConciliadosByCnd(cnd_id, conn);
			if (vRegINConciliados.size() > 0) {
				// vRegIN is ordered by date, newest first, so its first reconciled movement is the
				// latest one. The last rowid of the join stands only if none is in vRegIN.
				int tamregcon = vRegINConciliados.size()-1;
				String rowid = vRegINConciliados.elementAt(tamregcon);
				for (RegIN regIN : vRegIN) {
					if (vRegINConciliados.contains(regIN.getRowId())) {
						rowid = regIN.getRowId();
						break;
					}
				}
				PreparedStatement pStm = null;
				try {
					String sentencia = "select * from ibus.registros_in where row_id=?";
					pStm = conn.prepareStatement(sentencia);
					pStm.setString(1, rowid);
					ResultSet rs = pStm.executeQuery();
					if (rs.next()) {
						// Overwrites the shared static fecha, which getFechaSaldo returns and
						// setConductor copies into every Conductor built afterwards. The value is
						// the date of the latest reconciled movement, so it changes with
						// whichever conductor was queried last.
						fecha = rs.getDate("fec_hora");
					}
					rs.close();
					pStm.close();
					pStm = null;
					conn.commit();
				} catch (Throwable t) {
					// Only the date lookup failed; the list is still split by the reconciled rowids.
					informe.error("getRegINByCnd: error");
				}
				if (!conciliados) {
					vRegIN = SaldoDao.eliminaConciliados(vRegIN, vRegINConciliados);
				} else {
					vRegIN = SaldoDao.eliminaNoConciliados(vRegIN, vRegINConciliados);
				}
			}
		}
		informe.info("getRegINByCnd: " + vRegIN);
		return vRegIN;
	}

	/**
	 * Método que elimina los datos ya conciliados
	 * @param Vector de RegIN, Vector de String con RowIdCnd
	 */
	private static Vector<RegIN> eliminaConciliados(Vector<RegIN> vRegIN, Vector<String> vRegINConciliados) {
		for (int i = 0; i < vRegINConciliados.size(); i++) {
			String rowid = vRegINConciliados.elementAt(i);
			for (int k = 0; k < vRegIN.size(); k++) {
				RegIN regIN = vRegIN.elementAt(k);
				// getRowId must be non-null here, or this throws NullPointerException.
				if (regIN.getRowId().equals(rowid)) {
					vRegIN.remove(regIN);
					// Stops the inner scan after the first match, so each reconciled rowid removes
					// at most one entry. Removing while scanning by index is only safe because the
					// scan ends here.
					k = vRegIN.size();
				}
			}
		}
		informe.info("eliminaConciliados: " + vRegIN);
		return vRegIN;
	}

	/**
	 * Método que elimina los datos no conciliados
	 * @param Vector de RegIN, Vector de String rowidCnd
	 */
	private static Vector<RegIN> eliminaNoConciliados(Vector<RegIN> vRegIN, Vector<String> vRegINConciliados) {
		Vector<RegIN> vRegINAux = new Vector<RegIN>();
		for (int i = 0; i < vRegIN.size(); i++) {
			RegIN regIN = vRegIN.elementAt(i);
			for (int k = 0; k < vRegINConciliados.size(); k++) {
				String rowid = vRegINConciliados.elementAt(k);
				// A RegIN is added once, at its first matching rowid, even when the join lists
				// that rowid twice.
				if (regIN.getRowId().equals(rowid)) {
					vRegINAux.addElement(regIN);
					break;
				}
			}
		}
		informe.info("eliminaNoConciliados: " + vRegINAux);
		return vRegINAux;
	}

	public static Vector<RegIN> getRegINByCnd(int cnd_id, Connection conn) {
		PreparedStatement pStm = null;
		Vector<RegIN> vRegIN = new Vector<RegIN>();
		try {
			java.sql.Date fecha_tope = SaldoDao.fechaTope(conn);
			String sentencia = "select row_id, fec_hora, empleado, importe from ibus.registros_in where empleado=? and fec_hora<=? order by fec_hora desc";
			pStm = conn.prepareStatement(sentencia);
			pStm.setInt(1, cnd_id);
			pStm.setDate(2, fecha_tope);
			ResultSet rs = pStm.executeQuery();
			while (rs.next()) {
				RegIN regIN = new RegIN();
				regIN.setFechaTrabajo(rs.getDate("fec_hora"));
				regIN.setFechaS(String.valueOf(rs.getDate("fec_hora")));
				regIN.setRowId(rs.getString("row_id"));
				int importe = rs.getInt("importe");
				regIN.setImporte(importe);
				regIN.setImpformat(Funciones.formatearPrecio((double) importe / 100, 2));
				regIN.setConductorId(rs.getInt("empleado"));
				vRegIN.addElement(regIN);
			}
			rs.close();
			pStm.close();
			pStm = null;
			conn.commit();
		} catch (Throwable t) {
			informe.error("getRegINByCnd: error");
			try {
				if (pStm != null) {
					pStm.close();
				}
				if (conn != null) {
					conn.rollback();
					conn.close();
				}
			} catch (SQLException e) {
			}
		}
		informe.info("getRegINByCnd: " + vRegIN);
		return vRegIN;
	}

	/**
	 * Método que para un empleado
	 * crea un Vector con los rowid de los registros_in seleccionados para la liquidación de los hc.
	 * @param cnd_id, Connection conn
	 * @return Vector de Strings con los RowidCnd
	 */
	public static Vector<String> getRegINConciliadosByCnd(int cnd_id, Connection conn) {
		PreparedStatement pStm = null;
		Vector<String> vRegIN = new Vector<String>();
		try {
			// Returns one rowid per relation row. The same rowid can come back more than once.
			String sentencia = "select rrin.rin_rowid from ibus.rel_rin rrin inner join ibus.rel_rhc_rin rrel on rrin.rel_id=rrel.rel_id where rhc_cnd=?";
			pStm = conn.prepareStatement(sentencia);
			pStm.setInt(1, cnd_id);
			ResultSet rs = pStm.executeQuery();
			while (rs.next()) {
				String srowid = rs.getString("rin_rowid");
				vRegIN.addElement(srowid);
			}
			rs.close();
			pStm.close();
			pStm = null;
			conn.commit();
		} catch (Throwable t) {
			informe.error("getRegINConciliadosByCnd: error");
			try {
				if (pStm != null) {
					pStm.close();
				}
				if (conn != null) {
					conn.rollback();
					conn.close();
				}
			} catch (SQLException e) {
			}
		}
		informe.info("getRegINConciliadosByCnd: " + vRegIN);
		return vRegIN;
	}

	/**
	 * Método que calcula el saldo de los huecos en caja
	 * para una liquidación
	 * @param Vector registros de hc, Vector registros de in
	 * @return saldo
	 */
	public static int calculaSaldo(Vector<RegHC> vRegHC, Vector<RegIN> vRegIN) {
		int favor = 0, contra = 0, resultado = 0;
		for (int i = 0; i < vRegHC.size(); i++) {
			RegHC regHC = vRegHC.elementAt(i);
			favor += regHC.getImporte();
		}
		for (int i = 0; i < vRegIN.size(); i++) {
			RegIN regIN = vRegIN.elementAt(i);
			contra += regIN.getImporte();
		}
		// The result is HC amounts minus IN amounts, in céntimos. For example HC 5000 and IN 3250
		// give 1750, which formatearSaldo turns into "17.5". The int sum can overflow on very
		// large totals.
		resultado = favor - contra;
		informe.info("calculaSaldo: " + resultado);
		return resultado;
	}

	/**
	 * Método que formatea en d-m-y una fecha
	 * @param fecha java.sql.Date
	 * @return fechaformateada String
	 */
	public static String formateaFecha(java.sql.Date fecha) {
		String fechaS = "";
		try {
			// A Date never equals a String, so only the null check has any effect.
			if ((fecha != null) && (!fecha.equals(""))) {
				fechaS = String.valueOf(fecha);
				String[] arrFecha = fechaS.split("-");
				// Turns "yyyy-mm-dd" into "dd-mm-yyyy". For example 2011-03-05 becomes
				// "05-03-2011".
				fechaS = arrFecha[2] + "-" + arrFecha[1] + "-" + arrFecha[0];
			}
		} catch (Exception e) {
			informe.error("calculaSaldo: error");
			return fechaS;
		}
		informe.info("formateaFecha: " + fechaS);
		return fechaS;
	}

	public static java.sql.Date getFechaSaldo() {
		return fecha;
	}

	public static boolean getImporteGMV(Conductor c, Connection conn) {
		PreparedStatement pStm = null;
		int resultado = 0;
		boolean regin = false;
		try {
			String sentencia = "select count(*) as numfilas from ibus.registros_in where empleado=? and fec_hora=? and importe=?";
			pStm = conn.prepareStatement(sentencia);
			pStm.setInt(1, c.getConductorId());
			pStm.setDate(2, c.getFecha());
			// The amount is converted from the conductor's formatted string into the integer form
			// that the importe column stores.
			pStm.setInt(3, Funciones.formateaNumerosincoma(c.getImportealiquidar()));
			ResultSet rs = pStm.executeQuery();
			if (rs.next()) {
				resultado = rs.getInt("numfilas");
			}
			rs.close();
			pStm.close();
			pStm = null;
			conn.commit();
			// Returns true when at least one IN row matches employee, date and amount exactly. An
			// error returns false.
			if (resultado > 0) {
				regin = true;
			}
		} catch (Throwable t) {
			informe.error("getRegINByCnd: error");
			try {
				if (pStm != null) {
					pStm.close();
				}
				if (conn != null) {
					conn.rollback();
					conn.close();
				}
			} catch (SQLException sqle) {
				informe.error("Error en la query SQL de getImporteGMV: " + t.getMessage());
			}
		}
		informe.info("Numero registros: " + resultado);
		return regin;
	}
}
