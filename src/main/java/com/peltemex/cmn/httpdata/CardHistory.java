package com.peltemex.cmn.httpdata;

import java.util.Objects;

/**
 * Reply data of the hotel server, read by CardHistoryParser.
 */
public class CardHistory {
	private int cdtype;
	private String cdid;
	private String shortno;
	private String tail;
	private String holdername;
	private String holderphone;
	private String identify;
	private String idtype;
	private String bankid;
	private String bank;
	private int isnewuser;

	public int getCdtype() { return cdtype; }
	public void setCdtype(int cdtype) { this.cdtype = cdtype; }
	public String getCdid() { return cdid; }
	public void setCdid(String cdid) { this.cdid = cdid; }
	public String getShortno() { return shortno; }
	public void setShortno(String shortno) { this.shortno = shortno; }
	public String getTail() { return tail; }
	public void setTail(String tail) { this.tail = tail; }
	public String getHoldername() { return holdername; }
	public void setHoldername(String holdername) { this.holdername = holdername; }
	public String getHolderphone() { return holderphone; }
	public void setHolderphone(String holderphone) { this.holderphone = holderphone; }
	public void setIdentify(String identify) { this.identify = identify; }
	public String getIdtype() { return idtype; }
	public void setIdtype(String idtype) { this.idtype = idtype; }
	public String getBankid() { return bankid; }
	public void setBankid(String bankid) { this.bankid = bankid; }
	public void setBank(String bank) { this.bank = bank; }
	public int getIsnewuser() { return isnewuser; }
	public void setIsnewuser(int isnewuser) { this.isnewuser = isnewuser; }

	public CardHistory() {
	}

	public CardHistory(String cdid) {
		this.cdid = cdid;
	}

	/** Equal when the cdid is the same. */
	@Override
	public boolean equals(Object o) { return o instanceof CardHistory && Objects.equals(cdid, ((CardHistory) o).cdid); }

	@Override
	public int hashCode() { return Objects.hashCode(cdid); }
}
