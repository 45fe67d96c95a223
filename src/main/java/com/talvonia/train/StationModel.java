package com.talvonia.train;

import java.io.Serializable;

/**
 * A train station: its name and its code (the code the train query takes).
 */
public class StationModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String code;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
