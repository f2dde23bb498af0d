/*
 * Builds an undecorated 800x600 frame, left edge at x=800, that shows a CONDUCTOR line, a balance
 * taken from GestionDatos.haber and two tables of Importe/Fecha rows taken from
 * GestionDatos.mRegHC and GestionDatos.mRegIn. The constructor reads those static fields once, so
 * the frame shows the values present when it is created. Every component is placed by absolute
 * bounds on a PanelInterno content pane with a null layout. Labels, buttons, models and tables
 * that callers fill or wire are public fields. tomaRender gives both tables one shared
 * RenderTabla, so their rows alternate in colour.
 */
package telsaren.liquidadora.gui.views;

import telsaren.liquidadora.modelodata.GestionDatos;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class JFramemovimientos extends JFrame 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Created in the constructor and used as the frame's content pane; all visible components are
	 * added to it.
	 */
	private PanelInterno contentPane = null;
	/**
	 * Holds the rows of tableliquidado, built from GestionDatos.mRegHC with the two columns
	 * Importe and Fecha.
	 */
	public DefaultTableModel modeloliquidado = null;
	/**
	 * Holds the rows of tablependiente, built from GestionDatos.mRegIn with the same two columns.
	 */
	public DefaultTableModel modelopendiente = null;
    private RenderTabla render = null; 
    /**
     * Starts with empty text; it is public so that code outside the constructor can fill it in.
     */
    public JLabel conductor= null;
	public JLabel lblImporte_1 = null;
	public JButton deposito = null;
	public JButton siguiente = null;
	public JButton atras = null;
	private JLabel lblNewLabel_2 = null;
	private JLabel lblNewLabel_3 = null;
	/**
	 * Both tables are added straight to the content pane with no scroll pane, so no column header
	 * is drawn; panels 3 to 6 carry the Importe and Fecha headings instead.
	 */
	public JTable tableliquidado,tablependiente;
	public String idconductor ="";
	public String fecha="";
	public String importe ="";
	/**
	 * Copied from the constructor argument and shown once as the text of the conex label.
	 */
	public String conexion = "";
	public JLabel conex = null;
	/**
	 * One logger shared by all instances; it records failures while the table models are being
	 * built.
	 */
	public static Logger informe = Logger.getLogger(JFramemovimientos.class.getName());
	
	public JFramemovimientos(String conexion)
	{
		// Assigned before the conex label is created, because that label takes its text from this
		// field; changing the field later does not change the label.
		this.conexion = conexion;
		setUndecorated(true);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Putting the left edge at x=800 places this frame directly to the right of an 800px-wide
		// area that starts at the origin.
		setBounds(800, 0, 800, 600);
		this.contentPane = new PanelInterno("/telsaren/liquidadora/gui/resources/Background.png");
		this.contentPane.setName("movimientos");
		this.contentPane.setBackground(Color.WHITE);
		this.contentPane.setForeground(Color.WHITE);
		this.contentPane.setBorder(null);
		setContentPane(contentPane);
		
		JLabel lblNewLabel = new JLabel("CONDUCTOR:");
		lblNewLabel.setBounds(51, 84, 180, 30);
		lblNewLabel.setFont(new Font("Arial", Font.BOLD, 26));
		
		this.conductor = new JLabel("");
		this.conductor.setBounds(237, 84, 562, 30);
		conductor.setName("detalle");
		this.conductor.setFont(new Font("Arial", Font.BOLD, 26));
		
		JLabel lblNewLabel_1 = new JLabel("SALDO PENDIENTE Y MOVIMIENTOS");
		lblNewLabel_1.setBounds(155, 24, 468, 30);
		lblNewLabel_1.setForeground(Color.WHITE);
		lblNewLabel_1.setFont(new Font("Arial", Font.BOLD, 26));
		
		
		// One renderer instance serves both tables, which works because RenderTabla returns a new
		// label on each call.
		this.render = new RenderTabla();
		this.tableliquidado = new JTable();
		this.tableliquidado.setBounds(93, 323, 284, 242);
		this.tableliquidado.setFont(new Font("Arial", Font.PLAIN, 11));
		
		try
		{
			// Reporting String for both columns makes JTable use the String renderer set in
			// tomaRender, and neither column of this model can be edited.
			this.modeloliquidado = new DefaultTableModel(GestionDatos.mRegHC,new String[]{"Importe","Fecha"})
			{
				Class[] columnTypes = new Class[] 
				{ String.class, String.class};
	            public Class getColumnClass(int columnIndex) 
	            { return columnTypes[columnIndex]; }

	            boolean[] columnEditables = new boolean[] 
	       		{ false, false };
	            public boolean isCellEditable(int row, int column)
	       		{ return this.columnEditables[column]; }
			};
		}
		catch(Exception exc)
		{
			informe.error("Error en la construcción de la tabla en la parte de expendedoras: " +exc.getMessage());
		}
		this.tableliquidado.setModel(modeloliquidado);		
		// Indexes 0 and 1 depend on the two-column model set above. Resizing is turned off so that
		// both columns stay at 80px.
		this.tableliquidado.getColumnModel().getColumn(0).setResizable(false);
		this.tableliquidado.getColumnModel().getColumn(0).setPreferredWidth(80);
		this.tableliquidado.getColumnModel().getColumn(1).setResizable(false);
		this.tableliquidado.getColumnModel().getColumn(1).setPreferredWidth(80);
		
		this.tableliquidado.setShowHorizontalLines(false);
		this.tableliquidado.setShowVerticalLines(false);
		this.tableliquidado.setOpaque(false);
		this.tableliquidado.setBackground(Color.WHITE);
		this.tableliquidado.setRowMargin(3);
		// Each row is 24px high, so the 242px-high table shows 10 full rows (242 / 24 = 10.08).
		this.tableliquidado.setRowHeight(24);
		tomaRender(this.tableliquidado, this.render);
		
		
		this.tablependiente = new JTable();
	this.tablependiente.setBounds(413, 323, 280, 241);

			this.tablependiente.setShowVerticalLines(false);
			this.tablependiente.setShowHorizontalLines(false);
			this.tablependiente.setOpaque(false);
		
		try
		{
			// Same columns as the first model, but isCellEditable returns true for column 1
			// (Fecha) and false for column 0 (Importe).
			this.modelopendiente = new DefaultTableModel(GestionDatos.mRegIn,new String[]{"Importe","Fecha"})
			{
				Class[] columnTypes = new Class[] 
				{ String.class, String.class};
	            public Class getColumnClass(int columnIndex) 
	            { return columnTypes[columnIndex]; }

	            boolean[] columnEditables = new boolean[] 
	       		{ false, true };
	            public boolean isCellEditable(int row, int column)
	       		{ return this.columnEditables[column]; }
			};
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			informe.error("Error en la construcción de la tabla en la parte de liquidadoras: " +exc.getMessage());
		}
		this.tablependiente.setModel(modelopendiente);		
		this.tablependiente.getColumnModel().getColumn(0).setResizable(false);
		this.tablependiente.getColumnModel().getColumn(0).setPreferredWidth(80);
		this.tablependiente.getColumnModel().getColumn(1).setResizable(false);
		this.tablependiente.getColumnModel().getColumn(1).setPreferredWidth(80);
		this.tablependiente.setFont(new Font("Arial", Font.PLAIN, 11));
		this.tablependiente.setBackground(Color.WHITE);
		this.tablependiente.setRowHeight(24);
		this.tablependiente.setRowMargin(3);
		tomaRender(this.tablependiente, this.render);

		// For example, a haber of "12.50" gives "Saldo: 12.50 EUROS"; a null or empty haber leaves
		// only "Saldo: ".
		String saldo = GestionDatos.haber;
		String frasesaldo = "Saldo: ";
		if (saldo!=null && !saldo.equalsIgnoreCase("")){
			frasesaldo = frasesaldo.concat(saldo).concat(" EUROS");
		}
		JLabel title = new JLabel(frasesaldo);
		title.setFont(new Font("Arial",Font.PLAIN,24));
		// A null border argument makes TitledBorder use the look-and-feel's default titled border,
		// drawn with an empty title, so only the frame around the text appears.
		title.setBorder(new TitledBorder(null, "", TitledBorder.LEADING 
				                                  , TitledBorder.CENTER, null, null));
		// The default FlowLayout of the JPanel centres the balance label inside this 360x34
		// light-blue box.
		JPanel panel = new JPanel();
		panel.setBounds(51, 154, 360, 34);
		panel.setBackground(new Color(173, 216, 230));
		panel.add(title);
		
		this.deposito = new JButton(new ImageIcon(JFramemovimientos.class.getResource("/telsaren/liquidadora/gui/resources/IniciarDeposito.png")));
		this.deposito.setBounds(615, 154, 174, 39);
		deposito.setName("deposito");
		this.deposito.setOpaque(false);
		this.deposito.setForeground(Color.WHITE);
		this.deposito.setBackground(Color.WHITE);
		this.deposito.setBorderPainted(false);
		
		// Title bars for the two tables: panel_1 spans x 93 to 377, the same as tableliquidado (93
		// + 284), and panel_2 starts at x 417, near tablependiente at 413.
		JPanel panel_1 = new JPanel();
		panel_1.setBounds(93, 215, 284, 40);
		panel_1.setBackground(SystemColor.textHighlight);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBounds(417, 215, 280, 39);
		panel_2.setBackground(SystemColor.textHighlight);
		
		// panel_4 (x 93 to 231) and panel_3 (x 241 to 377) head the Importe and Fecha columns of
		// tableliquidado. Under the null layout only the bounds count, and the maximum size is not
		// used.
		JPanel panel_3 = new JPanel();
		panel_3.setBounds(241, 273, 136, 39);
		panel_3.setMaximumSize(new Dimension(50, 50));
		panel_3.setBackground(SystemColor.controlHighlight);
		
		JPanel panel_4 = new JPanel();
		panel_4.setBounds(93, 273, 138, 39);
		panel_4.setMaximumSize(new Dimension(50, 50));
		panel_4.setBackground(SystemColor.controlHighlight);
		
		// panel_6 (x 417 to 548) and panel_5 (x 558 to 697) head the Importe and Fecha columns of
		// tablependiente.
		JPanel panel_5 = new JPanel();
		panel_5.setBounds(558, 274, 139, 37);
		panel_5.setBackground(SystemColor.controlHighlight);
		
		JPanel panel_6 = new JPanel();
		panel_6.setBounds(417, 274, 131, 38);
		panel_6.setBackground(SystemColor.controlHighlight);
		this.conex = new JLabel(this.conexion);
		conex.setBounds(185, 576, 117, 14);
		conex.setName("conex");
		
		// Together with atras at y=256 and siguiente at y=358, this exit-icon button forms a
		// column of 70px-wide icon buttons along the left edge at x=0.
		JButton btnNewButton = new JButton("");
		btnNewButton.setBounds(0, 464, 70, 47);
		btnNewButton.setIcon(new ImageIcon(JFramemovimientos.class.getResource("/telsaren/liquidadora/gui/resources/salird.png")));
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setBorderPainted(false);
		
		JLabel lblImporte = new JLabel("Importe");
        lblImporte.setFont(new Font("Arial", Font.PLAIN, 24));
		panel_6.add(lblImporte);
		
		JLabel label_1 = new JLabel("Fecha");
		panel_5.add(label_1);
		label_1.setMaximumSize(new Dimension(80, 24));
		label_1.setFont(new Font("Arial", Font.PLAIN, 24));
		label_1.setBorder(null);
		label_1.setBackground(SystemColor.desktop);
		
		JLabel lblNewLabel_4 = new JLabel("Importe");
		panel_4.add(lblNewLabel_4);
		lblNewLabel_4.setBackground(SystemColor.desktop);
		lblNewLabel_4.setBorder(null);
		lblNewLabel_4.setFont(new Font("Arial", Font.PLAIN, 24));
		lblNewLabel_4.setMaximumSize(new Dimension(80, 24));
		
		JLabel lblNewLabel_5 = new JLabel("Fecha");
		panel_3.add(lblNewLabel_5);
		lblNewLabel_5.setBackground(SystemColor.desktop);
		lblNewLabel_5.setBorder(null);
		lblNewLabel_5.setFont(new Font("Arial", Font.PLAIN, 24));
		lblNewLabel_5.setMaximumSize(new Dimension(80, 24));
		
		// This title goes over tablependiente, whose rows come from mRegIn, and lblNewLabel_2
		// below goes over tableliquidado, whose rows come from mRegHC.
		this.lblNewLabel_3 = new JLabel("Ingresos(Liquidadora)");
		lblNewLabel_3.setForeground(Color.WHITE);
		lblNewLabel_3.setBackground(SystemColor.textHighlight);
		panel_2.add(lblNewLabel_3);
		lblNewLabel_3.setFont(new Font("Arial", Font.PLAIN, 26));
		
		this.lblNewLabel_2 = new JLabel("Recaudaciones(Expe.)");
		lblNewLabel_2.setForeground(Color.WHITE);
		panel_1.add(lblNewLabel_2);
		lblNewLabel_2.setBackground(SystemColor.activeCaption);
		lblNewLabel_2.setFont(new Font("Arial", Font.PLAIN, 26));

		// A new TYPE_INT_ARGB image starts fully transparent, so the cursor made from it is
		// invisible over the content pane.
		BufferedImage cursorImg = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		// Create a new blank cursor.
		Cursor blankCursor = Toolkit.getDefaultToolkit().createCustomCursor(cursorImg, new Point(0, 0), "blank cursor");
		this.contentPane.setCursor(blankCursor);
		// With a null layout each component is drawn at the bounds set on it earlier, and nothing
		// is resized when the frame changes size.
		contentPane.setLayout(null);
		contentPane.add(lblNewLabel);
		contentPane.add(this.conductor);
		contentPane.add(panel);
		contentPane.add(panel_4);
		contentPane.add(panel_3);
		contentPane.add(this.tableliquidado);
		contentPane.add(panel_1);
		contentPane.add(this.tablependiente);
		contentPane.add(panel_2);
		contentPane.add(panel_6);
		contentPane.add(panel_5);
		
		contentPane.add(this.deposito);
		contentPane.add(this.conex);
		contentPane.add(lblNewLabel_1);
		contentPane.add(btnNewButton);
		
		this.siguiente = new JButton("");
		this.siguiente.setIcon(new ImageIcon(JFramemovimientos.class.getResource("/telsaren/liquidadora/gui/resources/adelante.png")));
		this.siguiente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
			}
		});
		this.siguiente.setBorder(null);
		this.siguiente.setBorderPainted(false);
		this.siguiente.setBackground(Color.WHITE);
		this.siguiente.setBounds(0, 358, 70, 39);
		contentPane.add(this.siguiente);
		
		this.atras = new JButton("");
		this.atras.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
			}
		});
		this.atras.setIcon(new ImageIcon(JFramemovimientos.class.getResource("/telsaren/liquidadora/gui/resources/atras.png")));
		this.atras.setBorder(null);
		this.atras.setBorderPainted(false);
		this.atras.setBackground(Color.WHITE);
		this.atras.setBounds(0, 256, 70, 39);
		contentPane.add(this.atras);
		
		// A red, bold line that starts empty, placed between the CONDUCTOR row (y 84) and the
		// balance panel (y 154); callers set its text through the public field.
		this.lblImporte_1 = new JLabel("");
		lblImporte_1.setForeground(Color.RED);
		lblImporte_1.setFont(new Font("Arial", Font.BOLD, 20));
		lblImporte_1.setBounds(51, 114, 706, 34);
		contentPane.add(lblImporte_1);
	}
	/**
	 * Does nothing for a null table. The renderer is registered for both String and Integer cells,
	 * and because both models report String, it is the String registration that takes effect here.
	 */
	public void tomaRender(JTable t, TableCellRenderer render) {
		if (t == null)
			return;
		t.setDefaultRenderer(String.class, render);
		t.setDefaultRenderer(Integer.class, render);
	}
	
	/**
	 * Builds a new two-element array of lowercase column keys on every call.
	 */
	private String[] getColumnas()
	{		
		String [] columna = new String []{"importe","fecha"};
		return columna;
	}

}
