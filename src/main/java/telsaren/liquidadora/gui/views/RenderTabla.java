/*
 * Draws each table cell as a new opaque, right-aligned JLabel that shows the cell's String value,
 * with even rows light blue and odd rows white.
 */
package telsaren.liquidadora.gui.views;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class RenderTabla extends JLabel implements TableCellRenderer 
{
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) 
	{
		Color customcolorazul = new Color(218,238,243);
		JLabel etiqueta = new JLabel();
		// Row 0 is blue (218, 238, 243), row 1 white, row 2 blue again; the selection and focus
		// flags are not used.
		if(row%2==0)etiqueta.setBackground(customcolorazul);
		else etiqueta.setBackground( Color.WHITE ); 
		etiqueta.setHorizontalAlignment(SwingConstants.RIGHT);
		etiqueta.setOpaque(true);
		etiqueta.setText( (String)value);
		return etiqueta; 
	}

}
