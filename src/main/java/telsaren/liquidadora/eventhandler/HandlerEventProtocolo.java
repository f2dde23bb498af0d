/*
 * Turns decimal key codes into actions on two windows. One is a login window that starts in
 * barcode mode and can switch to manual entry of a driver code, a date and a password. The other
 * is a movements window with two paged tables. getEventkeyPressUsuario picks the target field from
 * the static focus flags and passes the code to setEventoskey. setEventoskey switches on the code:
 * digits go to escribirkeyenCampo, 8 goes to borrarKey, Enter advances focus or calls
 * irMovimientosbis, and the other codes change mode, page the tables or exit. The focus flags and
 * the manual, movimientos and salida flags are static and shared by every instance. Windows,
 * paging helpers and captured login text belong to each instance. A window is disposed and set to
 * null when it closes, so the null state of the two window fields decides which window a key acts
 * on.
 */
package telsaren.liquidadora.eventhandler;

import atributos.Parametros;

import telsaren.liquidadora.comunicacion.atributos.Atributos;
import telsaren.liquidadora.comunicacion.control.ServidorHiloLiquidadora;
import telsaren.liquidadora.gui.views.JFramemovimientos;
import telsaren.liquidadora.gui.views.JFrameprincipal;
import telsaren.liquidadora.maestros.Conductor;
import telsaren.liquidadora.modelodata.GestionDatos;
import telsaren.liquidadora.modelodata.Paginacion;
import telsaren.liquidadora.util.Funciones;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.border.LineBorder;

import org.apache.log4j.Logger;

/**
 * An instance is built around one window. The login-window instance replaces its login window with
 * a movements window it creates itself after a successful login.
 */
public class HandlerEventProtocolo {

	/**
	 * Non-null only while the login window is alive. It is set to null after a successful login
	 * and on exit, and many branches test it to tell which window is active.
	 */
	public JFrameprincipal ventanaprincipal;
	
	/**
	 * Created by irMovimientosbis on a successful login, or passed in by the second constructor.
	 * It is set to null when the deposit or exit keys close it.
	 */
	public JFramemovimientos ventanamovimientos;
	
	/**
	 * Captured from the login window by irMovimientosbis and later passed to
	 * ServidorHiloLiquidadora.maximizaLiquidadora by the deposit key.
	 */
	public String textusuario = "";
	public String textfecha = "";
	public String textpass = "";
	/**
	 * Filled after login with the driver id, balance and date, for example "<id> saldo <formatted
	 * balance> a <formatted date>".
	 */
	public String textnombre = "";
	/**
	 * Read from the login window's importe field. It decides whether the collection-amount
	 * sentence appears on the movements window.
	 */
	public String importe = "";
	
	/**
	 * Focus flags use sinfoco for inactive, confoco for the field that receives keys and pasoelfoco
	 * for a field already completed. Only confoco routes keys in getEventkeyPressUsuario.
	 */
	public static int focousuario=Atributos.sinfoco;
	public static int focofecha=Atributos.sinfoco;
	public static int focopass=Atributos.sinfoco;
	public static int fococodigo=Atributos.sinfoco;
	public static int focodeposito=Atributos.sinfoco;	


	/**
	 * True between code 1/105 and code 3/107. escribirkeyenCampo writes usuario and fecha only
	 * while it is true, but writes pass whatever its value.
	 */
	public static boolean manual=false;  //usuario con teclado
	public static boolean movimientos=false; //movimientos
	public static boolean salida=false;  //mientras se cargan los movimientos no se puede salir ni volver al codigo de barras
	

	Hashtable<String, String> correspondenciatecla = null;

	/**
	 * Created after a successful login, one per table. Both must be non-null before codes 102 and
	 * 103 do anything.
	 */
	private Paginacion pagliquidado=null, pagpendiente=null;
	/**
	 * Current page number shared by both tables. It starts at 1 and only codes 102 and 103 move
	 * it.
	 */
	private int target=1;

	 /**
	  * Static logger used by every instance for info and error traces.
	  */
	 public static Logger informe= Logger.getLogger(HandlerEventProtocolo.class.getName());
	
	/**
	 * Puts the login window in barcode mode by hiding the manual-entry fields and the exit
	 * control. It does not touch the static focus flags, so they keep whatever values they already
	 * hold.
	 */
	public HandlerEventProtocolo(JFrameprincipal  ventana){
		 
		ventanaprincipal=ventana;

		ventanaprincipal.requestFocus();
		
		ventanaprincipal.usuario.setVisible(false);
		ventanaprincipal.fecha.setVisible(false);
		ventanaprincipal.lblUsuario.setVisible(false);
		ventanaprincipal.lblFecha.setVisible(false);
		ventanaprincipal.salir.setVisible(false);
		
		ventanaprincipal.repaint();
		
	}
	
	
	/**
	 * Movements-only instance. ventanaprincipal stays null, so keys reach deposito only when
	 * focodeposito is confoco, and the paging fields stay null, so codes 102 and 103 have no
	 * effect.
	 */
	public HandlerEventProtocolo(JFramemovimientos ventana){
		ventanamovimientos=ventana;
	}
	
	
	
	/**
	 * Adds a listener that gives deposito keyboard focus when the movements window reports
	 * windowOpened. irMovimientosbis calls it once per successful login.
	 */
	public void addEventkeyPressMovimientos(){

		        try {
		         ventanamovimientos.addWindowListener(
		        		 new WindowAdapter(){
		                @Override
		                public void windowOpened(WindowEvent evento)
		                                                        {
		                                            ventanamovimientos.deposito.requestFocus(true);
		         } });
		        }
		        catch (Exception e){
		            e.printStackTrace();
		            informe.error("Error en el escuchador de eventos en Movimiento: "+e.getMessage()+
		            		": addEventkeyPressMovimientos");
		           
		        }
		    }
	
	
	/**
	 * Returns the login window to a blank barcode state. It clears all text, restores black
	 * borders, re-enables codigo and gives it focus. Only the barcode-mode switch calls it.
	 */
	private void limpiarCampos(){
		ventanaprincipal.usuario.setText("");
		ventanaprincipal.fecha.setText("");
		ventanaprincipal.pass.setText("");
		ventanaprincipal.codigo.setText("");
		ventanaprincipal.codigo.setEnabled(true);
		ventanaprincipal.codigo.requestFocus();
		ventanaprincipal.infoerror.setText("");
		ventanaprincipal.importe.setText("");
		ventanaprincipal.usuario.setBorder(new LineBorder(new Color(0,0,0) ));
		ventanaprincipal.fecha.setBorder(new LineBorder(new Color(0,0,0) ));
		ventanaprincipal.pass.setBorder(new LineBorder(new Color(0,0,0) ));
		ventanaprincipal.repaint();
		
	}
	
	
	
	
	
	/**
	 * tecla must be a decimal key code. Keys go to the first field whose focus flag is confoco. The
	 * login window takes priority, and the movements window is checked only once ventanaprincipal
	 * is null.
	 */
	public void getEventkeyPressUsuario(String tecla)
	{

		// When the login window exists, its fields are checked in the order usuario, fecha, pass,
		// codigo, and only the first one flagged confoco receives the key.
		if(ventanaprincipal!=null) {
		      	    	
		        if(focousuario==Atributos.confoco) {
		        	setEventoskey(tecla, "usuario");
		        }else if(focofecha==Atributos.confoco) {
		        	setEventoskey(tecla, "fecha");
		        }else if(focopass==Atributos.confoco) {
		        	setEventoskey(tecla, "pass");
		        } else if(fococodigo==Atributos.confoco) {
		        	setEventoskey(tecla, "codigo");
		        }   	    		
	    		
		        }else if(ventanamovimientos!=null){
		        	if(focodeposito==Atributos.confoco) {
	   		        	setEventoskey(tecla, "deposito");  		        					
		        	}
		        }
	
	}
	
	
	private void setEventoskey(String num, String nombre ){
		
		
	// This parse runs before the try block, so a non-decimal tecla throws NumberFormatException to
	// the caller instead of being logged here.
	int e=Integer.valueOf(num);
	String fechavalidada="";
	  
	    try{
	    	switch (e){
 
	           // Codes 1 and 105 have two roles. On the login window, outside manual mode and
	           // outside a movements load, they switch to manual entry. Otherwise they act only
	           // when the target is deposito, finishing the session from the movements window.
	           case 1 :
	           case 105 :{ //Conductor	        	   
		        	   if(ventanaprincipal!=null && (!manual) && (!movimientos)) {
		        	   // Entering manual mode hands key routing from codigo to usuario, the first
		        	   // of the three manual fields.
		        	   manual=true;  
		        	   focousuario=Atributos.confoco;
		        	   fococodigo=Atributos.sinfoco;
	        		   ventanaprincipal.usuario.setVisible(true);
	           		   ventanaprincipal.fecha.setVisible(true);
	           		   ventanaprincipal.lblUsuario.setVisible(true);
	           		   ventanaprincipal.lblFecha.setVisible(true);
	           		   ventanaprincipal.salir.setVisible(true);
	           		   
	           		   ventanaprincipal.lblCodigoBarras.setVisible(false);
	           		   ventanaprincipal.codigo.setVisible(false);
	           		   ventanaprincipal.pasarmanual.setVisible(false);
	           		   ventanaprincipal.pasarmanual.setVisible(false);
	           		   	           		
	           		   ventanaprincipal.usuario.requestFocus(true);
	           		   
	           		   ventanaprincipal.usuario.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
	           		   ventanaprincipal.pass.setBorder(new LineBorder(new Color(0,0,0) ));
	           		   ventanaprincipal.fecha.setBorder(new LineBorder(new Color(0,0,0) ));
	           		
	           		   ventanaprincipal.repaint();              	   
	           			   
		        	   } else {
	           			// Reached from the movements window, where ventanaprincipal is already
	           			// null, so in practice only ventanamovimientos gets disposed below.
	           			if(nombre.equalsIgnoreCase("deposito")) { // deposito desde la ventana de movimientos
		           			        			
		           			informe.info("Final de movimientos inicio deposito, eliminación de objetos");
		           			
		           			 // When maximizaLiquidadora returns true, both windows are disposed.
		           			 // When it returns false, only the movements window is disposed.
		           			 // Either way the flags are reset afterwards.
		           			 if(ServidorHiloLiquidadora.maximizaLiquidadora(textusuario, textfecha,importe,textnombre )) {					
									
		           				 if(ventanaprincipal!=null){
		           					 ventanaprincipal.setVisible(false);
		           					 ventanaprincipal.removeAll();
		           					 ventanaprincipal.dispose();
		           					 ventanaprincipal=null;
		           					 
		           				 }
		           				 
			           			if(ventanamovimientos!=null){		           				
				           			ventanamovimientos.setVisible(false);
				           			ventanamovimientos.removeAll();
				           			ventanamovimientos.dispose();
				           			ventanamovimientos=null;
			           			} 			           			   
		           				 informe.info("Ha Maximizado liquidadora");
		           			 }		           			
		           			  else if(ventanamovimientos!=null){			
		           				ventanamovimientos.setVisible(false);
			           			ventanamovimientos.removeAll();
			           			ventanamovimientos.dispose();
			           			ventanamovimientos=null; 
			           			informe.info("Error en maximizar liquidadora");
		           			}
		           			informe.info("Ha salido de la aplicación");
		           			
		           			 // Resetting movimientos and salida lets a later login window accept
		           			 // codes 108, 104 and 3/107 again.
		           			 movimientos=false;
		           			 salida=false;
		 					 // After disposal a garbage collection is requested and the current
		 					 // thread's interrupt status is set, so any interruptible wait in that
		 					 // thread will see it.
		 					 System.gc();
		 					
		 					if(Thread.currentThread()!=null){
		 					   Thread.currentThread().interrupt();
		 					}
		           			
		           		}	
	        	   }
	           	   
		           break;
	           }
	            
	           case 3 :
	           // Codes 3 and 107 return to barcode mode, where keys go only to codigo. They are
	           // ignored while movements are loading (salida).
	           case 107 : { //Leer Codigo de barras
	        	   // Only the login window can switch, and never while a movements load holds
	        	   // salida true.
	        	   if(ventanaprincipal!=null && (!salida)){	  
	        		   manual=false;	
	        		   fococodigo=Atributos.confoco;
	        		   focousuario=Atributos.sinfoco;
	        		   focofecha=Atributos.sinfoco;
	        		   focopass=Atributos.sinfoco;
	        		   ventanaprincipal.usuario.setVisible(false);
	           		   ventanaprincipal.fecha.setVisible(false);
	           		   ventanaprincipal.lblUsuario.setVisible(false);
	           		   ventanaprincipal.lblFecha.setVisible(false);
	           		   ventanaprincipal.salir.setVisible(false);
	           		   
	           		   ventanaprincipal.lblCodigoBarras.setVisible(true);
	           		   ventanaprincipal.codigo.setVisible(true);
	           		   ventanaprincipal.pasarmanual.setVisible(true);
	           		   
	           		   ventanaprincipal.codigo.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
	           		   
	              		// Besides clearing the three manual fields, limpiarCampos also clears
	              		// codigo, infoerror and importe and re-enables codigo.
	              		limpiarCampos();
	              		
	              	}	
	        	   
		           break;
	           
	           }
	           
	           // Backspace ignores the manual flag. borrarKey trims the named login field and does
	           // nothing for codigo or deposito.
	           case 8 :{ //Borrado numérico
	        		borrarKey(nombre);
		           break;
	           }
	           
	          // In manual mode Enter steps through the fields: a non-empty usuario moves to fecha,
	          // a valid fecha moves to pass, and pass tries the login. Outside manual mode only
	          // pass triggers a login attempt.
	          case 13 :
	            {
	            	
	            	informe.info("Se ha teclado un Enter ");
	            	
	            	if(ventanaprincipal!=null ){
		            	
		             if(manual){
		            	
		            	 if(nombre.equalsIgnoreCase("usuario")){
			            	 if(!ventanaprincipal.usuario.getText().equalsIgnoreCase("")){
			            	 	ventanaprincipal.infoerror.setText("");
			            	 	
			            	 	ventanaprincipal.fecha.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
			            	 	// A null border removes the blue highlight from the field that
			            	 	// just gave up focus.
			            	 	ventanaprincipal.usuario.setBorder(null);
			            	 	
			            	 	ventanaprincipal.fecha.requestFocus(true);	
			            	 	
			            	 	// Marking usuario as pasoelfoco stops further keys from reaching
			            	 	// it, because routing looks only for confoco.
			            	 	focousuario=Atributos.pasoelfoco;
			            	 	focofecha=Atributos.confoco;
			            	 	
			            	 } else {
			            		 ventanaprincipal.usuario.setText("");
			            		 ventanaprincipal.usuario.requestFocus(true);		            		
			            		 ventanaprincipal.infoerror.setText("No se puede dejar el código de conductor vacio");
			            	 }
							 ventanaprincipal.repaint();
		            	 } else if(nombre.equalsIgnoreCase("fecha")) {
		            		 fechavalidada=ventanaprincipal.fecha.getText();
			            	 // Funciones.validarFecha decides the date. A rejected date is wiped
			            	 // so the user retypes it from the start.
			            	 if(Funciones.validarFecha(fechavalidada)){
			            	 	ventanaprincipal.infoerror.setText("");
			            	 	ventanaprincipal.pass.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
			            	 	ventanaprincipal.fecha.setBorder(null);			            	 	
			            	 	ventanaprincipal.pass.requestFocus(true);	
			            	 	
			            	 	focofecha=Atributos.pasoelfoco;
			            	 	focopass=Atributos.confoco;
			            	 } else {
			            		 ventanaprincipal.fecha.setText("");
			            		 ventanaprincipal.fecha.requestFocus(true);		            		
			            		 ventanaprincipal.infoerror.setText("Fecha erronea");
			            	 }
							 ventanaprincipal.repaint();
		            	 } else if(nombre.equalsIgnoreCase("pass")) {
		            		if(ventanaprincipal!=null) {
		            			irMovimientosbis(nombre);	      		
		            		 }
		           	 }
		          } else {
	            		if(nombre.equalsIgnoreCase("pass")) {
		            		if(ventanaprincipal!=null) {
		            			irMovimientosbis(nombre);	      		
		            		}
	            		}
	            	} 
		          	               	
	            	}
	            	
		           break;
	            }
	           
	          // Codes 48 to 57 are the ASCII codes of the characters '0' to '9', so
	          // escribirkeyenCampo casts them back to a digit. For example, "53" becomes '5'.
	          case 48 :
	          case 49 :
	          case 50 :
	          case 51 :
	          case 52 :
	          case 53 :
	          case 54 :
	          case 55 :
	          case 56 :
	          case 57 :{ //Numérico del 0 al 9
			      
	        	  escribirkeyenCampo(num, nombre);
	        	  
	        	  // al completar la longitud del campo se pasa al siguiente
	        	  if(ventanaprincipal!=null) {
	        		  if(nombre.equalsIgnoreCase("usuario")) {
	        			  // Auto-advance: once usuario holds 4 characters, focus moves to fecha
	        			  // without Enter. For example, the keys 1, 2, 3, 4 give "1234" and fecha
	        			  // is highlighted.
	        			  if(ventanaprincipal.usuario.getText().length()>=4) {
	        				  ventanaprincipal.infoerror.setText("");
	        				  ventanaprincipal.fecha.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
	        				  ventanaprincipal.usuario.setBorder(null);
	        				  ventanaprincipal.fecha.requestFocus(true);
	        				  focousuario=Atributos.pasoelfoco;
	        				  focofecha=Atributos.confoco;
	        			  }
	        		  } else if(nombre.equalsIgnoreCase("fecha")) {
	        			  fechavalidada=ventanaprincipal.fecha.getText();
	        			  // At 6 characters the date is validated at once. On failure it is
	        			  // cleared, and on success focus moves to pass. Pass has no auto-advance
	        			  // and needs Enter.
	        			  if(ventanaprincipal.fecha.getText().length()>=6) {
	        				  if(Funciones.validarFecha(fechavalidada)) {
	        					  ventanaprincipal.infoerror.setText("");
	        					  ventanaprincipal.pass.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
	        					  ventanaprincipal.fecha.setBorder(null);
	        					  ventanaprincipal.pass.requestFocus(true);
	        					  focofecha=Atributos.pasoelfoco;
	        					  focopass=Atributos.confoco;
	        				  } else {
	        					  ventanaprincipal.fecha.setText("");
	        					  ventanaprincipal.fecha.requestFocus(true);
	        					  ventanaprincipal.infoerror.setText("Fecha erronea");
	        				  }
	        			  }
	        		  }
	        		  ventanaprincipal.repaint();
	        	  }
		           break;
	          }
	           
	           // Works only on the movements window after login. Trace with target 3,
	           // pagliquidado.endPageIndex 2 and pagpendiente.endPageIndex 3: liquidado turns back
	           // to page 2 and target becomes 2. Then the pendiente test passes, target is
	           // restored to 3 and decremented again, so pendiente also gets page 2.
	           case 102 :{ //Paginas hacia atrás
	        	   if((ventanamovimientos!=null) && (ventanaprincipal==null) && (pagliquidado!=null) && (pagpendiente!=null)){	
	        		  
	        			   // At page 1 there is nothing earlier, so the back control is just
	        			   // hidden.
	        			   if(target > 1){  
	        				   
	    	        		  int targetaux=target;
	    	        		  
	    	        		   ventanamovimientos.atras.setVisible(true);
	        		    
	        			   if((targetaux-pagliquidado.endPageIndex) <= 1){
	        				   pagliquidado.atras(Parametros.filas, --target);	        				 
	        				   ventanamovimientos.siguiente.setVisible(true);
	        			   }
	        			   
	        			   if(((targetaux) - pagpendiente.endPageIndex)<=1){
	        				   
	        				   // Restoring target stops a second decrement in the same key press,
	        				   // so both tables move back by one page, not two.
	        				   if(targetaux > target ) {
	        					   target=targetaux;
	        				   }     			   
	        				   
	        				   pagpendiente.atras(Parametros.filas, --target);
	        				   ventanamovimientos.siguiente.setVisible(true);
	        			   }
	        			   // Back is hidden once the shared page number returns to 1.
	        			   if (target == 1) {
	        				   ventanamovimientos.atras.setVisible(false);   
	        			   }
	        		   }else{
	        			   ventanamovimientos.atras.setVisible(false);
	        		   }
	        		   
		           	   ventanamovimientos.repaint();	           	   	
	        	   }
		           break;           	
	           }
	           
	           // Trace with target 1, pagliquidado.maxPageIndex 3 and pagpendiente.maxPageIndex 1:
	           // target becomes 2. Liquidado gets page 2, and pendiente is left alone because 2 is
	           // greater than 1. Forward stays visible because 2 is less than 3.
	           case 103 :{ //Paginas hacia adelante        	   
	        	   
	        	  if((ventanamovimientos!=null) && (ventanaprincipal==null) && (pagliquidado!=null) && (pagpendiente!=null)){	 
	        		  
	        		  // When both tables are already at or past their last page, the key only
	        		  // hides the forward control and target does not move.
	        		  if( ((target)>=(pagliquidado.maxPageIndex)) && ((target)>=pagpendiente.maxPageIndex) ) {
	        			  ventanamovimientos.siguiente.setVisible(false);   
	        		  }else{	     	        		  
	        			   
	        			   // targetactual keeps the incremented value passed to both siguiente
	        			   // calls.
	        			   int targetactual=++target;
	        			  
	        			   ventanamovimientos.siguiente.setVisible(true);
	        				   
	        			   if(target<=pagliquidado.maxPageIndex) {
	        				   pagliquidado.siguiente(Parametros.filas, targetactual);
	        				   ventanamovimientos.atras.setVisible(true);
	        			   }
	        			   if(target<=pagpendiente.maxPageIndex) {
	        				   pagpendiente.siguiente(Parametros.filas, targetactual);
	        				   ventanamovimientos.atras.setVisible(true);
	        			   }
		        		   // The forward control is hidden once both tables reach their last page.
		        		   if((target>=pagliquidado.maxPageIndex) && (target>=pagpendiente.maxPageIndex)) {
		        			   ventanamovimientos.siguiente.setVisible(false);
		        		   }	        			    	
		        		   }
	                	   ventanamovimientos.repaint();   
	        	  }
		           break;
	           }
	           
	           // Exit is refused while a movements load holds salida true. The windows close only
	           // when ServidorHiloLiquidadora.salirInicio returns true.
	           case 104 :	    
	           { //Salir
	        	   if(!salida) {
	        		   if(ServidorHiloLiquidadora.salirInicio()){	
	        		    
	           			if(ventanaprincipal!=null){
		           			ventanaprincipal.setVisible(false);
		           			ventanaprincipal.removeAll();
		           			ventanaprincipal.dispose();
		           			ventanaprincipal=null;
		           						           					 
	           			} 
	           			
	           			if(ventanamovimientos!=null) {

		           			ventanamovimientos.setVisible(false);
		           			ventanamovimientos.removeAll();
		           			ventanamovimientos.dispose();
		           			ventanamovimientos=null;  
		           				           			    
	           			}
	           			informe.info("Ha salido de la aplicación");
	           			// salida is not reset here, unlike the deposit path, because this branch
	           			// is entered only when it is already false.
	           			movimientos=false;
	           			
	        			System.gc();
	        					
	        				if(Thread.currentThread()!=null){
	        					   Thread.currentThread().interrupt();
	        				}
		        		   }
	        			
	        		   }

		           break;
	           }
	           case 108 :	    
	           { //Movimientos
	        	   // Loads movements synchronously. salida blocks exit and barcode mode until
	        	   // irMovimientosbis returns, and movimientos stays true only if the movements
	        	   // window opened, so a second press is then ignored.
	        	   if(ventanaprincipal!=null && !movimientos){	        		  
	           			   movimientos=true;       		   	
	           			   salida=true;
	           			   
	           			   ventanaprincipal.infoerror.setText("CARGANDO DATOS, ESPERE POR FAVOR, NO PULSE NINGUNA TECLA");
	           			   informe.info("Entra por movimientos:irMovimientosbis");
	           			   irMovimientosbis(nombre);
	           			   informe.info("Final de irMovimientosbis");
	           			   // If the login failed, the flag goes back to false, so code 108 works
	           			   // again on the still-open login window.
	           			   movimientos=(ventanamovimientos!=null);
	           			   salida=false;
	        	   } else{
	        		   // When the key is ignored, the current thread's interrupt status is read
	        		   // and cleared.
	        		   Thread.interrupted();             		   
	        	   } 
		           break;
	           }
	           default :
		           break;
	       	}
	        
	    }
	    catch (Exception e1 ){
	    	// Any exception raised inside the switch is printed and logged with the numeric code
	    	// and the target field name. It does not propagate.
	    	e1.printStackTrace();
	    	informe.error(" Error en la tecla "+e+" cuyo nombre es "+nombre+":setEventosKey");
	    }
	    
	}
	
	/**
	 * Login attempt. It needs nombre equal to pass, non-empty usuario, fecha and pass fields, and
	 * focopass equal to confoco. On success it replaces the login window with the movements window
	 * and sets up paging.
	 */
	public void irMovimientosbis(String nombre) {

		try{
		// Text is captured only while the login window exists. Otherwise the values from the last
		// capture stay in use.
		if(ventanaprincipal!=null)  {
           		  textusuario = ventanaprincipal.usuario.getText();
                 textfecha = ventanaprincipal.fecha.getText();
                 textpass = new String(ventanaprincipal.pass.getPassword());
                 importe=ventanaprincipal.importe.getText();	               	
		} 
		
	            // Every part must hold together: the caller targeted pass, all three fields are
	            // non-empty, and pass still has the focus. Any failure falls to the message branch
	            // below.
	            if (nombre.equalsIgnoreCase("pass") && (!textusuario.equalsIgnoreCase("")) && (!textfecha.equalsIgnoreCase(""))&& (!textpass.equalsIgnoreCase(""))
	            		 && (focopass==Atributos.confoco)  )  {

	            	// Credentials are checked by GestionDatos.isLogeado, and only then is the
	            	// driver record loaded with the same values plus importe.
	            	if( GestionDatos.isLogeado(textusuario, textfecha, textpass)  ){ 

	           			Conductor cond = GestionDatos.getConductor(textusuario, textfecha, textpass, importe);
	           			
	           			String textoconductor=String.valueOf(cond.getConductorId())
	           					+ "-" + cond.getNombre();		           					
	               
	           			// The movements window is built from GestionDatos.getMovimientossaldo(),
	           			// and the static flag GestionDatos.existe is read right after these calls.
	           			ventanamovimientos= new JFramemovimientos(GestionDatos.getMovimientossaldo());
	           			
	           			boolean existeimporte=GestionDatos.existe;
	           			String fraseimporte="";
	           						           							
	           			// The amount counts as zero only when it is one of these exact strings,
	           			// compared as text. For example, "12.50" with no existing amount gives
	           			// "...(no incluido en Saldo):  -" plus the formatted amount plus " euros".
	           			if((!existeimporte)&&(!importe.equalsIgnoreCase(""))&&(!importe.equalsIgnoreCase("0"))
	           					&&(!importe.equalsIgnoreCase("0.00"))
	           					&&(!importe.equalsIgnoreCase("00.00"))
	           					&&(!importe.equalsIgnoreCase("000.00"))
	           					&&(!importe.equalsIgnoreCase(".00")) ){	           					
	           					
	           				fraseimporte="Importe de la presente recaudación (no incluido en Saldo):  ".concat("-").concat(
	           			Funciones.formateaNumeroconcoma(importe)).concat(" euros");
	           			}
	           			
	           			informe.info("Empieza a crear pantalla movimientos. Existe importe"+existeimporte+", con importe "+importe);
	           			
	           			ventanamovimientos.lblImporte_1.setText(fraseimporte);
	           			
	           			
	           			ventanamovimientos.conductor.setText(textoconductor);	
	           			ventanamovimientos.setVisible(true);
	           			ventanamovimientos.atras.setVisible(false);
	           			
	           			// All login flags are cleared and deposito gets confoco, so
	           			// getEventkeyPressUsuario routes later keys to the deposit path.
	           			focousuario=Atributos.sinfoco;
	           			focofecha=Atributos.sinfoco;
	           			focopass=Atributos.sinfoco;
	           			focodeposito=Atributos.confoco;
	           			
	           			
	           			// The login window is disposed only after the movements window is visible.
	           			// From here ventanaprincipal is null, which enables the paging keys.
	           			if(ventanaprincipal!=null ) {
	           				
	           				ventanaprincipal.setVisible(false);
		           			ventanaprincipal.removeAll();
		           			ventanaprincipal.dispose();
		           			ventanaprincipal=null; 
		           								           
	           			}
	           			
	           			informe.info("Paginación");
	           			
	           			// Each Paginacion wraps one table and its model. Forward is hidden at
	           			// start when both have a maxPageIndex of 0 or 1.
	           			pagliquidado= new Paginacion(ventanamovimientos.modeloliquidado, ventanamovimientos.tableliquidado);
	           			pagpendiente= new Paginacion(ventanamovimientos.modelopendiente, ventanamovimientos.tablependiente);
	           			
	           			if(((pagliquidado.maxPageIndex==0) || (pagliquidado.maxPageIndex==1))&&((pagpendiente.maxPageIndex==0) || (pagpendiente.maxPageIndex==1)))  {
	           				ventanamovimientos.siguiente.setVisible(false); 
	           			}
	           			
	           			informe.info("Final de paginación");
	           			
	           			addEventkeyPressMovimientos();
	           			
	           			informe.info("Pasa a la ventana de movimientos.");
	           			
	           			ventanamovimientos.repaint();
	           			// The balance is parsed with Integer.parseInt, so a non-numeric value
	           			// throws into the catch below, which can close the application.
	           			if(cond.getSaldo()!=null) {
	           				
	           					textnombre = String.valueOf(cond.getCnd_id())
	           						+ " saldo " + Funciones.formatearSaldo(
	           								          Integer.parseInt(cond.getSaldo()))
	           								          + " a " + Funciones.formatearFecha(cond.getFecha());
	           							                    				
	           				} else {
	           					textnombre = String.valueOf(cond.getCnd_id()).concat(" saldo no se puede mostrar ");		           						
	           				}
	           				
	           		} else{
	           			// Wrong credentials send the user back to usuario with the other fields
	           			// unhighlighted. The typed text is kept.
	           			if(ventanaprincipal!=null ) { 
	           				ventanaprincipal.usuario.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
	           				ventanaprincipal.pass.setBorder(new LineBorder(new Color(0,0,0) ));
	           				ventanaprincipal.fecha.setBorder(new LineBorder(new Color(0,0,0) ));		           				
	           							           						   						          						
	           				ventanaprincipal.usuario.requestFocus(true);
	           				focousuario=Atributos.confoco;
		           			focofecha=Atributos.sinfoco;
		           			focopass=Atributos.sinfoco;	           				
		           			ventanaprincipal.infoerror.setText("Usuario o contraseña erronea");
		           			ventanaprincipal.repaint();
	           		    }
	           		 }
	                    		            		
	           }else {			           	
	           		// A missing field or wrong focus shows the message and returns focus to
	           		// whichever mode is visible, manual usuario or barcode codigo.
	           		if(ventanaprincipal!=null ){ 
	           			ventanaprincipal.infoerror.setText("Alguno de los campos estan mal "
	           					+ "o están vacios, corrígalos por favor");
	           		
	           			if(ventanaprincipal.usuario.isVisible()) {
	           				ventanaprincipal.usuario.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
	           				ventanaprincipal.fecha.setBorder(new LineBorder(new Color(0,0,0) ));
	           				ventanaprincipal.pass.setBorder(new LineBorder(new Color(0,0,0) ));		           				
	           							           						   						          						
	           				focousuario=Atributos.confoco;
		           			focofecha=Atributos.sinfoco;
		           			focopass=Atributos.sinfoco;
		           			ventanaprincipal.usuario.requestFocus();
		           			
	           			}else if (ventanaprincipal.codigo.isVisible()){
	           				fococodigo=Atributos.confoco;
	           				ventanaprincipal.codigo.requestFocus();
	           				
	           			}
	           		
			           	ventanaprincipal.repaint();
	           		   }  
		           	}
		}
		    			 		            	           
			catch (Exception e )	{
				
				// Any exception during login asks salirInicio whether to quit. Only on true are
				// both windows disposed and the thread interrupted.
				if(ServidorHiloLiquidadora.salirInicio()){
					
					informe.info("inicio de eliminación de objetos");				
	           			 
	           			if(ventanaprincipal!=null){
	           				ventanaprincipal.setVisible(false);
	           				ventanaprincipal.removeAll();
	           				ventanaprincipal.dispose();
	           				ventanaprincipal=null;
	           				
	           				
	           			} 
	           			if(ventanamovimientos!=null){		           				
		           			ventanamovimientos.setVisible(false);
		           			ventanamovimientos.removeAll();
		           			ventanamovimientos.dispose();
		           			ventanamovimientos=null;

	           			}		           				           			 	 
					
	           			informe.error("Ha salido de la aplicación por error:"+e.getMessage());
	           			
	           			movimientos=false;
	           			
	       				System.gc();						
							if(Thread.currentThread()!=null){
	           					   Thread.currentThread().interrupt();
	           				}
						}
				// This error line is written whether or not the application was closed above.
				informe.error("Error en movimmientos: irMovimientosbis"+e.getMessage());
				
			}
	}
	/**
	 * Appends the digit to the named field. When the field is already full (4 for usuario, 6 for
	 * fecha, 4 for pass), it restarts with only the new digit. For example, usuario "1234" plus
	 * '5' becomes "5". Failures are logged at info level and swallowed.
	 */
	private void escribirkeyenCampo(String e, String nombre) {
String textoriginal="";
		
		try{
			int codigotecla=Integer.valueOf(e);

			if((nombre.equalsIgnoreCase("usuario")) && (manual)){
			textoriginal=ventanaprincipal.usuario.getText();
				
				if(textoriginal.length()>=4) { textoriginal="";}
				ventanaprincipal.usuario.setText(textoriginal.concat(String.valueOf((char)codigotecla)));			
				
			} else if((nombre.equalsIgnoreCase("fecha")) && (manual)){
				textoriginal=ventanaprincipal.fecha.getText();
				
				if(textoriginal.length()>=6) { textoriginal="";}
				ventanaprincipal.fecha.setText(textoriginal.concat(String.valueOf((char)codigotecla)));			
				
			} else if(nombre.equalsIgnoreCase("pass")){
   				textoriginal= new String(ventanaprincipal.pass.getPassword());
   				if(textoriginal.length()>=4) { textoriginal="";}
   				ventanaprincipal.pass.setText(textoriginal.concat(String.valueOf((char)codigotecla)));			
   			
			} 
			
		} catch(Exception e1) {
			informe.info("Error en la escritura del campo:"+e1.getMessage());
		}
		
	}
	
		
	/**
	 * Removes the last character of usuario, fecha or pass. An empty field is left unchanged, and
	 * any other name does nothing.
	 */
	private void borrarKey(String nombrecampo) {
		
		
		StringBuffer textoriginal=new StringBuffer("");
		int longitud=0;
		
		try{
			if(ventanaprincipal!=null) {
				if(nombrecampo.equalsIgnoreCase("usuario")) {
					textoriginal.append(ventanaprincipal.usuario.getText());
					longitud=textoriginal.length();
					if(longitud>0){
						ventanaprincipal.usuario.setText(textoriginal.substring(0, longitud-1));
					}
					
					
				} else if(nombrecampo.equalsIgnoreCase("fecha")) {
					textoriginal.append(ventanaprincipal.fecha.getText());
					longitud=textoriginal.length();
					
					if(longitud>0){
						ventanaprincipal.fecha.setText(textoriginal.substring(0, longitud-1));
					}
					
				
				} else if(nombrecampo.equalsIgnoreCase("pass")) {
					// append(char[]) adds the password characters, so the trim works on the
					// field's real content.
					textoriginal.append(ventanaprincipal.pass.getPassword());
					
					longitud=textoriginal.length();
					
					if (longitud>0){
						ventanaprincipal.pass.setText(textoriginal.substring(0, longitud-1));
					}
					
					
				}  
				
				
			}
			
		} catch(Exception e) {
			
			informe.error("Error en el borrado de caracter"+e.getMessage());
		}
		

	}
}
