/*
 * Checks paging of a 25-row model, ten rows at a time.
 */
package telsaren.liquidadora.modelodata;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class PaginacionTest {

	@Test
	public void paginaDeDiezEnDiez() {
		DefaultTableModel modelo = new DefaultTableModel(25, 2);
		JTable tabla = new JTable(modelo);
		Paginacion paginacion = new Paginacion(modelo, tabla);
		// 25 rows make three pages, the last holding five rows.
		assertEquals(3, paginacion.maxPageIndex);
		assertEquals(10, tabla.getRowCount());
		// Page 2 starts at model row 10, and page 3 shows the remaining five.
		paginacion.siguiente(10, 2);
		assertEquals(10, tabla.getRowCount());
		assertEquals(10, tabla.convertRowIndexToModel(0));
		paginacion.siguiente(10, 3);
		assertEquals(5, tabla.getRowCount());
	}
}
