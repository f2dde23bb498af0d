/*
 * Carries two amounts and two dates, all kept as strings, for a balance to settle and a pending
 * one; the class neither parses nor checks them, so callers decide the format and an unset field
 * stays null.
 */
package telsaren.liquidadora.maestros;

public class Saldo {
	private String saldoliquidar;
	private String saldopendiente;
	private String fechaliquidar;
	private String fechapendiente;
	
	public String getSaldoliquidar() {
		return saldoliquidar;
	}
	public void setSaldoliquidar(String saldoliquidar) {
		this.saldoliquidar = saldoliquidar;
	}
	public String getSaldopendiente() {
		return saldopendiente;
	}
	public void setSaldopendiente(String saldopendiente) {
		this.saldopendiente = saldopendiente;
	}
	public String getFechaliquidar() {
		return fechaliquidar;
	}
	public void setFechaliquidar(String fechaliquidar) {
		this.fechaliquidar = fechaliquidar;
	}
	public String getFechapendiente() {
		return fechapendiente;
	}
	public void setFechapendiente(String fechapendiente) {
		this.fechapendiente = fechapendiente;
	}

	
}
