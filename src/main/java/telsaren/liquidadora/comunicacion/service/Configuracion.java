/*
 * Loads settings from a properties file and answers lookups by key through getProperty.
 * getInstance stores the path in a static field before touching the holder, whose one-time
 * initialisation builds the shared instance from that path. The opened stream stays in a static
 * field until cerrarFlujo closes it.
 */
package telsaren.liquidadora.comunicacion.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Configuracion {

	Properties properties = null;
	private static FileInputStream fis = null;
	private static String fichero = "";
	public static Logger informe = Logger.getLogger(Configuracion.class
			.getName());

	public Configuracion(String fichero) {

		properties = new Properties();

		try {

			File f = new File(fichero);

			fis = new FileInputStream(f);
			properties.load(fis);

		}

		catch (IOException ex) {
			informe.error("Error: " + ex.getMessage().toString());
			ex.printStackTrace();
		} catch (Exception ex) {
			System.out.println("prueba" + ex);
		}

	}

	public Configuracion getInstance(String file) {
		// Only the path from the first call is loaded, because the holder class initialises once
		// and later calls get the same instance.
		fichero = file;
		return ConfigurationHolder.INSTANCE;
	}

	private static class ConfigurationHolder {
		private final static Configuracion INSTANCE = new Configuracion(
				fichero);

	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	public static void cerrarFlujo() {
		try {
			if (fis != null) {
				fis.close();
			}
			informe.info("se cerro flujo");
		} catch (Exception e) {
			informe.error("error al cerrar el fichero " + e.getMessage());
		}
	}
	
	public void limpiarPropiedades(){
		properties.clear();
	}
}
