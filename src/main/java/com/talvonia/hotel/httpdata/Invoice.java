package com.talvonia.hotel.httpdata;

import java.io.Serializable;

/** The invoice of an airport-product order, kept with its detail (nothing reads its content yet). */
public class Invoice implements Serializable {

	private static final long serialVersionUID = 1L;
}
