/*
 * Holds one record as a mutable bean: a string row id, a work date, an integer amount, driver,
 * company, sequence, car and currency fields, an audit timestamp and user, a running balance and
 * display strings. Setters store values as given and getters return them; nothing computes
 * saldo_acumulado or impformat from the amount.
 */
package telsaren.liquidadora.maestros;

import java.sql.Date;
import java.sql.Timestamp;

public class RegIN {
	private String row_id;
	private Date rin_dft;
	private int importe ;
	private int cnd_id ;
	/**
	 * Integer company code, separate from the string empresaint; setEmpresa and getEmpresa touch
	 * only this one.
	 */
	private int empresa ;
	private int seq_ses ;
	private String coche ;
	private String moneda ;
	private Timestamp falta ;
	private int aud_user ;
	private String impformat;
	private String fechaS;
	private String nombrecompleto;
	
	/**
	 * Starts at 1 for each new instance, where RegHC starts at 2.
	 */
	private int tipo = 1;
	/**
	 * Preset to the literal IB10; setEmpresaint changes it and leaves the int empresa field
	 * untouched.
	 */
	private String empresaint = "IB10";
	
	
	/**
	 * Running balance set through setSaldoAcumulado; it stays 0 until that call, since int fields
	 * default to zero.
	 */
	private int saldo_acumulado;
	public void setRowId (String ri) {
		this.row_id = ri;
	}
	public void setFechaTrabajo (Date fec) {
		this.rin_dft = fec;
	}
	public void setImporte (int imp) {
		this.importe= imp;
	}
	public void setConductorId (int ci) {
		this.cnd_id = ci;
	}
	public void setSaldoAcumulado (int sa) {
		this.saldo_acumulado = sa;
	}
	public void setUsuario (int u) {
		this.aud_user= u;
	}
	public String getRowId () {
		return this.row_id;
	}
	public Date getFechaTrabajo () {
		return this.rin_dft;
	}
	public int getImporte () {
		return this.importe;
	}
	public int getConductorId () {
		return this.cnd_id;
	}
	public int getSaldoAcumulado () {
		return this.saldo_acumulado;
	}
	public int getUsuario () {
		return this.aud_user;
	}
	public void setEmpresa(int emp) {
		this.empresa = emp;
	}
	public void setSeqSes(int ss) {
		this.seq_ses = ss;
	}
	public void setCoche(String co) {
		this.coche = co;
	}
	public void setMoneda(String m) {
		this.moneda = m;
	}
	public void setFechaAlta(Timestamp ts) {
		this.falta = ts;
	}
	public int getEmpresa() {
		return this.empresa ;
	}
	public int getSeqSes() {
		return this.seq_ses ;
	}
	public String getCoche() {
		return this.coche ;
	}
	public String getMoneda() {
		return this.moneda ;
	}
	public Timestamp getFechaAlta() {
		return this.falta ;
	}
	public String getImpformat() {
		return impformat;
	}
	public void setImpformat(String impformat) {
		this.impformat = impformat;
	}
	public String getFechaS() {
		return fechaS;
	}
	public void setFechaS(String fechaS) {
		this.fechaS = fechaS;
	}
	public String getNombrecompleto() {
		return nombrecompleto;
	}
	public void setNombrecompleto(String nombrecompleto) {
		this.nombrecompleto = nombrecompleto;
	}
	
	public int getTipo() {
		return tipo;
	}
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}
	public String getEmpresaint() {
		return empresaint;
	}
	public void setEmpresaint(String empresaint) {
		this.empresaint = empresaint;
	}
}
