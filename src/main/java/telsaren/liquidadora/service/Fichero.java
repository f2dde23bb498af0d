package telsaren.liquidadora.service;

import java.io.FileNotFoundException;
import java.io.PrintStream;

import org.apache.log4j.Logger;

public class Fichero {

	public static Logger informe = Logger.getLogger(Fichero.class.getName());

	/**
	 * @descripcion: Crea un fichero .properties con los datos de acceso introducidos
	 * @param id
	 * @param fecha
	 * @param importe
	 * @param nombre
	 */		
	public void crearFicheroDatos(String id, String fecha,String importe, String nombre) {
		try {
			// The fixed path is overwritten on each call; the folder must already exist or a
			// FileNotFoundException is logged.
			PrintStream nuevofichero = new PrintStream("c:\\liquidadora\\Datosacceso.properties");
			nuevofichero.println("[Datosacceso]");
			nuevofichero.println("A1="+ fecha);
			nuevofichero.println("A2="+ id);
			
			// An empty amount is written as "V=" with no sign; any other amount is written negated
			// with a leading minus.
			if (importe.equalsIgnoreCase("")){
				nuevofichero.println("V="+ importe);
			}else{
				nuevofichero.println("V=-"+ importe);
			}	
			nuevofichero.println("N="+ nombre);
			
			nuevofichero.flush();
			nuevofichero.close();
			
		} catch (FileNotFoundException e) {
			informe.error("Error: "+e.getMessage().toString());
		}catch (Exception e) {
			informe.error("Error: "+e.getMessage().toString());
		}	
		}//Fin de crearficherodatos
}
