package com.talvonia.httpdata;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's passengers as the server keeps them (Settings' passengers row).
 */
public class Passenger extends BaseData {

	private static final long serialVersionUID = 1L;

	private List<FlightPassenger> listPs = new ArrayList<FlightPassenger>();

	public List<FlightPassenger> getListPs() {
		return listPs;
	}
}
