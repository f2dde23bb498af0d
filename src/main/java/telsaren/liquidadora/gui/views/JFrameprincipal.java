/*
 * Builds the undecorated 800x600 login frame, left edge at x=800, where a barcode or, manually, a
 * user number, a date and a password are typed in. The constructor first creates and styles every
 * field, label and button, then adds them all to a PanelInterno content pane with a null layout,
 * so each position comes only from its bounds. Inputs, the error label and the navigation buttons
 * are public fields for other code to read and wire. setImagen passes background changes on to the
 * content pane.
 */
package telsaren.liquidadora.gui.views;

import telsaren.liquidadora.util.JTextFieldLimit;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class JFrameprincipal extends JFrame 
{

	private static final long serialVersionUID = 1L;
	private PanelInterno contentPane;
	public JTextField usuario,fecha;
	public JPasswordField pass;
	public JTextField codigo;
	public JLabel infoerror;
	public JLabel lblUsuario;
	public JLabel lblFecha;
	public JLabel lblCodigoBarras;
	public JButton salir;
	public JButton pasarmanual;
	/**
	 * Starts at 0.00 with scale 2; nothing in this frame changes it.
	 */
	public BigDecimal saldo = new BigDecimal("0.00");
	public JTextField importe;
	private JButton btnNewButton;
	
	/**
	 * Both overloads hand the image straight to the PanelInterno content pane that the constructor
	 * creates.
	 */
	public void setImagen(String nombreImagen) 
	{	
		this.contentPane.setImagen(nombreImagen);
	}
	
	public void setImagen(Image nuevaImagen)
	{
		this.contentPane.setImagen(nuevaImagen);
	}
	
	/**
	 * Create the frame.
	 */
	public JFrameprincipal() 
	{		
		// The input fields share x=318 and sit at y 200 (codigo), 265, 316 and 368, level with
		// their labels at x=30.
		this.usuario = new JTextField();
		this.usuario.setBounds(318, 265, 138, 34);
		this.usuario.setBorder(new LineBorder(new Color(0, 0, 0))); 
		this.usuario.setName("usuario");
		
		this.fecha = new JTextField();
		this.fecha.setBounds(318, 316, 138, 34);
		this.fecha.setBorder(new LineBorder(new Color(0, 0, 0))); 
		this.fecha.setName("fecha");
		
		this.pass = new JPasswordField();
		this.pass.setBounds(318, 368, 138, 34);
		this.pass.setBorder(new LineBorder(new Color(0, 0, 0))); 
		this.pass.setName("pass");
		
		this.codigo = new JTextField();
		this.codigo.setBounds(318, 200, 290, 38);
		this.codigo.setBorder(new LineBorder(new Color(0, 0, 0)));
		this.codigo.setName("codigo");
		
		// Calling setSize and then setLocation gives the same result as setBounds(570, 145, 220,
		// 39).
		this.pasarmanual = new JButton(new ImageIcon(JFrameprincipal.class.getResource("/telsaren/liquidadora/gui/resources/manual.png")));
		pasarmanual.setSize(220, 39);
		pasarmanual.setLocation(new Point(570, 145));
		this.pasarmanual.setName("");
		this.pasarmanual.setOpaque(false);
		
		JLabel lblNewLabel = new JLabel("Introduzca codigo de barras o datos de manera manual");
		lblNewLabel.setBounds(166, 98, 499, 29);
		
		JButton validar = new JButton(new ImageIcon(JFrameprincipal.class.getResource("/telsaren/liquidadora/gui/resources/validar.png")));
		validar.setSize(203, 73);
		validar.setLocation(new Point(587, 446));
		
		// The error line runs along the bottom, 635x25 at (30, 564), and is drawn in red bold 14pt
		// further down.
		this.infoerror = new JLabel("");
		infoerror.setLocation(30, 564);
		infoerror.setSize(new Dimension(635, 25));
		this.lblUsuario = new JLabel("USUARIO(nnnn)");
		lblUsuario.setBounds(30, 268, 238, 30);
		lblUsuario.setName("labelusuario");
		this.lblFecha = new JLabel("FECHA(ddmmaa)");
		lblFecha.setBounds(30, 319, 238, 30);
		lblFecha.setName("labelfecha");
		JLabel lblContrasea = new JLabel("CONTRASEÑA(nnnn)");
		lblContrasea.setBounds(30, 371, 278, 30);
		
		JLabel lblAccesoALa = new JLabel("ACCESO A LA LIQUIDADORA");
		lblAccesoALa.setBounds(186, 19, 422, 35);
		lblAccesoALa.setBackground(Color.WHITE);
		lblAccesoALa.setForeground(Color.WHITE);
		
		this.lblCodigoBarras = new JLabel("CODIGO BARRAS");
		lblCodigoBarras.setBounds(30, 205, 238, 30);
		lblCodigoBarras.setName("labelcodigo");
		// Closing the window ends the whole JVM, not just this frame.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(800, 0, 800, 600);
		
		this.contentPane = new PanelInterno("/telsaren/liquidadora/gui/resources/Background.png");	
		this.contentPane.setName("login"); 
		this.contentPane.setBackground(Color.WHITE);
		this.contentPane.setForeground(Color.WHITE);
		this.contentPane.setBorder(null);		
		
		setContentPane(this.contentPane);	
		
		lblUsuario.setFont(new Font("Arial", Font.BOLD, 26));
		lblFecha.setFont(new Font("Arial", Font.BOLD, 26));
		lblContrasea.setFont(new Font("Arial", Font.BOLD, 26));	
		lblUsuario.setLabelFor(this.usuario);
		this.usuario.setFont(new Font("Tahoma", Font.PLAIN, 26));
		this.usuario.setColumns(6);
		// The length passed to each JTextFieldLimit matches the hint in its label: 4 for
		// USUARIO(nnnn), 6 for FECHA(ddmmaa), 4 for the password and 20 for the barcode.
		// setDocument replaces the field's document, so it must come before any text is entered.
		this.usuario.setDocument(new JTextFieldLimit(4));
		lblFecha.setLabelFor(this.fecha);
		fecha.setFont(new Font("Tahoma", Font.PLAIN, 26));
		fecha.setColumns(6);
		fecha.setDocument(new JTextFieldLimit(6));
		lblContrasea.setLabelFor(this.pass);
		pass.setFont(new Font("Tahoma", Font.PLAIN, 26));
		pass.setColumns(6);
		pass.setDocument(new JTextFieldLimit(4));
		pasarmanual.setForeground(Color.WHITE);
		pasarmanual.setBackground(Color.WHITE);
		pasarmanual.setBorderPainted(false);
		lblAccesoALa.setFont(new Font("Arial", Font.BOLD, 30));
		lblCodigoBarras.setFont(new Font("Arial", Font.BOLD, 26));
		lblCodigoBarras.setLabelFor(codigo);
		codigo.setFont(new Font("Tahoma", Font.PLAIN, 26));
		// 22 columns set the preferred width, while the document passed here is built with the
		// value 20.
		codigo.setColumns(22);
		codigo.setDocument(new JTextFieldLimit(20));
		lblNewLabel.setHorizontalAlignment(SwingConstants.LEFT);
		lblNewLabel.setForeground(Color.GRAY);
		lblNewLabel.setFont(new Font("Arial", Font.BOLD, 18));
		validar.setOpaque(false);
		validar.setForeground(Color.WHITE);
		validar.setBorderPainted(false);
		validar.setBackground(Color.WHITE);
		// Keeps a mouse click on the error label from requesting focus.
		infoerror.setRequestFocusEnabled(false);
		infoerror.setForeground(Color.RED);
		infoerror.setFont(new Font("Arial", Font.BOLD, 14));
		
		this.salir = new JButton(new ImageIcon(JFrameprincipal.class.getResource("/telsaren/liquidadora/gui/resources/volver.png")));
		salir.setSize(131, 47);
		salir.setLocation(new Point(659, 355));
		salir.setOpaque(false);
		salir.setBorderPainted(false);
		salir.setBackground(Color.WHITE);
		
		// A small 80x14 borderless field at (25, 529), named "importe"; nothing in this frame
		// fills it.
		this.importe = new JTextField();
		this.importe.setBounds(25, 529, 80, 14);
		this.importe.setBorder(null);
		this.importe.setName("importe");
		this.importe.setColumns(10);
		
		// An exit-icon button at (0, 464), the same spot as the matching button in
		// JFramemovimientos.
		btnNewButton = new JButton("");
		btnNewButton.setSize(73, 47);
		btnNewButton.setLocation(new Point(0, 464));
		btnNewButton.setIcon(new ImageIcon(JFrameprincipal.class.getResource("/telsaren/liquidadora/gui/resources/salird.png")));
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setBorderPainted(false);
		
		// Both calls have to come before the frame is shown. JRootPane.NONE means no
		// look-and-feel decorations.
		this.setUndecorated(true);
		this.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		
		// A fresh TYPE_INT_ARGB image is fully transparent, so this cursor hides the pointer over
		// the content pane.
		BufferedImage cursorImg = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		// Create a new blank cursor.
		Cursor blankCursor = Toolkit.getDefaultToolkit().createCustomCursor(cursorImg, new Point(0, 0), "blank cursor");
		this.contentPane.setCursor(blankCursor);
		this.contentPane.setLayout(null);
		this.contentPane.add(lblAccesoALa);
		this.contentPane.add(lblNewLabel);
		this.contentPane.add(this.pasarmanual);
		this.contentPane.add(validar);
		this.contentPane.add(lblUsuario);
		this.contentPane.add(lblFecha);
		this.contentPane.add(lblContrasea);
		this.contentPane.add(this.fecha);
		this.contentPane.add(this.usuario);
		this.contentPane.add(this.pass);
		this.contentPane.add(lblCodigoBarras);
		this.contentPane.add(codigo);
		this.contentPane.add(this.salir);
		this.contentPane.add(this.infoerror);
		this.contentPane.add(this.importe);
		this.contentPane.add(this.btnNewButton);
	}

}
