package telsaren.liquidadora.maestros.dao;

import conexionBD.ConexionBDatos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

/**
 * Clase que trata las consultas relacionadas con el acceso de los usuarios a la app 
 * de liquidaciones.
 *
 */
public class LoginDao {
	public static Logger informe = Logger
			.getLogger(LoginDao.class.getName());
	
	/**
	 * Obtiene el acceso de un usuario si las credenciales, recibidas por parte del usuario, 
	 * se corresponde con las disponibles en la tabla de usuarios disponible en BBDD
	 * @return boolean
	 */
	public static boolean getLoginAccess (int id, String pass) {
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		int numfilescond=0;
		boolean accede=false;
		// A null connection or any exception also returns false, so a database failure reads the
		// same as wrong credentials.
		try {
			con = ConexionBDatos.getConnection();
			if(con != null) {
				// Access is granted only when exactly one row matches both id and password. Zero
				// or several matches deny it.
				String sqlStr = "SELECT count(*) as numfilescond FROM liquidadoras.usuarios WHERE idconductor=? and pass=?";
				stmt = con.prepareStatement(sqlStr);
				
				stmt.setInt(1, id);
				stmt.setString(2, pass);

				rs = stmt.executeQuery();
				if (rs.next()){
					numfilescond = rs.getInt("numfilescond");
				}
				if(numfilescond ==1) {
					accede=true;
				}
			}
			else{
				accede = false;
			}
			return accede;
		}
		catch(Exception e) {
			e.printStackTrace();
			informe.error("Error en getLoginAccess: " + e.getMessage().toString());
			return false;
		}
		finally{
			// Runs on every path, including the returns inside try and catch, so the result set,
			// statement and connection always reach limpieza.
			ConexionBDatos.limpieza(rs, stmt, con);
		}
	}
	
	/**
	 * Método que obtiene el nombre de usuario, o su id si no tiene nombre
	 * @return String
	 */
	public static String getUsuario (String id, String pass){
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String nombre="";
		try {
			con = ConexionBDatos.getConnection();
			if(con != null) {
				String sqlStr = " SELECT nombre,idconductor FROM liquidadoras.usuarios WHERE idconductor=? and pass=?";
				stmt = con.prepareStatement(sqlStr);
				// Here the id is bound as text, while the other two methods bind it as an int.
				stmt.setString(1, id);
				stmt.setString(2, pass);

				rs = stmt.executeQuery();
				if (rs.next()){
					// A null or empty name falls back to the numeric id. Only the first matching
					// row is read. No match, no connection or an error returns the empty string.
					if (rs.getString("nombre")!= null && !rs.getString("nombre").equalsIgnoreCase("")) {
						nombre=rs.getString("nombre");
					}
					else {
						nombre = String.valueOf(rs.getInt("idconductor"));
					}
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			informe.error("Error en getUsuario: " + e.getMessage().toString());
			return nombre;
		}
		finally{
			ConexionBDatos.limpieza(rs, stmt, con);
		}
		return nombre;
	}

	/**
	 * Comprueba si existe el conductor indicado y devuelve su id, o cadena vacía si no existe
	 * @return String
	 */
	public static String validacionUsuario (int id){
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String nombre="";
		try {
			con = ConexionBDatos.getConnection();
			if(con != null) {
				String sqlStr = " SELECT idconductor FROM liquidadoras.usuarios WHERE idconductor=? ";
				stmt = con.prepareStatement(sqlStr);
				stmt.setInt(1, id);

				rs = stmt.executeQuery();
				// Gives the id as text when the driver exists, and the empty string otherwise,
				// including on error.
				if ((rs != null)&& rs.next()){
					nombre = String.valueOf(rs.getInt("idconductor"));
					informe.info("Obtengo el conductor " + nombre);
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			informe.error("Error en validacionUsuario: " + e.getMessage().toString());
			return nombre;
		}
		finally{
			ConexionBDatos.limpieza(rs, stmt, con);
		}
		return nombre;
	}
	
	
}
