package com.peltemex.cmn.httpdata;

import java.util.ArrayList;

/**
 * A list with a name, e.g. a group of cities under its heading.
 */
public class TypedList<T> extends ArrayList<T> {
	private String name;

	public TypedList() {
	}

	public TypedList(int capacity) {
		super(capacity);
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
