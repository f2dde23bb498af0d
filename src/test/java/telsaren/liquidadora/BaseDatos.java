/*
 * Test helper that inserts and deletes rows in the liquidadoras and ibus schemas, so tests can
 * build a driver with a password, an import date, deposits and collections, and remove them
 * afterwards. Each statement opens and closes its own connection from
 * ConexionBDatos.getConnection, with no transaction across calls. Dates are counted in whole days
 * from the current clock.
 */
package telsaren.liquidadora;

import conexionBD.ConexionBDatos;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

/**
 * Filas de prueba en la base de datos de Jdbc.properties.
 */
public class BaseDatos {

	/**
	 * Values bind by position, the first value to the first ?, through setObject. The connection
	 * is closed even when the update fails.
	 */
	public static void ejecutar(String sql, Object... valores) throws SQLException {
		Connection con = ConexionBDatos.getConnection();
		try {
			PreparedStatement stmt = con.prepareStatement(sql);
			for (int i = 0; i < valores.length; i++) {
				stmt.setObject(i + 1, valores[i]);
			}
			stmt.executeUpdate();
		} finally {
			con.close();
		}
	}

	/** El dia de hoy mas tantos dias. */
	public static Date dia(int dias) {
		// 24L makes the product long, so a large day count cannot overflow int; dia(-5) is five
		// days of milliseconds before now.
		return new Date(System.currentTimeMillis() + dias * 24L * 60 * 60 * 1000);
	}

	public static String hoy(String formato) {
		return new SimpleDateFormat(formato).format(dia(0));
	}

	/** Conductor con su fecha de ultima importacion hoy y un ingreso conciliado del dia indicado. */
	public static void conductor(int id, String nombre, Date conciliado) throws SQLException {
		// Password 1111 is what the login tests type. Today becomes the import date, and a
		// registros_in row C<id> of 999 on the conciliado date is linked through rel_rin and
		// rel_rhc_rin.
		ejecutar("insert into liquidadoras.usuarios values (?, '1111', ?)", id, nombre);
		ejecutar("insert into ibus.import_oracle values (?)", dia(0));
		ejecutar("insert into ibus.registros_in values (?, ?, ?, 999)", "C" + id, conciliado, id);
		ejecutar("insert into ibus.rel_rin values (?, ?)", id, "C" + id);
		ejecutar("insert into ibus.rel_rhc_rin values (?, ?)", id, id);
	}

	public static void hc(int id, Date fecha, int importe) throws SQLException {
		ejecutar("insert into ibus.registros_hc (rhc_cnd, rhc_dft, rhc_imp) values (?, ?, ?)", id, fecha, importe);
	}

	public static void in(int id, String fila, Date fecha, int importe) throws SQLException {
		ejecutar("insert into ibus.registros_in values (?, ?, ?, ?)", fila, fecha, id, importe);
	}

	/**
	 * Deletes every row the helpers above can add for the id, plus today's import_oracle row.
	 * Deleting absent rows affects nothing, so it can run after partial setup.
	 */
	public static void borrar(int id) throws SQLException {
		ejecutar("delete from liquidadoras.usuarios where idconductor=?", id);
		ejecutar("delete from ibus.import_oracle where imo_fecha=?", dia(0));
		ejecutar("delete from ibus.registros_hc where rhc_cnd=?", id);
		ejecutar("delete from ibus.registros_in where empleado=?", id);
		ejecutar("delete from ibus.rel_rin where rel_id=?", id);
		ejecutar("delete from ibus.rel_rhc_rin where rel_id=?", id);
	}
}
