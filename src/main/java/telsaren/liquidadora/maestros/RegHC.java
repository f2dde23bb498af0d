/*
 * Holds one record as a mutable bean: ids, a work date both as text and as java.sql.Date, three
 * more dates, an integer amount, a validation flag, an origin string, audit timestamps and user,
 * plus display strings. It has only getters and setters, and no method checks or converts values,
 * so any link between fields is up to the caller.
 */
package telsaren.liquidadora.maestros;

import java.sql.Date;
import java.sql.Timestamp;

public class RegHC {

	private int rhc_id;
	private int rhc_cnd;
	/**
	 * Text form of the work date; setFechaTrabajo writes rhc_dft on its own, so the two can
	 * disagree.
	 */
	private String rhc_sft;
	private Date rhc_dft;
	private Date rhc_dfi;
	private Date rhc_dfc;
	/**
	 * Amount as an int; impformat holds a separate text version that nothing here derives from it.
	 */
	private int rhc_imp;
	private boolean rhc_val;
	private String rhc_ori;
	private Timestamp rhc_falta;
	private Timestamp rhc_fmodif;
	private int aud_user;
	private String impformat;
	private String fechaS;
	private String nombrecompleto;
	
	/**
	 * Starts at 2 on every new instance, where RegIN starts at 1, and stays so unless setTipo is
	 * called.
	 */
	private int tipo = 2;
	/**
	 * Preset to the literal IB10 for each new instance; setEmpresa replaces it.
	 */
	private String empresa = "IB10";
	
	
	
	
	public void setId (int id) {
		this.rhc_id = id;
	}
	public void setConductorId (int cond) {
		this.rhc_cnd = cond;
	}
	public void setFechaTrabajoOri (String sfec) {
		this.rhc_sft = sfec;
	}
	public void setFechaTrabajo (Date fec) {
		this.rhc_dft = fec;
	}
	public void setFechaIngreso (Date fec) {
		this.rhc_dfi = fec;
	}
	public void setFechaCaja (Date fec) {
		this.rhc_dfc = fec;
	}
	public void setImporte (int importe) {
		this.rhc_imp = importe;
	}
	public void setValidado (boolean b) {
		this.rhc_val = b;
	}
	public void setCajaOrigen (String sOri) {
		this.rhc_ori = sOri;
	}
	public void setFechaAlta (Timestamp fec) {
		this.rhc_falta = fec;
	}
	public void setFechaModificacion (Timestamp fec) {
		this.rhc_fmodif = fec;
	}
	public void setUsuario (int u) {
		this.aud_user = u;
	}
	public int getId () {
		return this.rhc_id;
	}
	public int getConductorId () {
		return this.rhc_cnd;
	}
	public String getFechaTrabajoOri  () {
		return this.rhc_sft;
	}
	public Date getFechaTrabajo  () {
		return this.rhc_dft;
	}
	public Date getFechaIngreso  () {
		return this.rhc_dfi;
	}
	public Date getFechaCaja  () {
		return this.rhc_dfc;
	}
	public int getImporte  () {
		return this.rhc_imp;
	}
	public boolean getValidado  () {
		return this.rhc_val;
	}
	public String getCajaOrigen  () {
		return this.rhc_ori;
	}
	public Timestamp getFechaAlta  () {
		return this.rhc_falta;
	}
	public Timestamp getFechaModificacion  () {
		return this.rhc_fmodif;
	}
	public int getUsuario  () {
		return this.aud_user;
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
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	
}
