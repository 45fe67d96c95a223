package com.talvonia.httpdata;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One flight's live state as the flight-data server sends it (flight-status search and detail):
 * schedule and actual times, airports, gates and belts, the message strip, the ad, punctuality,
 * what following it needs (subscribeParam = "dep,arr,cf,part,date") and the texts for sharing.
 * Built from the server's JSON object, whose keys are the member names.
 */
public class FlightInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String flightNum = "";
	private String flightDate = "";
	private String myDate = "";
	private String updateDateTime = "";
	private String flymode_code = "";
	private String flymode_name = "";
	private boolean flymode_flag;
	private Airport depAirport = new Airport();
	private Airport arrAirport = new Airport();
	private String airlineName = "";
	private String four = "";
	private String flightState = "";
	private String sts = "";
	private String ss = "";
	private String t = "";
	private String etd = "";
	private String depplan = "";
	private String arrplan = "";
	private String depTimePlan = "";
	private String depTimeExpected = "";
	private String depTimeActual = "";
	private String arrTimePlan = "";
	private String arrTimeExpected = "";
	private String arrTimeActual = "";
	private String stz = "";
	private String etz = "";
	private boolean hasBeginTimeZone;
	private boolean hasEndTimeZone;
	private String shz = "";
	private String shzcode = "";
	private String ehz = "";
	private String ehzcode = "";
	private String board = "";
	private String out = "";
	private String outtxt = "";
	private String garbage = "";
	private String bak = "";
	private String scur_c = "";
	private String scur_d = "";
	private String scur_t = "";
	private String ecur_c = "";
	private String ecur_d = "";
	private String ecur_t = "";
	private String surl = "";
	private String eurl = "";
	private boolean sflag;
	private boolean eflag;
	private String zdrate = "";
	private boolean zdisclick;
	private boolean showSubscribedImg;
	private boolean canBeSubscribed;
	private String subscribeParam = "";
	private String cf = "";
	private String part = "";
	private String sharetext = "";
	private String weixinTitle = "";
	private String weixinUrl = "";
	private String weixinMsg = "";
	private String sms = "";
	private String mailSubject = "";
	private String mailContent = "";
	private String comname = "";
	private String comtel = "";
	private String cabinimg = "";
	private boolean alt;
	private List<Newstate> newstates = new ArrayList<Newstate>();
	private MyAd myAd;
	private ShareData shareData;

	public FlightInfo() {
	}

	/** Reads a flight object of the server's reply. */
	public FlightInfo(JSONObject json) {
		flightNum = json.optString("flightNum");
		flightDate = json.optString("flightDate");
		myDate = json.optString("myDate", flightDate);
		flymode_code = json.optString("flymode_code");
		flymode_name = json.optString("flymode_name");
		flymode_flag = json.optBoolean("flymode_flag");
		depAirport = airport(json.optJSONObject("depAirport"));
		arrAirport = airport(json.optJSONObject("arrAirport"));
		airlineName = json.optString("airlineName");
		four = json.optString("four");
		flightState = json.optString("flightState");
		sts = json.optString("sts");
		ss = json.optString("ss");
		t = json.optString("t");
		etd = json.optString("etd");
		depplan = json.optString("depplan");
		arrplan = json.optString("arrplan");
		depTimePlan = json.optString("depTimePlan");
		depTimeExpected = json.optString("depTimeExpected");
		depTimeActual = json.optString("depTimeActual");
		arrTimePlan = json.optString("arrTimePlan");
		arrTimeExpected = json.optString("arrTimeExpected");
		arrTimeActual = json.optString("arrTimeActual");
		stz = json.optString("stz");
		etz = json.optString("etz");
		hasBeginTimeZone = json.optBoolean("hasBeginTimeZone");
		hasEndTimeZone = json.optBoolean("hasEndTimeZone");
		shz = json.optString("shz");
		shzcode = json.optString("shzcode");
		ehz = json.optString("ehz");
		ehzcode = json.optString("ehzcode");
		board = json.optString("board");
		out = json.optString("out");
		outtxt = json.optString("outtxt");
		garbage = json.optString("garbage");
		bak = json.optString("bak");
		scur_c = json.optString("scur_c");
		scur_d = json.optString("scur_d");
		scur_t = json.optString("scur_t");
		ecur_c = json.optString("ecur_c");
		ecur_d = json.optString("ecur_d");
		ecur_t = json.optString("ecur_t");
		surl = json.optString("surl");
		eurl = json.optString("eurl");
		sflag = json.optBoolean("sflag");
		eflag = json.optBoolean("eflag");
		zdrate = json.optString("zdrate");
		zdisclick = json.optBoolean("zdisclick");
		showSubscribedImg = json.optBoolean("showSubscribedImg");
		canBeSubscribed = json.optBoolean("canBeSubscribed");
		subscribeParam = json.optString("subscribeParam");
		cf = json.optString("cf");
		part = json.optString("part");
		sharetext = json.optString("sharetext");
		weixinTitle = json.optString("weixinTitle");
		weixinUrl = json.optString("weixinUrl");
		weixinMsg = json.optString("weixinMsg");
		sms = json.optString("sms");
		mailSubject = json.optString("mailSubject");
		mailContent = json.optString("mailContent");
		comname = json.optString("comname");
		comtel = json.optString("comtel");
		cabinimg = json.optString("cabinimg");
		alt = json.optBoolean("alt");
		JSONArray states = json.optJSONArray("newstates");
		for (int i = 0; states != null && i < states.length(); i++) {
			newstates.add(new Newstate(states.optJSONObject(i)));
		}
		JSONObject ad = json.optJSONObject("myAd");
		if (ad != null) {
			myAd = new MyAd(ad.optString("url"), ad.optString("html"), ad.optString("shareicon"), ad.optString("w"), ad.optString("h"));
		}
	}

	private static Airport airport(JSONObject json) {
		Airport airport = new Airport();
		if (json != null) {
			airport = new Airport(json.optString("cityCode"), json.optString("cityName"));
			airport.setAirportCode(json.optString("airportCode"));
			airport.setAirportName(json.optString("airportName"));
		}
		return airport;
	}

	public String getFlightNum() { return flightNum; }
	public String getFlightDate() { return flightDate; }
	public String getMyDate() { return myDate; }
	public void setMyDate(String myDate) { this.myDate = myDate; }
	public String getUpdateDateTime() { return updateDateTime; }
	public void setUpdateDateTime(String updateDateTime) { this.updateDateTime = updateDateTime; }
	public String getFlymode_code() { return flymode_code; }
	public String getFlymode_name() { return flymode_name; }
	public boolean isFlymode_flag() { return flymode_flag; }
	public Airport getDepAirport() { return depAirport; }
	public Airport getArrAirport() { return arrAirport; }
	public String getAirlineName() { return airlineName; }
	public String getFour() { return four; }
	public String getFlightState() { return flightState; }
	public String getSts() { return sts; }
	public String getSs() { return ss; }
	public String getT() { return t; }
	public String getEtd() { return etd; }
	public String getDepplan() { return depplan; }
	public String getArrplan() { return arrplan; }
	public String getDepTimePlan() { return depTimePlan; }
	public String getDepTimeExpected() { return depTimeExpected; }
	public String getDepTimeActual() { return depTimeActual; }
	public String getArrTimePlan() { return arrTimePlan; }
	public String getArrTimeExpected() { return arrTimeExpected; }
	public String getArrTimeActual() { return arrTimeActual; }
	public String getStz() { return stz; }
	public String getEtz() { return etz; }
	public boolean isHasBeginTimeZone() { return hasBeginTimeZone; }
	public boolean isHasEndTimeZone() { return hasEndTimeZone; }
	public String getShz() { return shz; }
	public String getShzcode() { return shzcode; }
	public String getEhz() { return ehz; }
	public String getEhzcode() { return ehzcode; }
	public String getBoard() { return board; }
	public String getOut() { return out; }
	public String getOuttxt() { return outtxt; }
	public String getGarbage() { return garbage; }
	public String getBak() { return bak; }
	public String getScur_c() { return scur_c; }
	public String getScur_d() { return scur_d; }
	public String getScur_t() { return scur_t; }
	public String getEcur_c() { return ecur_c; }
	public String getEcur_d() { return ecur_d; }
	public String getEcur_t() { return ecur_t; }
	public String getSurl() { return surl; }
	public String getEurl() { return eurl; }
	public boolean isSflag() { return sflag; }
	public boolean isEflag() { return eflag; }
	public String getZdrate() { return zdrate; }
	public boolean isZdisclick() { return zdisclick; }
	public boolean isShowSubscribedImg() { return showSubscribedImg; }
	public void setShowSubscribedImg(boolean showSubscribedImg) { this.showSubscribedImg = showSubscribedImg; }
	public boolean isCanBeSubscribed() { return canBeSubscribed; }
	public String getSubscribeParam() { return subscribeParam; }
	public String getCf() { return cf; }
	public String getPart() { return part; }
	/** What a share of the flight sends (set before the share). */
	public ShareData getShareData() { return shareData; }
	public void setShareData(ShareData shareData) { this.shareData = shareData; }
	public String getSharetext() { return sharetext; }
	public String getWeixinTitle() { return weixinTitle; }
	public String getWeixinUrl() { return weixinUrl; }
	public String getWeixinMsg() { return weixinMsg; }
	public String getSms() { return sms; }
	public String getMailSubject() { return mailSubject; }
	public String getMailContent() { return mailContent; }
	public String getComname() { return comname; }
	public String getComtel() { return comtel; }
	public String getCabinimg() { return cabinimg; }
	public boolean isAlt() { return alt; }
	public List<Newstate> getNewstates() { return newstates; }
	public MyAd getMyAd() { return myAd; }

	/** One entry of the detail's message strip: a server notice, or a push message read from the database. */
	public class Newstate implements Serializable {

		private static final long serialVersionUID = 1L;

		private String title = "";
		private String text = "";
		private String flag = "";
		private String type = "";
		private String img = "";
		private String url = "";
		private boolean pushMsg;
		private List<ClickBtn> btns = new ArrayList<ClickBtn>();

		public Newstate() {
		}

		Newstate(JSONObject json) {
			title = json.optString("title");
			text = json.optString("text");
			flag = json.optString("flag");
			type = json.optString("type");
			img = json.optString("img");
			url = json.optString("url");
			JSONArray array = json.optJSONArray("btns");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject btn = array.optJSONObject(i);
				btns.add(new ClickBtn(btn.optString("name"), btn.optString("url")));
			}
		}

		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getText() { return text; }
		public void setText(String text) { this.text = text; }
		public String getFlag() { return flag; }
		public void setFlag(String flag) { this.flag = flag; }
		public String getType() { return type; }
		public void setType(String type) { this.type = type; }
		public String getImg() { return img; }
		public String getUrl() { return url; }
		public boolean isPushMsg() { return pushMsg; }
		public void setPushMsg(boolean pushMsg) { this.pushMsg = pushMsg; }
		public List<ClickBtn> getBtns() { return btns; }
	}

	/** A button of a message's dialog: its label and the link it opens. */
	public static class ClickBtn implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String name;
		private final String url;

		public ClickBtn(String name, String url) {
			this.name = name;
			this.url = url;
		}

		public String getName() { return name; }
		public String getUrl() { return url; }
	}

	/** The ad shown under the detail: a page URL or HTML, its share icon, and its size in dp. */
	public static class MyAd implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String url;
		private final String html;
		private final String shareicon;
		private final String w;
		private final String h;

		public MyAd(String url, String html, String shareicon, String w, String h) {
			this.url = url;
			this.html = html;
			this.shareicon = shareicon;
			this.w = w;
			this.h = h;
		}

		public String getUrl() { return url; }
		public String getHtml() { return html; }
		public String getShareicon() { return shareicon; }
		public String getW() { return w; }
		public String getH() { return h; }
	}
}
