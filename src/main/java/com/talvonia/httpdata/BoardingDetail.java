package com.talvonia.httpdata;

import com.talvonia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A boarding pass's detail, refreshed from the server: the pass (with its DETR part), the texts
 * under the card, the edit hint, what a share sends, the airline (code, phones) and the flight
 * (number, date, route, company; the airline's check-in parameters and refund/change rule).
 */
public class BoardingDetail extends BaseData {

	private static final long serialVersionUID = 1L;

	private final JSONObject json;
	private final Boarding boarding;
	private final BoardingInfo boardingInfo;
	private final Flight flight;

	public BoardingDetail(JSONObject json) {
		this.json = json;
		setCode(json.optInt("code"));
		setDesc(json.optString("desc"));
		boarding = new Boarding(json.optJSONObject("boarding") == null ? new JSONObject() : json.optJSONObject("boarding"));
		boardingInfo = new BoardingInfo(json.optJSONObject("airline"));
		flight = new Flight(json.optJSONObject("flight") == null ? new JSONObject() : json.optJSONObject("flight"));
	}

	public Boarding getBoarding() { return boarding; }
	public String getExtraInfo() { return json.optString("extraInfo"); }
	public String getExtraNote() { return json.optString("extraNote"); }
	/** The edit hint; null when the pass can't be edited. */
	public String getEditableInfo() { return json.isNull("editInfo") ? null : json.optString("editInfo"); }
	public ShareData getShareData() { return BoardingList.shareData(json.optJSONObject("share")); }
	public BoardingInfo getBoardingInfo() { return boardingInfo; }
	public Flight getFlight() { return flight; }

	public static class BoardingInfo {
		private final AirlineInfo airlineInfo;

		BoardingInfo(JSONObject airline) {
			airlineInfo = airline == null ? null : new AirlineInfo(airline);
		}

		public AirlineInfo getAirlineInfo() { return airlineInfo; }
	}

	/** The airline of the pass: its code and phone numbers. */
	public static class AirlineInfo {
		private final String airlineCode;
		private final List<Boarding.TelInfo> telList = new ArrayList<Boarding.TelInfo>();

		AirlineInfo(JSONObject json) {
			airlineCode = json.optString("code");
			JSONArray tels = json.optJSONArray("tels");
			for (int i = 0; tels != null && i < tels.length(); i++)
				telList.add(new Boarding.TelInfo(tels.optJSONObject(i)));
		}

		public String getAirlineCode() { return airlineCode; }
		public List<Boarding.TelInfo> getTelList() { return telList; }
	}

	public static class Flight {
		private final JSONObject json;
		private final Airline airline;

		Flight(JSONObject json) {
			this.json = json;
			airline = new Airline(json);
		}

		public String getFlightNum() { return json.optString("flightNo"); }
		public String getDate() { return json.optString("date"); }
		public String getDepartureCode() { return json.optString("depCode"); }
		public String getArrivalCode() { return json.optString("arrCode"); }
		public String getFlightCompany() { return json.optString("company"); }
		public Airline getAirline() { return airline; }
	}

	/** What the flight's airline offers the pass: its check-in parameters (null when none) and rule. */
	public static class Airline {
		private final JSONObject json;

		Airline(JSONObject json) {
			this.json = json;
		}

		public HashMap<String, Object> getCheckinParams() {
			JSONObject params = json.optJSONObject("checkinParams");
			return params == null ? null : new HashMap<String, Object>(JsonUtils.toMap(params));
		}

		public String getRefundChangeRule() { return json.optString("rule"); }
	}
}
