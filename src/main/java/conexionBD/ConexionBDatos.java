/*
 * Opens JDBC connections to two databases, using the URL keys jdbc.url and jdbc.urlibus with the
 * shared jdbc.usuario and jdbc.password from the Configuracion singleton. It also closes result
 * sets, statements and connections. When a connection fails, the caller gets null instead of an
 * exception.
 */
package conexionBD;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.log4j.Logger;

/**
 * Conexiones a las bases de datos liquidadoras e ibus, con los datos de Jdbc.properties.
 */
public class ConexionBDatos {

	public static Logger informe = Logger.getLogger(ConexionBDatos.class.getName());

	public static Connection getConnection() {
		return conectar("jdbc.url");
	}

	public static Connection getConnectionIbus() {
		return conectar("jdbc.urlibus");
	}

	private static Connection conectar(String claveurl) {
		Configuracion configuracion = Configuracion.getInstance();
		try {
			return DriverManager.getConnection(configuracion.getProperty(claveurl),
					configuracion.getProperty("jdbc.usuario"), configuracion.getProperty("jdbc.password"));
		} catch (Exception e) {
			// The error is logged with the URL that failed, and null is returned, so every caller
			// must check the result before using it.
			informe.error("Error en la conexion a " + configuracion.getProperty(claveurl) + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * Closes in the reverse order of creation, and any argument may be null. An exception from one
	 * close skips the later ones and is only logged.
	 */
	public static void limpieza(ResultSet rs, Statement stmt, Connection con) {
		try {
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
			if (con != null) {
				con.close();
			}
		} catch (Exception e) {
			informe.error("Error en el cierre de la conexion: " + e.getMessage());
		}
	}
}
