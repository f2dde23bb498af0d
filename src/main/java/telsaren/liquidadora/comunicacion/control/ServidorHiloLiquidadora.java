package telsaren.liquidadora.comunicacion.control;

import telsaren.liquidadora.comunicacion.atributos.Atributos;
import telsaren.liquidadora.comunicacion.service.Gestiontrama;
import telsaren.liquidadora.eventhandler.HandlerEventProtocolo;
import telsaren.liquidadora.eventhandler.HandlerEventteclado;
import telsaren.liquidadora.gui.views.JFrameprincipal;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import javax.swing.BorderFactory;

import org.apache.log4j.Logger;

/**
 * Serves one accepted socket per thread. run reads one request frame up to a line feed, dispatches
 * on its command code, replies on the same socket and then closes it. Command 101 is acknowledged
 * with 99, followed by a 102,1 frame to the local peer on port 5501, and then the main window
 * opens with its handlers stored in shared static fields. Command 120 is acknowledged and its key
 * is passed to the protocol handler. Codes starting with 2 get command 9 with the rest echoed
 * back, and all others get 99. The static helpers send 103 frames to the same peer, and all of
 * them draw frame numbers from the shared seq counter.
 */
public class ServidorHiloLiquidadora extends Thread{
	
	private Socket socket;
	private  String trama = "";
	private BufferedReader entrada;
	/**
	 * Shared by every thread and helper: each outgoing frame takes the current value, which is
	 * then incremented; run sets it back to 1 once it reaches 50000.
	 */
	private static int seq=1;
	public static JFrameprincipal frame = null;
	/**
	 * Set when a 101 request arrives and read by later 120 requests on other threads; a 120 that
	 * comes first is only acknowledged.
	 */
	public static HandlerEventProtocolo manejador = null;
	public static HandlerEventteclado manejadorteclado = null;
	private DataOutputStream salida;
	public static Logger informe= Logger.getLogger(ServidorHiloLiquidadora.class.getName());

	public ServidorHiloLiquidadora(Socket socket) {
		
		this.socket = socket;
	}
	public void desconnectar(){				

		try {			
			salida.flush(); 
		    salida.close();  
		    entrada.close();    	    
		    socket.close();
		}
		catch (IOException ex) {
			informe.error("error en el cierre del socket de envio: "+ ex.getMessage());
		}	
			
	}			
	/**
	 * gestionFlujos must first fill trama and open salida, because gestionTeclado replies through
	 * that stream; the socket is closed after each single request.
	 */
	public void run(){
		try{
			
			gestionFlujos();
			
			gestionTeclado();
			
			desconnectar();
			if (seq>=50000)seq=1;
		}
		catch (Exception e) {
			informe.error("Error en el socket :" + e.getMessage());			
			desconnectar();			
		    e.printStackTrace();
		}		
	}	
	
	/**
	 * Builds a 103 frame from whichever parts are present. For example, importe "25" with an empty
	 * nota becomes V,-25 and has no N field; importe "0" stays unsigned; a null or empty importe
	 * drops the V field. Returns false only if an exception escapes the exchange; errors the
	 * client logs on its own still yield true.
	 */
	public static boolean maximizaLiquidadora(String usuario,String fecha,String importe,String nota){
		
		
			
		String tramamaximiza = "";
		String valor=importe;
		
		if (valor!=null && !valor.equalsIgnoreCase("")){
		if (!valor.equalsIgnoreCase("0"))
		valor="-".concat(valor);	
		if (nota!=null && !nota.equalsIgnoreCase("")){
			tramamaximiza = Gestiontrama.construirTrama((seq+""), "103,R,,A1,"+fecha+",A2,"+usuario+",V,"+valor+",N,"+nota);			
		}
		else {
			tramamaximiza = Gestiontrama.construirTrama((seq+""), "103,R,,A1,"+fecha+",A2,"+usuario+",V,"+valor);			
		}
		}else{
			if (nota!=null && !nota.equalsIgnoreCase(""))
			tramamaximiza = Gestiontrama.construirTrama((seq+""), "103,R,,A1,"+fecha+",A2,"+usuario+",N,"+nota);

			else
				tramamaximiza = Gestiontrama.construirTrama((seq+""), "103,R,,A1,"+fecha+",A2,"+usuario);

		}
		
			 // The frame already holds the old seq value, so the increment only affects the next
			 // frame.
			 seq++;  
			 informe.info("Trama maximiza enviada: " + tramamaximiza);
			
			 try{ 
				   ClienteLiquidadora maximizaliquidadora = new ClienteLiquidadora("127.0.0.1", 5501);							
						
						maximizaliquidadora.ejecutarEnvioCliente();							
					    maximizaliquidadora.enviarDatos(tramamaximiza);	
					    maximizaliquidadora.leerDatos();
					    informe.info("Respuesta liquidadora al 103 " + maximizaliquidadora.getMensaje());
					    
				     
					 maximizaliquidadora.cerrarConexion();	
					 informe.info("Desconexion de envio al 103");			 
			
		} catch (Exception e) { 
			informe.error("Error en maximización 103: "+e.getMessage());
			
			return false;
			}		
			return true;
		}
public static boolean salirInicio(){
	
	
	try{
		ClienteLiquidadora salirliquidadora = new ClienteLiquidadora("127.0.0.1", 5501);							
			
			salirliquidadora.ejecutarEnvioCliente();	
			// A bare 103 command with no fields.
			String tramap = Gestiontrama.construirTrama((seq+""), "103");							
			 informe.info("Nueva trama enviada: "+ tramap);
			salirliquidadora.enviarDatos(tramap);			
			    salirliquidadora.leerDatos();
			 seq++;			   
			 informe.info("Respuesta liquidadora al salir 103 " + salirliquidadora.getMensaje());
			
			 
			 salirliquidadora.cerrarConexion();
			 informe.info("Desconexion de envio al salir 103");
			
		} catch (Exception e) {			    
		informe.error("Error en salir 103: "+e.getMessage());
		return false;
		}		
		return true;
	}
private void minimizaLiquidadora(){		
		
		try{		
		
			    ClienteLiquidadora enviarconfirmacion = new ClienteLiquidadora("127.0.0.1", 5501);								  											
			    
			    enviarconfirmacion.ejecutarEnvioCliente();							
			    // Sent from inside a 101 request, after that request has been acknowledged with
			    // 99.
			    String tramap = Gestiontrama.construirTrama((seq+""), "102,1");							
				 informe.info("Nueva trama: "+ tramap);
			    enviarconfirmacion.enviarDatos(tramap);			
			    enviarconfirmacion.leerDatos();	
			    seq++;			
			   informe.info("Respuesta liquidadora al 102 "+ enviarconfirmacion.getMensaje());
			   enviarconfirmacion.cerrarConexion();
			   informe.info("Desconexion de envio al 102");
			
		}catch(Exception e){ informe.error("Error en minimizar liquidadora 102: " + e.getMessage());}
	}

private void contestar99(){
	String tramaux = "";
		
	try{
		// Unlike the outbound frames, the reply is built from the received trama, not from seq.
		tramaux = Gestiontrama.construirTrama(trama, "99");
    				
			   PrintWriter out = new PrintWriter(salida, true);									     
				 out.println(Atributos.cabecera);
				out.println(tramaux);
	}catch(Exception e){
		informe.error("Error en la respuesta 99: " + e.getMessage());}
	
}
private void contestar(String comando, String resto){
	String tramaaux = "";
	try{
		tramaaux = Gestiontrama.construirTrama(trama, comando, resto);
    				
			   PrintWriter out = new PrintWriter(salida, true);									     
				 out.println(Atributos.cabecera);
				out.println(tramaaux);

	}catch(Exception e){
		informe.error("Error en la respuesta : " + e.getMessage() );}
}
private void gestionTeclado(){
	try{
		String[]datostrama;
		// An empty frame, such as one that hit end of stream at once, gets no reply at all.
		if (trama.length() > 0){
			// Index 1 is taken as the command and index 2 as its argument; a frame with too few
			// fields throws an exception that is only logged, and no reply is sent.
			datostrama = Gestiontrama.getDatosTrama(trama);
			String comando = datostrama[1];
			informe.info("trama que se recoge " + trama);
			if (comando.startsWith("101")){
				// Replies to the caller before opening a second connection for 102, then builds
				// the window.
				contestar99();
				minimizaLiquidadora();
				frame = new JFrameprincipal();
				frame.setVisible (true);
					manejador = new HandlerEventProtocolo(frame);
					frame.codigo.setBorder(BorderFactory.createLineBorder( Color.BLUE , 3));
					manejador.fococodigo=Atributos.confoco;
					 manejador.manual=false;
					 manejadorteclado.manual=false;
					 manejadorteclado = new HandlerEventteclado(frame);
					 manejadorteclado.addEventkeyPressLogin();
					 frame.codigo.getCaret().setVisible(false);
					 frame.usuario.getCaret().setVisible(false);
					 frame.fecha.getCaret().setVisible(false);
					 frame.pass.getCaret().setVisible(false);
					 frame.codigo.getCaret().setBlinkRate(0);
					 frame.usuario.getCaret().setBlinkRate(0);
					 manejadorteclado.ventanaprincipal.codigo.requestFocusInWindow();
					 manejador.ventanaprincipal.codigo.requestFocusInWindow();
					 frame.codigo.requestFocusInWindow();
					 
					 
							 }else if (comando.startsWith("120")) {
								 contestar99();
								 String tecla= datostrama[2].trim();
								 if(manejador!=null)
					   				    manejador.getEventkeyPressUsuario(tecla);	            
				   				    
						}else if (comando.startsWith("2")){
							 String resto= datostrama[2].trim();							
							 // For example, command "2…" with argument " X " gets command 9 with
							 // argument "X".
							 contestar("9",resto);							
						}else{
							contestar99();
						}
		}
	}catch(Exception e){			
			informe.error("Error en Teclado " + e.getMessage() + ": gestionTeclado");
	}
}

/**
 * Opens both streams, then reads the request into trama using the same end rule as
 * ClienteLiquidadora.leerDatos; trama starts empty for each new thread instance.
 */
private synchronized void gestionFlujos() throws Exception{
		
		try {									
			 entrada = new BufferedReader(new InputStreamReader(socket.getInputStream()));			
		    salida = new DataOutputStream (socket.getOutputStream());
			
		  int c=-1;  	  
		  boolean reading = true;
		  
           	// Lee hasta un salto de linea sin mas datos pendientes
           	while(reading)
               {	        	 
	        	  // Ends after a line feed (10) with no more input ready, or at end of stream.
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
	              		 trama=trama.concat(String.valueOf((char)c));
	               }
	                   
               }           
	}
 catch ( Exception e ) { 
           	e.printStackTrace();  
           	informe.error("Error en gestionFlujos : gestionFlujos");  
				}	
			
  }

 
	
}
