/*
 * Shared constants for the liquidadora link: the header line written before each frame, a
 * properties file name, the key codes for digits 0 to 9 (numteclas[i] is digit i), and three
 * focus-state codes.
 */
package telsaren.liquidadora.comunicacion.atributos;

import java.awt.event.KeyEvent;

public class Atributos {

	public static final String cabecera = "125,12703,host";
	public static final String CONFIG_FILE_NAME = "Datosacceso.properties";
	public static final int [] numteclas={KeyEvent.VK_0,KeyEvent.VK_1,KeyEvent.VK_2,KeyEvent.VK_3,KeyEvent.VK_4,KeyEvent.VK_5,KeyEvent.VK_6,
			KeyEvent.VK_7,KeyEvent.VK_8, KeyEvent.VK_9};
	
	public static final int sinfoco=0;
	public static final int confoco=1;
	public static final int pasoelfoco=2;
	
}
