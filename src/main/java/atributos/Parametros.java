/*
 * Holds one shared integer constant, filas, fixed at 10.
 */
package atributos;

public class Parametros {

	public static final int filas=10;
	
}
