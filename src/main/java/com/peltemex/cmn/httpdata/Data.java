package com.peltemex.cmn.httpdata;

/**
 * One reply of the hotel server: its head (code, desc) and its body, read by DataParser.
 */
public class Data<T> {
	private DataHead hd;
	private T bd;

	public DataHead getHd() { return hd; }
	public void setHd(DataHead hd) { this.hd = hd; }
	public T getBd() { return bd; }
	public void setBd(T bd) { this.bd = bd; }
}
