package com.talvonia.httpdata;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The punctuality analysis of one flight (Search_Dyna_ZDRateAnalysis): the trip (voyage, the
 * operating flight, time flown and left with their colours, position 0..100, a return or stop
 * note), the previous flight of the same aircraft, the airports (departure, arrival, alternates)
 * with their conditions, and the delay history as bars. Built from the server's JSON reply, whose
 * keys are the member names.
 */
public class PlaneZDRateAnalysis extends BaseData {

	private static final long serialVersionUID = 1L;

	private String flyno = "", date = "", dep = "", arr = "";
	private String voyage = "", realno = "", spending = "", surplus = "", lcolor = "", rcolor = "", curpos = "";
	private String back = "", stop = "";
	private PreviousFlight previous;
	private List<AirportData> airports = new ArrayList<AirportData>();
	private HistoryDelayDatas historyDelayDatas;

	public PlaneZDRateAnalysis() {
	}

	public PlaneZDRateAnalysis(JSONObject json) {
		setCode(json.optInt("code"));
		setDesc(json.optString("desc"));
		flyno = json.optString("flyno");
		date = json.optString("date");
		dep = json.optString("dep");
		arr = json.optString("arr");
		voyage = json.optString("voyage");
		realno = json.optString("realno");
		spending = json.optString("spending");
		surplus = json.optString("surplus");
		lcolor = json.optString("lcolor");
		rcolor = json.optString("rcolor");
		curpos = json.optString("curpos");
		back = json.optString("back");
		stop = json.optString("stop");
		JSONObject p = json.optJSONObject("previous");
		if (p != null) {
			previous = new PreviousFlight(this);
			previous.no = p.optString("no");
			previous.city = p.optString("city");
			previous.state = p.optString("state");
			previous.splan = p.optString("splan");
			previous.eplan = p.optString("eplan");
			previous.stime = p.optString("stime");
			previous.etime = p.optString("etime");
			previous.late = p.optString("late");
			previous.color = p.optString("color");
			previous.text = p.optString("text");
			previous.planMark = p.optString("planMark");
			previous.stimeMark = p.optString("stimeMark");
		}
		JSONArray list = json.optJSONArray("airports");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject a = list.optJSONObject(i);
			AirportData airport = new AirportData(this);
			airport.airportName = a.optString("airportName");
			airport.airportCode = a.optString("airportCode");
			airport.state = a.optString("state");
			airport.flag = a.optString("flag");
			airport.color = a.optString("color");
			airport.url = a.optString("url");
			airport.lastFlightTitle = a.optString("lastFlightTitle");
			airport.lastFlightTime = a.optString("lastFlightTime");
			airport.lastFlightNum = a.optString("lastFlightNum");
			pairs(a.optJSONArray("airportDatas"), airport.airportDatas);
			airports.add(airport);
		}
		JSONObject h = json.optJSONObject("historyDelayDatas");
		if (h != null) {
			historyDelayDatas = new HistoryDelayDatas(this);
			historyDelayDatas.title = h.optString("title");
			pairs(h.optJSONArray("delayDatas"), historyDelayDatas.delayDatas);
		}
	}

	private static void pairs(JSONArray array, List<KeyValuePair> into) {
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			KeyValuePair pair = new KeyValuePair();
			pair.setKey(o.optString("key"));
			pair.setValue(o.optString("value"));
			pair.setNumber(o.optString("number"));
			pair.setColor(o.optString("color"));
			into.add(pair);
		}
	}

	public String getFlyno() { return flyno; }
	public void setFlyno(String flyno) { this.flyno = flyno; }
	public void setDate(String date) { this.date = date; }
	public String getDep() { return dep; }
	public void setDep(String dep) { this.dep = dep; }
	public String getArr() { return arr; }
	public void setArr(String arr) { this.arr = arr; }
	public String getVoyage() { return voyage; }
	public void setVoyage(String voyage) { this.voyage = voyage; }
	public String getRealno() { return realno; }
	public void setRealno(String realno) { this.realno = realno; }
	public String getSpending() { return spending; }
	public void setSpending(String spending) { this.spending = spending; }
	public String getSurplus() { return surplus; }
	public void setSurplus(String surplus) { this.surplus = surplus; }
	public String getLcolor() { return lcolor; }
	public String getRcolor() { return rcolor; }
	public String getCurpos() { return curpos; }
	public void setCurpos(String curpos) { this.curpos = curpos; }
	public String getBack() { return back; }
	public String getStop() { return stop; }
	public PreviousFlight getPrevious() { return previous; }
	public void setPrevious(PreviousFlight previous) { this.previous = previous; }
	public List<AirportData> getAirports() { return airports; }
	public HistoryDelayDatas getHistoryDelayDatas() { return historyDelayDatas; }
	public void setHistoryDelayDatas(HistoryDelayDatas historyDelayDatas) { this.historyDelayDatas = historyDelayDatas; }

	/** The previous flight of the same aircraft; made for the analysis it belongs to. */
	public static class PreviousFlight implements Serializable {
		private static final long serialVersionUID = 1L;
		private String no = "", city = "", state = "", splan = "", eplan = "", stime = "", etime = "", late = "", color = "", text = "", planMark = "", stimeMark = "";

		public PreviousFlight(PlaneZDRateAnalysis analysis) {
		}

		public String getNo() { return no; }
		public void setNo(String no) { this.no = no; }
		public String getCity() { return city; }
		public void setCity(String city) { this.city = city; }
		public String getState() { return state; }
		public void setState(String state) { this.state = state; }
		public String getSplan() { return splan; }
		public void setSplan(String splan) { this.splan = splan; }
		public String getEplan() { return eplan; }
		public void setEplan(String eplan) { this.eplan = eplan; }
		public String getStime() { return stime; }
		public void setStime(String stime) { this.stime = stime; }
		public String getEtime() { return etime; }
		public void setEtime(String etime) { this.etime = etime; }
		public String getLate() { return late; }
		public void setLate(String late) { this.late = late; }
		public String getColor() { return color; }
		public String getText() { return text; }
		public String getPlanMark() { return planMark; }
		public String getStimeMark() { return stimeMark; }
	}

	/** One airport's conditions (flow, weather, queue...) and its last flight; made for its analysis. */
	public static class AirportData implements Serializable {
		private static final long serialVersionUID = 1L;
		private String airportName = "", airportCode = "", state = "", flag = "", color = "", url = "";
		private String lastFlightTitle = "", lastFlightTime = "", lastFlightNum = "";
		private final List<KeyValuePair> airportDatas = new ArrayList<KeyValuePair>();

		public AirportData(PlaneZDRateAnalysis analysis) {
		}

		public String getAirportName() { return airportName; }
		public void setAirportName(String airportName) { this.airportName = airportName; }
		public String getAirportCode() { return airportCode; }
		public void setAirportCode(String airportCode) { this.airportCode = airportCode; }
		/** Non-empty for an alternate airport (e.g. 备降). */
		public String getState() { return state; }
		/** "1" when the airport's page can be opened. */
		public String getFlag() { return flag; }
		public String getColor() { return color; }
		public String getUrl() { return url; }
		public String getLastFlightTitle() { return lastFlightTitle; }
		public void setLastFlightTitle(String lastFlightTitle) { this.lastFlightTitle = lastFlightTitle; }
		public String getLastFlightTime() { return lastFlightTime; }
		public void setLastFlightTime(String lastFlightTime) { this.lastFlightTime = lastFlightTime; }
		public String getLastFlightNum() { return lastFlightNum; }
		public void setLastFlightNum(String lastFlightNum) { this.lastFlightNum = lastFlightNum; }
		public List<KeyValuePair> getAirportDatas() { return airportDatas; }
	}

	/** The delay history: a title and one bar per outcome; made for its analysis. */
	public static class HistoryDelayDatas implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title = "";
		private final List<KeyValuePair> delayDatas = new ArrayList<KeyValuePair>();

		public HistoryDelayDatas(PlaneZDRateAnalysis analysis) {
		}

		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public List<KeyValuePair> getDelayDatas() { return delayDatas; }
	}
}
