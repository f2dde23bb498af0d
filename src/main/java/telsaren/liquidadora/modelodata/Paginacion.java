package telsaren.liquidadora.modelodata;

import atributos.Parametros;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.log4j.Logger;

public class Paginacion {

	//Esta clase sirve para gestionar la paginación-.
	private static int LR_PAGE_SIZE = 0;
	private TableRowSorter<TableModel> sorter = null;	
	private DefaultTableModel model= null;
	public int endPageIndex = 0,maxPageIndex=0;
	private int rowCount=0;
	public static Logger informe = Logger.getLogger(Paginacion.class.getName());
	
	public Paginacion(DefaultTableModel model, JTable tabla){			
		this.model=model;			
		sorter = new TableRowSorter<TableModel>(this.model);
		tabla.setRowSorter(sorter);
		rowCount=model.getRowCount();
		// Starts on page 1 with Parametros.filas rows per page.
		initLinkBox(Parametros.filas, 1);//Le pasamos en principio estos parametros
	}
	
	//Pasamos el tamaño de la página con la que se mostrará.
	private void initLinkBox(int tamPagina, int indexActualPag) {
		
		try {
			// The page index passed to the filter is zero-based, so the 1-based page number is
			// reduced by one.
			sorter.setRowFilter(makeRowFilter(tamPagina, indexActualPag - 1));
			int startPageIndex = indexActualPag - LR_PAGE_SIZE;
			
			if (startPageIndex <= 0)
				startPageIndex = 1;
			
			// Rounds up: 25 rows at 10 per page gives 2 + 1 = 3 pages; 20 rows gives exactly 2.
			int v = rowCount % tamPagina == 0 ? 0 : 1;
			maxPageIndex = rowCount / tamPagina + v;
			endPageIndex = indexActualPag + LR_PAGE_SIZE - 1;
			if (endPageIndex > maxPageIndex)
				endPageIndex = maxPageIndex;
		} catch (Exception e) {
			e.printStackTrace();
			informe.error("Error en el inicio de control de paginación:"+e.getMessage());
		}
	}
	
	//Va hacia la página siguiente y filtra los datos
	public void siguiente(int tamPagPorBoton,int siguientePagBoton){
		initLinkBox(tamPagPorBoton, siguientePagBoton);
	}
	
	//vuelve a la página previa y filtramos
	public void atras(int tamPagPorBoton, int paginaAnteriorBoton) {
		initLinkBox(tamPagPorBoton, paginaAnteriorBoton);
	}
	
	/**
	 * Keeps model rows [indice*size, indice*size+size); e.g. indice 2, size 10 shows rows 20 to
	 * 29. Uses model row numbers, not view order.
	 */
	private RowFilter<TableModel, Integer> makeRowFilter(final int tamPagListaB, final int indice) {
	try{
		return new RowFilter<TableModel, Integer>() {
			@Override
			//Comprueba si la fila debe ser incluida o no.
			public boolean include(
					Entry<? extends TableModel, ? extends Integer> entry) {
				//Se obtiene el identificador de entrada y se guarda
				//en las variables ei bien como int.
				int ei = entry.getIdentifier();
				//En la siguiente línea se comprueba si la entrada está
				//en el rango que se visualizará en una determinada página.
				if (indice*tamPagListaB <= ei
						&& ei < indice*tamPagListaB + tamPagListaB)
					return true;
				else
					return false;
			}
		};
	} catch (Exception e) {
		e.printStackTrace();
		informe.error("Error en el filtrado de la pagina: "+e.getMessage());
	}
	return null;
	}		
}
