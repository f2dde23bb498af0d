/*
 * Test helper that finds open AWT frames and sends synthetic key events to Swing components on the
 * event dispatch thread. It also searches the component tree for label text and disposes every
 * frame between tests.
 */
package telsaren.liquidadora;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Busca las ventanas abiertas y les manda teclas, como lo haria el teclado.
 */
public class Ventanas {

	/**
	 * Polls up to 100 times, 100 ms apart, so it waits about ten seconds for a visible,
	 * displayable frame of the class before failing the test.
	 */
	public static <T extends Frame> T esperar(Class<T> clase) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Frame ventana : Frame.getFrames()) {
				if (clase.isInstance(ventana) && ventana.isDisplayable() && ventana.isVisible()) {
					return clase.cast(ventana);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("No se abre " + clase.getSimpleName());
	}

	public static void tecla(final Component componente, final int evento, final int tecla) throws Exception {
		// invokeAndWait returns only after the event and its listeners have run, so the test can
		// read the results right away.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				componente.dispatchEvent(new KeyEvent(componente, evento, System.currentTimeMillis(), 0, tecla,
						KeyEvent.CHAR_UNDEFINED));
			}
		});
	}

	/**
	 * Depth-first search that returns the text of the first JLabel starting with inicio, or null
	 * if none is found.
	 */
	public static String textoQueEmpieza(Container contenedor, String inicio) {
		for (Component componente : contenedor.getComponents()) {
			if (componente instanceof JLabel && ((JLabel) componente).getText().startsWith(inicio)) {
				return ((JLabel) componente).getText();
			}
			if (componente instanceof Container && textoQueEmpieza((Container) componente, inicio) != null) {
				return textoQueEmpieza((Container) componente, inicio);
			}
		}
		return null;
	}

	/**
	 * Disposes hidden frames too, so a window from one test is never found by the next test's
	 * esperar.
	 */
	public static void cerrarTodas() {
		for (Frame ventana : Frame.getFrames()) {
			ventana.dispose();
		}
	}
}
