/*
 * Loads key/value settings once from the classpath resource Jdbc.properties and answers lookups by
 * key. The nested holder class creates the single instance the first time getInstance is called,
 * so the file is read only at that moment. Load errors are logged or printed and not rethrown,
 * which leaves an empty set in which every getProperty call returns null.
 */
package conexionBD;

import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Configuracion {
	Properties properties = null;
    public final static String CONFIG_FILE_NAME = "Jdbc.properties";
    public static Logger informe= Logger.getLogger(Configuracion.class.getName());
 
    private Configuracion() {
    	properties= new Properties();    	
    	try {            		 
    		properties.load(Configuracion.class.getClassLoader().getResourceAsStream(CONFIG_FILE_NAME));
		} catch (IOException ex) {
			informe.error("Error: " + ex.getMessage().toString());
			ex.printStackTrace();			
		}catch (Exception ex) {
			System.out.println("prueba"+ ex);
						
		}
  }
 

	 public static Configuracion getInstance() {
	        return ConfigurationHolder.INSTANCE;
	    }
	    private static class ConfigurationHolder {
	        private static final Configuracion INSTANCE = new Configuracion();
	    }
	 
	    public String getProperty(String key) {
	        return properties.getProperty(key);
	    }
}
