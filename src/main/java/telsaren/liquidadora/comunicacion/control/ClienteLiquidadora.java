/*
 * A one-shot TCP client whose caller must run its steps in order: ejecutarEnvioCliente opens the
 * socket and streams, enviarDatos writes the header line and one message, leerDatos gathers the
 * reply into mensaje, and cerrarConexion closes everything. Connect, stream, send and read errors
 * are logged inside each method and not rethrown, so the caller gets no failure signal from them.
 * mensaje is built up across reads and never cleared, so each instance is meant for a single
 * exchange.
 */
package telsaren.liquidadora.comunicacion.control;

import telsaren.liquidadora.comunicacion.atributos.Atributos;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.log4j.Logger;

public class ClienteLiquidadora {
	
	private DataOutputStream salida;
	private BufferedReader entrada;
	/**
	 * mensaje starts empty and gains every character leerDatos reads; nothing resets it.
	 */
	private String mensaje="", servidor;
	private int puerto; 
	private Socket cliente;
	public static Logger informe = Logger.getLogger(ClienteLiquidadora.class.getName());
	
	public ClienteLiquidadora(String host, int puerto) {		
	    servidor = host;
	    this.puerto=puerto;
	}
	
	public void ejecutarEnvioCliente(){				
		try {		
	    	conectarAServidor();
	        obtenerFlujos();
		} 
	    catch ( EOFException excepcionEOF ) { 
	      System.err.println("El cliente termino la conexión");
	      	
			informe.error("El cliente termino la conexión");
			 
	    }
		catch ( IOException excepcionES ) {
			informe.error("Error de comunicación "+ excepcionES.getMessage());
			
		}	
	}   

	private void conectarAServidor() throws IOException {

		try {	
	    
		cliente = new Socket( InetAddress.getByName( servidor ), puerto );
		informe.info("Se ha iniciado conexion cliente por " + puerto); 
		}
		catch (Exception e){
		informe.error("Error en conexion al servidor" + e.getMessage());
		}
    } 
	private void obtenerFlujos() throws IOException {
	    

		try {
		  	  salida = new DataOutputStream( cliente.getOutputStream() );
	    salida.flush(); 
	
	      entrada = new BufferedReader(new InputStreamReader(cliente.getInputStream()));
	    }	
		catch (Exception e){
			informe.error("Error en los flujos de datos:"+ e.getMessage());
		}	      	
	  
	}  
	/**
	 * Blocks until the reply ends, then leaves the text in mensaje for getMensaje.
	 */
	public void leerDatos() throws IOException {
	    informe.info("lecturadatos");
		int c=-1;  	    
	    boolean reading = true;
	    
	    try
        { 
        	// Lee hasta un salto de linea sin mas datos pendientes
        	while(reading)
            {	        	 
	             // Stops once the last character was a line feed (10) and no more input is ready,
	             // or at end of stream. For example, "OK\n" with nothing pending ends after the
	             // '\n', but bytes already buffered after that '\n' keep the loop reading.
	             if(entrada.ready() == false &&  c== 10 )
	             {
	            	 reading =false;
	             }
	             else
	             {
	            	 c=entrada.read();
	            	 if (c == -1)
	            		 reading = false;
	            	 else
	            		 mensaje=mensaje.concat(String.valueOf((char)c));
	             }
	                 
            }
        
        }catch(Exception e){           	
        	informe.error("Error en la lectura de teclado de la liquidadora: " + e.getMessage() );                
        }
	    informe.info("Fin de lectura - trama: " + mensaje);
	}
	
	  
	public void cerrarConexion() {  
		
			    try{
			    	// Flushes and closes the output first, then the input, then the socket itself.
			    	salida.flush();
			    	salida.close();
			    	entrada.close();
			    	cliente.close();
				   	informe.info("Conexión cerrada cliente puerto " + puerto);
			    
			    } catch ( IOException excepcionES ) {
			    	excepcionES.printStackTrace();
			    	informe.error("Error en el cierre de la conexion " + excepcionES.getMessage());
			    } 
		
	}   	

	public void enviarDatos(String mensaje){
	  try{		  
		  								   		         		      	  															    
		    // With autoflush on, each println is sent at once: first the header line, then the
		    // message. The writer is left open so the socket stays usable for leerDatos.
		    PrintWriter out = new PrintWriter(salida, true);									     
			out.println(Atributos.cabecera);
			out.println(mensaje);
			informe.info("He escrito en el socket");			
      }

	catch ( Exception excepcionES ) {
		 informe.error("Error en el envio de datos " + excepcionES.getMessage());
	}   
	}

	public String getMensaje(){
	    

	    	if(mensaje!=null)
	    		return mensaje;
	    	else
	    	return "";
	}
	 
	
		
}
