package com.talvonia.httpdata;

import java.io.Serializable;

/** A tip the server attaches to an airport-product order or its payment (nothing reads its content yet). */
public class Tip implements Serializable {

	private static final long serialVersionUID = 1L;
}
