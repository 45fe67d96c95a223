package com.talvonia.hotel.httpdata;

import java.util.ArrayList;

/** Entries of a server reply (pay ways, banks, saved cards...), in the server's order. */
public class DataList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;
}
