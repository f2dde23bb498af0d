package telsaren.liquidadora.init;

import telsaren.liquidadora.eventhandler.HandlerEvent;
import telsaren.liquidadora.gui.views.JFrameprincipal;
import telsaren.liquidadora.maestros.dao.LoginDao;

import java.awt.EventQueue;

import org.apache.log4j.Logger;

/**
 * Clase que inicializa toda la app de liquidaciones.
 */
public class Inicio {

	/**
	 * Entries from this class are logged under the LoginDao logger name, not under Inicio.
	 */
	public static Logger informe = Logger
			.getLogger(LoginDao.class.getName());
	/**
	 * Lanzamiento de la app.
	 */
	public static void main(String[] args) {
		// The window and its key handler are built on the Swing event thread, not on the main
		// thread.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					JFrameprincipal frame = new JFrameprincipal();
					//se hace visible la ventana
					frame.setVisible(true);
					//se crea el manejador de los eventos contra los que el programa estará atento
					HandlerEvent manejador = new HandlerEvent(frame);
					//se agregan los eventos que se quieren observar a nivel de solicitud de acceso por conductor
					manejador.addEventkeyPressLogin();
				} catch (Exception e) {
					informe.error("run: error");
					e.printStackTrace();
				}
			}
		});
	}
}
