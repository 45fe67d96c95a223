package com.talvonia.httpdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the passenger screen (CommonInfo) is given to show: the passengers.
 */
public class BunkPrice implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<FlightPassenger> listPS = new ArrayList<FlightPassenger>();

	public List<FlightPassenger> getListPS() {
		return listPS;
	}

	public void setListPS(List<FlightPassenger> listPS) {
		this.listPS = listPS == null ? new ArrayList<FlightPassenger>() : listPS;
	}
}
