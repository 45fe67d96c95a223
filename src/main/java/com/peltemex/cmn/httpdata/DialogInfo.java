package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by DialogInfoParser.
 */
public class DialogInfo {
	private int dialogstatus;
	private String dialogtext;

	public void setDialogstatus(int dialogstatus) { this.dialogstatus = dialogstatus; }
	public void setDialogtext(String dialogtext) { this.dialogtext = dialogtext; }
}
