/*
 * Drives a login flow from key presses on the login window and then on the movements window. A
 * 20-character barcode or manual entry fills the user and date fields, F8 checks the credentials
 * through GestionDatos and opens the movements window, and Enter on the deposit component writes a
 * data file and ends the process. The public text fields and importe carry state between these
 * steps in the same instance, so the file written at the end depends on the earlier barcode and F8
 * handling. F7 resets the login form.
 */
package telsaren.liquidadora.eventhandler;

import telsaren.liquidadora.gui.views.JFramemovimientos;
import telsaren.liquidadora.gui.views.JFrameprincipal;
import telsaren.liquidadora.maestros.CodigoBarra;
import telsaren.liquidadora.maestros.Conductor;
import telsaren.liquidadora.modelodata.GestionDatos;
import telsaren.liquidadora.service.Fichero;
import telsaren.liquidadora.util.Funciones;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;

public class HandlerEvent {

	private JFrameprincipal ventanaprincipal;
	private JFramemovimientos ventanamovimientos;
	public String textusuario;
	public String textfecha;
	public String textpass;
	public String textnombre;
	/**
	 * Set only from a barcode's amount; stays empty when the user logs in by typing, and is passed
	 * on to getConductor and the data file.
	 */
	public String importe = "";

	public HandlerEvent(JFrameprincipal ventana) {
		this.ventanaprincipal = ventana;
	}

	public HandlerEvent(JFramemovimientos ventana) {
		this.ventanamovimientos = ventana;
	}

	public void addEventkeyPressLogin() {

		String nombrecomponente = "";
		Component[] components = ventanaprincipal.getContentPane()
				.getComponents();
		for (Component component : components) {
			nombrecomponente = component.getClass().getName();
			// Matches the exact class name, so subclasses of these Swing fields get no listener;
			// only direct children of the content pane are scanned.
			if (nombrecomponente.equalsIgnoreCase("javax.swing.JTextField")
					|| nombrecomponente
							.equalsIgnoreCase("javax.swing.JPasswordField")) {
				component.addKeyListener(new KeyAdapter() {
					@Override
					public void keyPressed(KeyEvent kevent) {
						setEventostecla(kevent);
					}
				});
			}
		}

		ventanaprincipal.addWindowListener(new WindowAdapter() {
			public void windowOpened(final WindowEvent evento) {
				ventanaprincipal.codigo.requestFocus(true);
			}
		});
	}

	public void addEventkeyPressMovimientos() {

		String nombrecomponente = "";
		Component[] components = ventanamovimientos.getContentPane()
				.getComponents();
		for (Component component : components) {
			nombrecomponente = component.getClass().getName();
			if (nombrecomponente.equalsIgnoreCase("javax.swing.JButton")) {
				component.addKeyListener(new KeyAdapter() {
					@Override
					public void keyPressed(KeyEvent kevent) {
						setEventostecla(kevent);
					}
				});
			}
		}

		ventanamovimientos.addWindowListener(new WindowAdapter() {
			public void windowOpened(final WindowEvent evento) {
				ventanamovimientos.deposito.requestFocus(true);
			}
		});
	}

	/**
	 * Metodo para los eventos de las teclas al teclear
	 * 
	 * @param e
	 */

	private void setEventostecla(KeyEvent e) {

		CodigoBarra cod = new CodigoBarra();

		int key = e.getKeyCode();
		String nombre = e.getComponent().getName();
		String codigobarras = "";

		if (ventanaprincipal.codigo.getText() != null) {
			codigobarras = ventanaprincipal.codigo.getText();
		}

		String fechavalidada = "";

		switch (key) {

		// validamos si es enter o F5
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_F5:

			// Caso de evento dado para el textfield de codigo de barras
			if (nombre.equalsIgnoreCase("codigo")) {
				// codigo de barras de longitud 20 caracteres
				if (codigobarras.length() == 20) {
					cod = Funciones.separarCodigoBarras(codigobarras);
					fechavalidada = Funciones.formatFechaAnioString(cod
							.getFecha());

					ventanaprincipal.usuario.setText(cod.getUsuario());

					// The barcode amount is kept both as the window's BigDecimal balance and,
					// through pasarImporteaString, as importe for the later login and file steps.
					this.ventanaprincipal.saldo = new BigDecimal(
							cod.getImporte());
					
					this.importe = Funciones.pasarImporteaString(cod.getImporte());
					
					// With a valid date the barcode field is locked and focus jumps straight to
					// the password, skipping the user and date fields already filled.
					if (Funciones.validarFecha(fechavalidada)) {
						ventanaprincipal.fecha.setText(fechavalidada);
						ventanaprincipal.pass.requestFocus(true);
						ventanaprincipal.codigo.setEnabled(false);
					} else {
						ventanaprincipal.infoerror.setText("Fecha erronea");
					}

				}

				else {
					// Any length other than 20, including an empty field, drops the barcode path
					// and moves to typing the driver code by hand.
					ventanaprincipal.codigo.setText("");
					ventanaprincipal.codigo.setEnabled(false);
					ventanaprincipal.usuario.requestFocus(true);
				}

				// apartado usuario
				// validar que el textfield de usuario no este vacio
			} else if (nombre.equalsIgnoreCase("usuario")) {
				if (!ventanaprincipal.usuario.getText().equalsIgnoreCase("")) {
					ventanaprincipal.fecha.requestFocus(true);
				} else {
					ventanaprincipal.usuario.setText("");
					ventanaprincipal.usuario.requestFocus(true);
					ventanaprincipal.infoerror
							.setText("No se puede dejar el codigo de conductor vacio");
				}
			}
			// apartado fecha
			// valida que la fecha sea una fecha valida
			else if (nombre.equalsIgnoreCase("fecha")) {
				fechavalidada = ventanaprincipal.fecha.getText();
				if (Funciones.validarFecha(fechavalidada)) {
					ventanaprincipal.pass.requestFocus(true);
				} else {
					ventanaprincipal.fecha.setText("");
					ventanaprincipal.fecha.requestFocus(true);
					ventanaprincipal.infoerror.setText("Fecha erronea");
				}
			} else if (nombre.equalsIgnoreCase("deposito")) {
				
				Fichero ficherodatos = new Fichero();
				// Uses the values stored by the barcode and F8 steps; textnombre is only set by a
				// successful F8 login, so it is still null before one.
				ficherodatos.crearFicheroDatos(this.textusuario, this.textfecha, this.importe, this.textnombre);
				
				System.out.println("Final de aplcacion");
				System.exit(0);
			}

			break;

		// validamos si es F7 para hacer limpiar y poner el cursor en 0,0
		case KeyEvent.VK_F7:
			limpiarCampos();
			break;

		// validamos si es F8 para validar el login
		case KeyEvent.VK_F8:
			// Field values are captured on every F8, before the checks, so they are overwritten
			// even when the login then fails.
			this.textusuario = ventanaprincipal.usuario.getText();
			this.textfecha = ventanaprincipal.fecha.getText();
			this.textpass = new String(ventanaprincipal.pass.getPassword());

			// Login is tried only when F8 is pressed in the password field with all three values
			// non-empty; otherwise the empty-fields message shows only when the focused
			// component's parent is named "login".
			if (nombre.equalsIgnoreCase("pass")
					&& !this.textusuario.equalsIgnoreCase("")
					&& !this.textfecha.equalsIgnoreCase("")
					&& !this.textpass.equalsIgnoreCase("")) {

				// mirar en base de datos en la base de datos los datos
				// proporcionados en el login
				if (GestionDatos.isLogeado(this.textusuario, this.textfecha,
						this.textpass)) {
					Conductor cond = GestionDatos.getConductor(
							this.textusuario, this.textfecha, this.textpass, this.importe);
					String textoconductor = String.valueOf(cond
							.getConductorId()) + "-" + cond.getNombre();
					ventanamovimientos = new JFramemovimientos(
							GestionDatos.getMovimientossaldo());
					ventanamovimientos.conductor.setText(textoconductor);

					ventanamovimientos.setVisible(true);
					// Builds the text later written to the data file from the driver id, the
					// balance parsed as an int and formatted, and the date.
					this.textnombre = String.valueOf(cond.getCnd_id())+" saldo "+Funciones.formatearSaldo(Integer.parseInt(cond.getSaldo())) + " a "
							+ Funciones.formatearFecha(cond.getFecha());
					// Listeners go on the new window from this same handler, so its stored state
					// reaches the deposit step after the login window is disposed.
					addEventkeyPressMovimientos();
					ventanaprincipal.dispose();

				} else {
					ventanaprincipal.infoerror
							.setText("Usuario o contraseña erronea");
				}

			} else if (e.getComponent().getParent().getName()
					.equalsIgnoreCase("login")) {
				ventanaprincipal.infoerror
						.setText("Alguno de los campos esta vacio, rellenelo por favor");
			}

			break;

		default:
			break;
		}

	};

	/*
	 * Metodo que permite limpiar todos los campos textField del formulario
	 */
	private void limpiarCampos() {

		ventanaprincipal.usuario.setText("");
		ventanaprincipal.fecha.setText("");
		ventanaprincipal.pass.setText("");
		ventanaprincipal.codigo.setText("");
		// Re-enables the barcode field, which both the barcode and manual-entry paths disable, so
		// scanning can start again.
		ventanaprincipal.codigo.setEnabled(true);
		ventanaprincipal.codigo.requestFocus(true);
		ventanaprincipal.infoerror.setText("");

	}

}
