/*
 * Holds the parts split out of a scanned barcode as strings: date, user, shift, company and
 * amount. Only the date, user and amount can be read back.
 */
package telsaren.liquidadora.maestros;

/**
 * Partes del codigo de barras escaneado: fecha, usuario, turno, empresa e importe.
 */
public class CodigoBarra {
	/**
	 * Kept as scanned text; FuncionesTest expects the six leading digits in yyMMdd order, such as
	 * 261210.
	 */
	private String fecha;
	private String usuario;
	private String turno;
	private String empresa;
	/**
	 * Raw digits; Funciones.pasarImporteaString turns them into a value such as 12.50.
	 */
	private String importe;

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	public void setTurno(String turno) {
		this.turno = turno;
	}
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	public void setImporte(String importe) {
		this.importe = importe;
	}
	public String getFecha() {
		return fecha;
	}
	public String getUsuario() {
		return usuario;
	}
	public String getImporte() {
		return importe;
	}
}
