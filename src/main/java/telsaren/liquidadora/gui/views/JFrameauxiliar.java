/*
 * Builds an undecorated 800x600 frame at the screen origin whose content pane is a PanelInterno
 * with a background image path, holding one icon button placed near the top right by a
 * GroupLayout; main shows it on the Swing event thread.
 */
package telsaren.liquidadora.gui.views;

import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.border.EmptyBorder;

public class JFrameauxiliar extends JFrame {

	private PanelInterno contentPane;
	public JButton boton;
	
	/**
	 * Creates and shows the frame inside invokeLater so the Swing components are built on the
	 * event dispatch thread; any construction exception is only printed.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					JFrameauxiliar frame = new JFrameauxiliar();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public JFrameauxiliar() {
		setBounds(0, 0, 800, 600);
		setUndecorated(true);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		contentPane = new PanelInterno("/telsaren/liquidadora/gui/resources/Background.png");
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
				
		boton = new JButton("New button");
		boton.setBorderPainted(false);
		boton.setBorder(null);
		boton.setBackground(Color.WHITE);
		boton.setActionCommand("");
		boton.setIcon(new ImageIcon(JFrameauxiliar.class.getResource("/telsaren/liquidadora/gui/resources/limpiar.png")));
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		// The button keeps its preferred width of 229 with a 24px gap on the right, and the left
		// gap starts at 537 and can grow: 537 + 229 + 24 = 790, the 800px width less the 5px empty
		// border on each side.
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addContainerGap(537, Short.MAX_VALUE)
					.addComponent(boton, GroupLayout.PREFERRED_SIZE, 229, GroupLayout.PREFERRED_SIZE)
					.addGap(24))
		);
		// Vertically the button sits 125px below the top, with a growable gap of at least 428
		// below it.
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addGap(125)
					.addComponent(boton)
					.addContainerGap(428, Short.MAX_VALUE))
		);
		contentPane.setLayout(gl_contentPane);
	}
}
