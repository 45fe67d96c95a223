package com.talvonia.httpdata;

import com.talvonia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One boarding pass as the server keeps it: flight, date, route, passenger, ticket, seat, cabin,
 * gate, boarding time, its status texts and, in a pass's detail, the DETR (ticket record) part:
 * check-in status, refund/change rule, the airline's phones, the texts over the card and the keys
 * for the check-in and the refund-fee calculator. The edit form changes date, gate, cabin, seat
 * and boarding time.
 */
public class Boarding {

	private final JSONObject json;
	private final BoardingDETRInfo detrInfo;

	public Boarding(JSONObject json) {
		this.json = json;
		JSONObject detr = json.optJSONObject("detr");
		this.detrInfo = detr == null ? null : new BoardingDETRInfo(detr);
	}

	public JSONObject toJson() {
		return json;
	}

	private void set(String name, String value) {
		try {
			json.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String getId() { return json.optString("id"); }
	public String getFlightNo() { return json.optString("flightNo"); }
	public String getDate() { return json.optString("date"); }
	public void setDate(String date) { set("date", date); }
	public String getDepartCode() { return json.optString("depCode"); }
	public String getArriveCode() { return json.optString("arrCode"); }
	public String getDepartAirport() { return json.optString("depName"); }
	public String getArriveAirport() { return json.optString("arrName"); }
	public String getDepartureTime() { return json.optString("depTime"); }
	public String getArrivalTime() { return json.optString("arrTime"); }
	public String getAirlineName() { return json.optString("airlineName"); }
	public String getPlaneType() { return json.optString("planeType"); }
	public String getPassengerName() { return json.optString("passenger"); }
	public String getTicketNo() { return json.optString("ticketNo"); }
	public String getSeat() { return json.optString("seat"); }
	public void setSeat(String seat) { set("seat", seat); }
	public String getCabin() { return json.optString("cabin"); }
	public void setCabin(String cabin) { set("cabin", cabin); }
	public String getCabinLevel() { return json.optString("cabinLevel"); }
	public String getGate() { return json.optString("gate"); }
	public void setGate(String gate) { set("gate", gate); }
	public String getBoardingTime() { return json.optString("boardingTime"); }
	public void setBoardingTime(String time) { set("boardingTime", time); }
	public String getMileage() { return json.optString("mileage"); }
	public String getDuration() { return json.optString("duration"); }
	public String getSeatInfo() { return json.optString("seatInfo"); }
	/** The seat-map hint; the seat row opens the cabin map only while there is one. */
	public String getSeatTip() { return json.optString("seatTip"); }
	public String getStatusTitle() { return json.optString("statusTitle"); }
	public String getStatusDesc() { return json.optString("statusDesc"); }
	public boolean isExpired() { return json.optBoolean("expired"); }
	public boolean isCheckedIn() { return json.optBoolean("checkedIn"); }
	/** Whether the server refreshed the pass from the airline's record (else it shows what was entered). */
	public boolean isRefresh() { return json.optBoolean("refresh"); }

	/** A pass still to fly, whose status, gate and seat can change: the refresh asks for it. */
	public boolean needsRefresh() {
		return !isExpired();
	}

	public BoardingDETRInfo getDetrInfo() {
		return detrInfo;
	}

	/** The ticket-record part of a pass's detail. */
	public static class BoardingDETRInfo {
		private final JSONObject json;
		private final List<TelInfo> telList = new ArrayList<TelInfo>();

		BoardingDETRInfo(JSONObject json) {
			this.json = json;
			JSONArray tels = json.optJSONArray("tels");
			for (int i = 0; tels != null && i < tels.length(); i++)
				telList.add(new TelInfo(tels.optJSONObject(i)));
		}

		/** The check-in status ("status": "0" check-in open, "11" seat reservation open, "1" checked in, "12" seat reserved). */
		public Map<String, Object> getStatusData() {
			JSONObject status = json.optJSONObject("status");
			return status == null ? null : JsonUtils.toMap(status);
		}

		public String getRule() { return json.optString("rule"); }
		public List<TelInfo> getTelList() { return telList; }
		public String getTitle() { return json.optString("title"); }
		public String getSubtitle() { return json.optString("subtitle"); }
		public String getNotice() { return json.optString("notice"); }
		public String getRefundCalcUrl() { return json.optString("refundCalcUrl"); }
		public String getCheckinKey() { return json.optString("checkinKey"); }
	}

	/** One of the airline's phone numbers. */
	public static class TelInfo {
		private final JSONObject json;

		public TelInfo(JSONObject json) {
			this.json = json;
		}

		public String getName() { return json.optString("name"); }
		public String getTel() { return json.optString("tel"); }
	}
}
