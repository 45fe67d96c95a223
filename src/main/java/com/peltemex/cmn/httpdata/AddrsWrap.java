package com.peltemex.cmn.httpdata;

import java.util.List;

/**
 * Reply data of the hotel server, read by AddrsWrapParser.
 */
public class AddrsWrap {
	private List<Addr> list;

	public void setList(List<Addr> list) { this.list = list; }
}
