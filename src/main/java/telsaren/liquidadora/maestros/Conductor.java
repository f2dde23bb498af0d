/*
 * Holds one driver's data as a plain bean: an integer id, a name, a date and two amounts kept as
 * strings, so whatever format the amounts carry is set by the caller.
 */
package telsaren.liquidadora.maestros;

import java.sql.Date;

public class Conductor {
	private int cnd_id;
	private String saldo;
	private String importealiquidar;
	private String nombre;
	private Date fecha;
	
	public int getCnd_id() {
		return cnd_id;
	}
	public void setCnd_id(int cnd_id) {
		this.cnd_id = cnd_id;
	}
	
	public String getImportealiquidar() {
		return importealiquidar;
	}
	public void setImportealiquidar(String importealiquidar) {
		this.importealiquidar = importealiquidar;
	}
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	/**
	 * Writes the same cnd_id field as setCnd_id, so either pair of accessors reads and updates one
	 * value.
	 */
	public void setConductorId (int ci) {
		this.cnd_id = ci;
	}
	public void setSaldo (String s) {
		this.saldo = s;
	}
	public void setNombre(String nom) {
		this.nombre = nom;
	}
	public int getConductorId () {
		return this.cnd_id;
	}
	public String getSaldo () {
		return this.saldo;
	}
	public String getNombre () {
		return this.nombre;
	}
}
