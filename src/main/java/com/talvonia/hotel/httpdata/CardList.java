package com.talvonia.hotel.httpdata;

/** The list that a pay option holds (pay ways, coupons, banks, saved cards); a DataList. */
public class CardList<T> extends DataList<T> {

	private static final long serialVersionUID = 1L;
}
