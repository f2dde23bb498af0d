/*
 * Drives keyboard navigation for a two-stage screen flow: a login window fed either by a
 * 20-character barcode or by manual user and date entry, then a movements window with two paged
 * tables. The listeners added by addEventkeyPressLogin and addEventkeyPressMovimientos all pass
 * into setEventostecla, which handles focus-moving typing and the Enter and F2–F8 keys according
 * to the source component's name. A successful login in irMovimientosbis builds the movements
 * window and its two Paginacion objects, then disposes the login window and sets ventanaprincipal
 * to null; the paging keys act only once that field is null. The static manual flag and the
 * instance fields holding user, date, password, amount and page number carry state between key
 * events.
 */
package telsaren.liquidadora.eventhandler;

import atributos.Parametros;

import telsaren.liquidadora.comunicacion.atributos.Atributos;
import telsaren.liquidadora.comunicacion.control.ServidorHiloLiquidadora;
import telsaren.liquidadora.gui.views.JFramemovimientos;
import telsaren.liquidadora.gui.views.JFrameprincipal;
import telsaren.liquidadora.maestros.CodigoBarra;
import telsaren.liquidadora.maestros.Conductor;
import telsaren.liquidadora.modelodata.GestionDatos;
import telsaren.liquidadora.modelodata.Paginacion;
import telsaren.liquidadora.util.Funciones;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.border.LineBorder;

import org.apache.log4j.Logger;

public class HandlerEventteclado{
	public JFrameprincipal ventanaprincipal;
	public JFramemovimientos ventanamovimientos;
	/**
	 * Login values captured by irMovimientosbis; they stay set after the login window is gone, so
	 * the F5 handler in the movements window can still pass them on.
	 */
	public String textusuario="";
	public String textfecha="";
	public String textpass="";
	public String textnombre="";
	public String importe="";
	public String importesincomas="";
	/**
	 * The logger is registered under HandlerEventProtocolo's class name, so its output is grouped
	 * with that class's messages.
	 */
	public static Logger informe = Logger.getLogger(HandlerEventProtocolo.class.getName());
	/**
	 * Static, so manual-entry mode is shared by every instance; F5 sets it and F7 clears it.
	 */
	public static boolean manual=false;
	/**
	 * Both pagers stay null until a successful login creates them, and F2/F3 do nothing while
	 * either one is null.
	 */
	private Paginacion pagliquidado=null;
	private Paginacion pagpendiente=null;
	/**
	 * Current page number, starting at 1, applied to both tables together; F3 raises it and F2
	 * lowers it.
	 */
	private int target=1;
	
	/**
	 * Only the login window is set here; ventanamovimientos stays null until irMovimientosbis
	 * creates it.
	 */
	public HandlerEventteclado(JFrameprincipal ventana){
		this.ventanaprincipal=ventana;		
	}
	
	/**
	 * Listens on key release, so the field's text already holds the typed character when the
	 * length checks run. Only direct children of the content pane whose class is exactly
	 * JTextField or JPasswordField are matched; subclasses and nested components get no listener.
	 */
	public void addEventkeyPressLogin(){
		String nombrecomponente="";
		for(Component c:ventanaprincipal.getContentPane().getComponents()){
			nombrecomponente=c.getClass().getName();
			if(nombrecomponente.equalsIgnoreCase("javax.swing.JTextField") || nombrecomponente.equalsIgnoreCase("javax.swing.JPasswordField")){
				c.addKeyListener(new KeyAdapter(){
					@Override
					public void keyReleased(KeyEvent kevent){
						setEventostecla(kevent);
					}
				});
			}			 
		}
	}
	
	/**
	 * Must be called after ventanamovimientos is assigned, since the loop reads its content pane.
	 * Only buttons get a listener here, and it fires on key press rather than release.
	 */
	public void addEventkeyPressMovimientos(){
		String nombrecomponente="";
		for(Component c:ventanamovimientos.getContentPane().getComponents()){
			nombrecomponente=c.getClass().getName();
			if(nombrecomponente.equalsIgnoreCase("javax.swing.JButton")){
				c.addKeyListener(new KeyAdapter(){
					@Override
					public void keyPressed(KeyEvent kevent){
						setEventostecla(kevent);
					}
				});
			}			 
		}
		
		//Para que se posicione en el campo de depósito cuando se abra la ventana
		ventanamovimientos.addWindowListener(new WindowAdapter(){
			@Override
			public void windowOpened(WindowEvent evento){
				ventanamovimientos.deposito.requestFocus(true);
			}
		});
	}
	
	/**
	 * Handles every key event from both windows by key code and source component name, so
	 * component names such as usuario, fecha, pass, codigo and deposito must match, ignoring case.
	 */
	private void setEventostecla(KeyEvent e) {
		CodigoBarra cod=new CodigoBarra();
		int key=e.getKeyCode();
		String nombre=e.getComponent().getName();
		String codigobarras="";
		
		Component c=e.getComponent();
		
			// When the login window is gone, codigobarras stays empty, so Enter on codigo cannot
			// pass the 20-character test.
			if(ventanaprincipal!=null && ventanaprincipal.codigo.getText()!=null)
				codigobarras=ventanaprincipal.codigo.getText();
			
			String fechavalidada="";
			if(ventanaprincipal!=null){
				
				// Backspace is excluded so deleting characters never triggers an automatic jump.
				// With 4 or more characters in usuario, focus moves to fecha.
				if(nombre.equalsIgnoreCase("usuario") && key!=KeyEvent.VK_BACK_SPACE){
						if(ventanaprincipal.usuario.getText().length()>=4){
							ventanaprincipal.fecha.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
							ventanaprincipal.usuario.setBorder(null);
							ventanaprincipal.fecha.requestFocus(true);
						}
				}else if(nombre.equalsIgnoreCase("fecha") && key!=KeyEvent.VK_BACK_SPACE){
					fechavalidada=ventanaprincipal.fecha.getText();
					// Validation waits for at least 6 characters; a shorter date gets no check and
					// no jump. A failed date is wiped and an error is shown, keeping focus in
					// fecha.
					if(ventanaprincipal.fecha.getText().length()>=6){
						if(Funciones.validarFecha(fechavalidada)){
							ventanaprincipal.pass.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
							ventanaprincipal.fecha.setBorder(null);
							ventanaprincipal.pass.requestFocus(true);	
						}else{
							ventanaprincipal.fecha.setText("");
							ventanaprincipal.fecha.requestFocus(true);
							ventanaprincipal.infoerror.setText("Fecha erronea");
						}
					}
				}
				ventanaprincipal.repaint();
			}
			
				// The switch runs after the typing checks above, so a single Enter can both
				// auto-advance focus and be handled below.
				switch(key){
				case KeyEvent.VK_ENTER:{
										
					if(nombre.equalsIgnoreCase("codigo")){
						// Only a code of exactly 20 characters is processed; any other length
						// leaves the window unchanged. Example: a 19-character scan followed by
						// Enter does nothing.
						if(codigobarras.length()==20){
							cod=Funciones.separarCodigoBarras(codigobarras);
							fechavalidada=Funciones.formatFechaAnioString(cod.getFecha());
							ventanaprincipal.codigo.setBorder(null);
							ventanaprincipal.usuario.setText(cod.getUsuario());							
							// The barcode amount is stored raw as the window's saldo and, once
							// formatted, as the importe text that irMovimientosbis later reads
							// back.
							ventanaprincipal.saldo=new BigDecimal(cod.getImporte());
							importe=Funciones.pasarImporteaString(cod.getImporte());
							
							if(Funciones.validarFecha(fechavalidada)){
								ventanaprincipal.fecha.setText(fechavalidada);
								ventanaprincipal.pass.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
								ventanaprincipal.pass.requestFocus(true);
								// Disabling the barcode field stops a second scan from overwriting
								// the values just filled in.
								ventanaprincipal.codigo.setEnabled(false);
								ventanaprincipal.importe.setText(importe);
								// Records in HandlerEventProtocolo that focus has left codigo,
								// usuario and fecha and now sits on pass.
								HandlerEventProtocolo.fococodigo=Atributos.pasoelfoco;
								HandlerEventProtocolo.focousuario=Atributos.pasoelfoco;
								HandlerEventProtocolo.focofecha=Atributos.pasoelfoco;
								HandlerEventProtocolo.focopass=Atributos.confoco;
								
							}
							else{
								ventanaprincipal.infoerror.setText("Fecha erronea");
							}
							ventanaprincipal.repaint();	
								
						}
					}else{
						
						if(ventanaprincipal!=null){
							// In manual mode Enter walks through usuario, fecha and pass in order,
							// checking each; in barcode mode only Enter on pass does anything
							// here, because the other fields were filled from the code.
							if(manual==true){
								if(nombre.equalsIgnoreCase("usuario")){
									if(!ventanaprincipal.usuario.getText().equalsIgnoreCase("")){
										ventanaprincipal.fecha.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
										ventanaprincipal.usuario.setBorder(null);
										ventanaprincipal.fecha.requestFocus(true);
									}else{
										ventanaprincipal.usuario.setText("");
										ventanaprincipal.usuario.requestFocus(true);
										ventanaprincipal.infoerror.setText("No se puede dejar el c\u00f3digo de conductor vacio");
									}
								}else if(nombre.equalsIgnoreCase("fecha")){
									fechavalidada=ventanaprincipal.fecha.getText();
									if(Funciones.validarFecha(fechavalidada)){
										ventanaprincipal.pass.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
										ventanaprincipal.fecha.setBorder(null);
										ventanaprincipal.pass.requestFocus(true);										
									}else{
										ventanaprincipal.fecha.setText("");
										ventanaprincipal.fecha.requestFocus(true);
										ventanaprincipal.infoerror.setText("Fecha erronea");
									}
								}else if(nombre.equalsIgnoreCase("pass")){
									if(ventanaprincipal!=null){
										irMovimientosbis(nombre,c);
									}
								}
							}else{
								if(nombre.equalsIgnoreCase("pass")){
									if(ventanaprincipal!=null){
										irMovimientosbis(nombre,c);
									}
								}	
							}
							if(ventanaprincipal!=null){
								ventanaprincipal.repaint();
							}
						}
					}					
					break;
					}
				
				case KeyEvent.VK_F2:{					
					// Paging acts only after login, once the login window has been disposed and
					// set to null.
					if(ventanamovimientos!=null && ventanaprincipal==null){
						if(pagliquidado!=null && pagpendiente!=null){
							if(target>1){
								// targetaux keeps the starting page so both tables step back from
								// the same value. Example: with target 3 and both conditions true,
								// liquidado goes to page 2 and target drops to 2; target is then
								// restored to 3 and decremented again, so pendiente also lands on
								// 2.
								int targetaux=target;
								ventanamovimientos.atras.setVisible(true);
								if((targetaux-pagliquidado.endPageIndex)<=1){
									pagliquidado.atras(Parametros.filas, --target);							
									ventanamovimientos.siguiente.setVisible(true);
								}	
								if((targetaux-pagpendiente.endPageIndex)<=1){
									if(targetaux>target)
										target=targetaux;
									pagpendiente.atras(Parametros.filas, --target);
									ventanamovimientos.siguiente.setVisible(true);
								}	
								if(target==1){
									ventanamovimientos.atras.setVisible(false);
								}								
							}else{
								ventanamovimientos.atras.setVisible(false);	
							}							
							ventanamovimientos.repaint();
						}						
					}
					
					break;
				}
				
				case KeyEvent.VK_F3:{
					if(ventanamovimientos!=null && ventanaprincipal==null){
						if(pagliquidado!=null && pagpendiente!=null){
							// Forward advances only while at least one table still has pages left.
							if(target>=pagliquidado.maxPageIndex && target>=pagpendiente.maxPageIndex){
								ventanamovimientos.siguiente.setVisible(false);
							}else{								
								// Each table advances only if the new page exists for it. Example:
								// liquidado with maxPageIndex 2, pendiente with 4, target 2:
								// target becomes 3 and only pendiente moves.
								int targetactual= ++target;
								ventanamovimientos.siguiente.setVisible(true);																
								if(target<=pagliquidado.maxPageIndex){
									pagliquidado.siguiente(Parametros.filas, targetactual);
									ventanamovimientos.atras.setVisible(true);
								}
								if(target<=pagpendiente.maxPageIndex){
									pagpendiente.siguiente(Parametros.filas, targetactual);	
									ventanamovimientos.atras.setVisible(true);
								}															
								// Forward is hidden once both tables reach their last page.
								if(target>=pagliquidado.maxPageIndex && target>=pagpendiente.maxPageIndex){
									ventanamovimientos.siguiente.setVisible(false);
								}
							}							
							ventanamovimientos.repaint();
						}
					}

					break;
				}
				
				case KeyEvent.VK_F4:{
					// Windows close only when salirInicio returns true; otherwise the key is
					// ignored.
					if(ServidorHiloLiquidadora.salirInicio()){
						if(ventanaprincipal!=null){
							ventanaprincipal.dispose();
							ventanaprincipal=null;
						}
						
						if(ventanamovimientos!=null){
							ventanamovimientos.dispose();
							ventanamovimientos=null;
						}						
					}	
					break;
				}
				
				case KeyEvent.VK_F5:{	
					// F5 does two things. In the login window it switches to manual entry, showing
					// the user and date fields and hiding the barcode field. In the movements
					// window, pressed from deposito, it hands the stored login values and the
					// textnombre summary to maximizaLiquidadora.
					if(ventanaprincipal!=null && manual==false){
						manual=true;
						ventanaprincipal.usuario.setVisible(true);
						ventanaprincipal.fecha.setVisible(true);
						ventanaprincipal.lblUsuario.setVisible(true);
						ventanaprincipal.lblFecha.setVisible(true);
						ventanaprincipal.salir.setVisible(true);
						ventanaprincipal.lblCodigoBarras.setVisible(false);
						ventanaprincipal.codigo.setVisible(false);
						ventanaprincipal.pasarmanual.setVisible(false);
						ventanaprincipal.usuario.requestFocus(true);
						ventanaprincipal.pasarmanual.setVisible(false);
						ventanaprincipal.usuario.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
						ventanaprincipal.repaint();
					}
					else if(nombre.equalsIgnoreCase("deposito")){
						// The movements window closes only if this call returns true.
						if(ServidorHiloLiquidadora.maximizaLiquidadora(textusuario, textfecha, importe, textnombre)){
							informe.info("Final de aplicaci\u00f3n");
							ventanamovimientos.dispose();
							ventanamovimientos=null;	
						}
					}
					break;
				}
				
				case KeyEvent.VK_F7:{				     
				     if (ventanaprincipal!=null){	
				    	 // Returns to barcode mode, and limpiarCampos wipes every field so no
				    	 // manual values carry into the next scan.
				    	 manual=false;
				    	 ventanaprincipal.usuario.setVisible(false);
			    		 ventanaprincipal.fecha.setVisible(false);
			    		 ventanaprincipal.lblUsuario.setVisible(false);
			    		 ventanaprincipal.lblFecha.setVisible(false);
			    		 ventanaprincipal.salir.setVisible(false);
			    		 ventanaprincipal.lblCodigoBarras.setVisible(true);
			    		 ventanaprincipal.codigo.setVisible(true);
				    	 ventanaprincipal.pasarmanual.setVisible(true);
				    	 ventanaprincipal.codigo.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
				    	 limpiarCampos();
				     }
					break;
				}
				
				case KeyEvent.VK_F8:{
					// F8 passes on the focused component's name, so it logs in only when pressed
					// from pass with all fields filled; elsewhere in the login window it shows the
					// validation message.
					irMovimientosbis(nombre,c);
					break;
				}
				
				}
		
	}
	
	
	/**
	 * Resets the login window for barcode entry; it needs ventanaprincipal to be non-null, which
	 * the F7 caller checks.
	 */
	private void limpiarCampos(){
		ventanaprincipal.usuario.setText("");
		ventanaprincipal.fecha.setText("");
		ventanaprincipal.pass.setText("");
		ventanaprincipal.codigo.setText("");
		ventanaprincipal.codigo.setEnabled(true);
		ventanaprincipal.codigo.requestFocus(true);
		ventanaprincipal.infoerror.setText("");
		ventanaprincipal.importe.setText("");
		ventanaprincipal.usuario.setBorder(new LineBorder(new Color(0, 0, 0)));
		ventanaprincipal.fecha.setBorder(new LineBorder(new Color(0, 0, 0)));
		ventanaprincipal.pass.setBorder(new LineBorder(new Color(0, 0, 0)));
    	ventanaprincipal.repaint();				 
	}
	
	
	
	/**
	 * Logs the driver in and replaces the login window with the movements window. Login is tried
	 * only when the event came from pass and user, date and password are all non-empty; a failed
	 * login refocuses usuario and shows an error.
	 */
	public void irMovimientosbis(String nombre,Component c){
			
		// Without a login window, the values from the previous capture are reused.
		if(ventanaprincipal!=null){		
			textusuario=ventanaprincipal.usuario.getText();
			textfecha=ventanaprincipal.fecha.getText();
			textpass=new String(ventanaprincipal.pass.getPassword());		
			importe=ventanaprincipal.importe.getText();			
		}			

	
		if(nombre.equalsIgnoreCase("pass") && !textusuario.equalsIgnoreCase("") && !textfecha.equalsIgnoreCase("")&& !textpass.equalsIgnoreCase("")){			
			if(GestionDatos.isLogeado(textusuario, textfecha, textpass)){
				Conductor cond=GestionDatos.getConductor(textusuario, textfecha, textpass, importe);
				String textoconductor=cond.getConductorId()+"-"+cond.getNombre();												
				ventanamovimientos=new JFramemovimientos(GestionDatos.getMovimientossaldo());				
				// The static existe flag is read only after getConductor and getMovimientossaldo
				// have run.
				boolean existeimporte=GestionDatos.existe;
				String fraseimporte="";
				// The amount line appears only when existe is false and importe is neither empty
				// nor "0"; it shows the formatted amount with a leading minus sign followed by
				// euros.
				if(existeimporte==false && !importe.equalsIgnoreCase("") && !importe.equalsIgnoreCase("0")){
					fraseimporte=fraseimporte.concat("Importe de la presente recaudaci\u00f3n (no incluido en Saldo):  ")+"-".concat(Funciones.formateaNumeroconcoma(importe)).concat(" euros");					
				}
				ventanamovimientos.lblImporte_1.setText(fraseimporte);			
				ventanamovimientos.conductor.setText(textoconductor);
				ventanamovimientos.setVisible(true);
				ventanamovimientos.atras.setVisible(false);
				// Listeners are added before the pagers are built, but F2/F3 check that both
				// pagers exist before paging.
				addEventkeyPressMovimientos();
				pagliquidado=new Paginacion(ventanamovimientos.modeloliquidado,ventanamovimientos.tableliquidado);
				pagpendiente=new Paginacion(ventanamovimientos.modelopendiente,ventanamovimientos.tablependiente);
				// Disposing the login window and setting it to null switches the shared key
				// handler into movements mode, because the paging keys require ventanaprincipal to
				// be null.
				ventanaprincipal.dispose();
				ventanaprincipal=null;
				informe.info("Pasa a la ventana de movimientos.");
				// When neither table has extra pages, forward is hidden from the start.
				if(pagliquidado.maxPageIndex==0 && pagpendiente.maxPageIndex==0){
					ventanamovimientos.siguiente.setVisible(false);
				}				
				ventanamovimientos.repaint();
				// textnombre, used later by F5, includes the balance only when one exists;
				// getSaldo must hold an integer string for parseInt to succeed.
				if(cond.getSaldo()!=null){
					textnombre=cond.getCnd_id()+" saldo "+Funciones.formatearSaldo(Integer.parseInt(cond.getSaldo()))+" a "+Funciones.formatearFecha(cond.getFecha());	
				}
				else
					textnombre=cond.getCnd_id()+" saldo no se puede mostrar "; 
			}else{
				ventanaprincipal.usuario.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
				ventanaprincipal.pass.setBorder(new LineBorder(new Color(0, 0, 0)));
				ventanaprincipal.fecha.setBorder(new LineBorder(new Color(0, 0, 0)));
				ventanaprincipal.usuario.requestFocus(true);
				ventanaprincipal.infoerror.setText("Usuario o contrase\u00f1a erronea");
			}	
		}else if(c!=null && c.getParent().getName().equalsIgnoreCase("login")){
			ventanaprincipal.infoerror.setText("Alguno de los campos estan mal o est\u00e1n vacios, corr\u00edjalos por favor");
			if(ventanaprincipal.usuario.isVisible()){
				ventanaprincipal.usuario.setBorder(BorderFactory.createLineBorder(Color.BLUE,3));
				ventanaprincipal.pass.setBorder(new LineBorder(new Color(0, 0, 0)));
				ventanaprincipal.fecha.setBorder(new LineBorder(new Color(0, 0, 0)));
				ventanaprincipal.usuario.requestFocus();
			}else if(ventanaprincipal.codigo.isVisible()){
				ventanaprincipal.codigo.requestFocus();
			}
		}
	}
	
}
