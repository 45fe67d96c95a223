package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by BdAddrGroupParser.
 */
public class BdAddrGroup {
	private List<BdAddrs> list;

	public void setList(List<BdAddrs> list) { this.list = list; }
}
