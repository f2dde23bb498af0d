package telsaren.liquidadora.gui.views;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel de contenido de las ventanas que pinta una imagen de fondo sobre todo su tamaño.
 */
public class PanelInterno extends JPanel {

	private static final long serialVersionUID = 1L;
	private Image imagen;

	public PanelInterno(String nombreImagen) {
		setImagen(nombreImagen);
	}

	public void setImagen(String nombreImagen) {
		// The name is a classpath resource resolved against this class's package. A leading slash
		// makes it start from the classpath root.
		setImagen(new ImageIcon(PanelInterno.class.getResource(nombreImagen)).getImage());
	}

	public void setImagen(Image nuevaImagen) {
		this.imagen = nuevaImagen;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Stretches the image to the panel's current size on every paint, so the aspect ratio is
		// not kept.
		g.drawImage(imagen, 0, 0, getWidth(), getHeight(), this);
	}
}
