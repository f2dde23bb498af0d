/*
 * Checks SaldoDao against the databases: a driver's balance and last conciliado date, the deposits
 * linked to a driver, the end-of-month cutoff and the amount and date formats. Each test deletes
 * driver 9020's rows afterwards.
 */
package telsaren.liquidadora.maestros.dao;

import static org.junit.Assert.assertEquals;

import telsaren.liquidadora.BaseDatos;
import telsaren.liquidadora.maestros.Conductor;

import conexionBD.ConexionBDatos;

import java.sql.Connection;
import java.sql.Date;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;

public class SaldoDaoTest {

	@After
	public void borrar() throws Exception {
		BaseDatos.borrar(9020);
	}

	@Test
	public void daElSaldoYLaFechaDelUltimoConciliado() throws Exception {
		Date conciliado = BaseDatos.dia(-60);
		BaseDatos.conductor(9020, "Eva", conciliado);
		BaseDatos.hc(9020, BaseDatos.dia(-10), 5000);
		BaseDatos.in(9020, "I9020", BaseDatos.dia(-5), 3250);
		// D9020, 90 days old and linked in rel_rin, changes nothing: the balance 17.5 is 5000
		// minus 3250 cents, without it or the 999 conciliado row.
		BaseDatos.in(9020, "D9020", BaseDatos.dia(-90), 100);
		BaseDatos.ejecutar("insert into ibus.rel_rin values (?, ?)", 9020, "D9020");
		Conductor conductor = SaldoDao.setConductor(9020);
		assertEquals("17.5", conductor.getSaldo());
		assertEquals(conciliado.toString(), conductor.getFecha().toString());

		// After one more rel_rhc_rin link, getRegINByCnd with true returns two deposits on a
		// connection with autocommit off.
		BaseDatos.ejecutar("insert into ibus.rel_rhc_rin values (?, ?)", 9020, 9020);
		Connection con = ConexionBDatos.getConnectionIbus();
		con.setAutoCommit(false);
		assertEquals(2, SaldoDao.getRegINByCnd(9020, true, con).size());
		con.close();
	}

	@Test
	public void fechaTopeEsElFinDelMesDeLaUltimaImportacion() throws Exception {
		Connection con = ConexionBDatos.getConnectionIbus();
		// Before today's import row is added the cutoff is 2010-08-31; once it is added, the
		// cutoff becomes the last day of the current month.
		assertEquals(Date.valueOf("2010-08-31").toString(), SaldoDao.fechaTope(con).toString());
		BaseDatos.conductor(9020, "Eva", BaseDatos.dia(-60));
		Calendar fin = Calendar.getInstance();
		// Today moved to its month's last day, such as 30 in April or 29 in a leap-year February.
		fin.set(Calendar.DAY_OF_MONTH, fin.getActualMaximum(Calendar.DAY_OF_MONTH));
		assertEquals(new Date(fin.getTimeInMillis()).toString(), SaldoDao.fechaTope(con).toString());
		con.close();
	}

	@Test
	public void formateaSaldoYFecha() {
		// 12345 cents is 123.45, but zero is written 0,00 with a comma.
		assertEquals("123.45", SaldoDao.formatearSaldo(12345));
		assertEquals("0,00", SaldoDao.formatearSaldo(0));
		assertEquals("05-03-2011", SaldoDao.formateaFecha(Date.valueOf("2011-03-05")));
	}
}
