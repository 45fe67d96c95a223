package com.talvonia.httpdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Flights of an order as the server lists them with their cabins and prices: a flight and its legs. */
public class CabinPrice implements Serializable {

	private static final long serialVersionUID = 1L;

	/** One flight of the trip: its label (去程/返程), title (the route), date (yyyy-MM-dd) and legs. */
	public static class Flight implements Serializable {
		private static final long serialVersionUID = 1L;
		private String label = "", title = "", date = "";
		private List<Fly> flyList = new ArrayList<Fly>();

		public String getLabel() { return label; }
		public String getTitle() { return title; }
		public String getDate() { return date; }
		public List<Fly> getFlyList() { return flyList; }
	}

	/** One leg: carrier code, flight number and departure time. */
	public static class Fly implements Serializable {
		private static final long serialVersionUID = 1L;
		private String carrier = "", flightNumber = "", time = "";

		public String getCarrier() { return carrier; }
		public String getFlightNumber() { return flightNumber; }
		public String getTime() { return time; }
	}
}
