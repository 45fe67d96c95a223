package com.talvonia.view;

import java.io.Serializable;

/**
 * One row of a flight's detail: label and text; kind is "airline", "airport", "weather" or empty,
 * and airline and airport rows carry their introduction and phone.
 */
class FlightStop implements Serializable {
	String kind;
	String label;
	String text;
	String info;
	String phone;
}
