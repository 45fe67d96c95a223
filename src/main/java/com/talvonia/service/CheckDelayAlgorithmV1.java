/*
 * Turns a flight's state and schedule into a refresh delay in milliseconds, using rules read once
 * from an XML stream when the object is built. initRules stores, for each state attribute, a
 * default delay, which time to compare against (etd or eta), and parallel section and delay arrays
 * sorted by ascending section. calculate looks up the state's rule and measures how far the server
 * time is past that scheduled time. It returns the delay of the first section whose bound, in
 * minutes, covers that gap. If no section matches, it falls back to the rule's default delay, and
 * to MAX_REFRESH_DELAY when no rule applies or anything throws.
 */
package com.talvonia.service;

import android.content.Context;
import android.text.TextUtils;

import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CheckDelayAlgorithmV1 implements ICheckDelayAlgorithm{

	private final String TAG = "FlightManager_CheckDelayAlgorithmV1";
	
	private final long MIN = 60 * 1000;
	
	private final long HOUR = 60 * MIN;
	
	private final long DAY = 24 * HOUR;
	
	/**
	 * Fallback of 180000 ms, returned when the state has no rule or calculate throws.
	 */
	private final long MAX_REFRESH_DELAY = 3 * MIN;
	 
	/**
	 * Keyed by each rule's state attribute, so a later rule with the same state replaces an
	 * earlier one. Each value holds String entries defaultdelay and comparetime and String[]
	 * entries sections and delays.
	 */
	private Map<String, Map<String, Object>> rules = new HashMap<String, Map<String,Object>>();
	
	/**
	 * Parses server time strings made of year-month-day, a plus sign, then hour:minute:second.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd+HH:mm:ss");
	
	public CheckDelayAlgorithmV1(Context ctx){
		DebugLog.log(TAG, "construtor CheckDelayAlgorithmV1");
		initRules(ctx);
	}

	/**
	 * Builds the arrival time from an eight-digit yyyyMMdd date and an HH:mm eta. If that lands at
	 * or before the departure time etd, the arrival is taken as the next day: eta 01:30 against an
	 * etd of 23:00 on the same date gives 01:30 on the following day. A malformed eta yields 0.
	 */
	private long getEtaTime(String date, String eta, long etd) {
		long rs = 0;
		String[] temp = eta.split(":");
		if (temp.length == 2) {
			int year = Integer.parseInt(date.substring(0, 4));
			int month = Integer.parseInt(date.substring(4, 6)) - 1;
			int day = Integer.parseInt(date.substring(6, 8));

			int hour = Integer.parseInt(temp[0]);
			int minute = Integer.parseInt(temp[1]);

			// 设置日历对象
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month, day, hour, minute);
			if(calendar.getTimeInMillis() <= etd){
				//到达时间不晚于起飞时间，加一天
				rs = calendar.getTimeInMillis() + DAY;
			}else{
				rs = calendar.getTimeInMillis();
			}

		} else {
			DebugLog.log(TAG, "parse eta error:" + eta);
		}

		return rs;
	}
	

	/**
	 * Uses the same date parsing as getEtaTime but with no next-day shift, and returns 0 when etd
	 * is not HH:mm.
	 */
	private long getEtdTime(String date, String etd) {
		long rs = 0;
		String[] temp = etd.split(":");
		if (temp.length == 2) {
			int year = Integer.parseInt(date.substring(0, 4));
			int month = Integer.parseInt(date.substring(4, 6)) - 1;
			int day = Integer.parseInt(date.substring(6, 8));

			int hour = Integer.parseInt(temp[0]);
			int minute = Integer.parseInt(temp[1]);

			// 设置日历对象
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month, day, hour, minute);
			rs = calendar.getTimeInMillis();

		} else {
			DebugLog.log(TAG, "parse etd error:" + etd);
		}

		return rs;
	}
	
	/**
	 * An empty or unparsable server time falls back to the device clock.
	 */
	private long getServerTime(String serverTime){
		if(!TextUtils.isEmpty(serverTime)){
			try{
				return sdf.parse(serverTime).getTime();
			}catch(ParseException e){
				DebugLog.log(TAG, "", e);
			}
			
		}
		return System.currentTimeMillis();
	}
	
	/**
	 * Any exception while reading stops parsing, so rules already stored stay and later ones are
	 * skipped. A null stream leaves the map empty and isRulesInited false.
	 */
	private void initRules(Context ctx){
		rules.clear();
		InputStream is = null;
		try{	
			is = FlightDataApi.openRulesStream(ctx);
			if(is == null){
				DebugLog.log(TAG, "the InputStream is NULL, can't initRules!!!");
				return;
			}
			
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();  
		    Document doc = builder.parse(is);  
		    Element root = doc.getDocumentElement();  
		    
		    // This local NodeList shadows the field, which is why the store below goes through
		    // this.rules.
		    NodeList rules = root.getElementsByTagName("rule");
		    for(int i = 0; i < rules.getLength(); i++){
		    	Map<String, Object> data = new HashMap<String, Object>();
		    	
		    	Node node = rules.item(i);
		    	if(node instanceof Element){
		    		Element e = (Element) node;
		    		// A missing state attribute gives an empty-string key.
		    		String state = e.getAttribute("state");
		    		DebugLog.log(TAG, "state:" + state);
		    		
		    		data.put("defaultdelay", e.getAttribute("defaultdelay"));
		    		
		    		// Stays empty when the rule has no comparetime element, which sends calculate
		    		// straight to the default delay.
		    		String compareTime = "";
		    		NodeList ns = e.getElementsByTagName("comparetime");
		    		if(ns.getLength() > 0){
		    			compareTime = ns.item(0).getFirstChild().getNodeValue();
		    		}
		    		
		    		data.put("comparetime", compareTime);
		    		
		    		ns = e.getElementsByTagName("delay");
		    		
		    		String[] sections = new String[ns.getLength()];
		    		String[] delays = new String[ns.getLength()];
		    		
		    		for(int j = 0; j < ns.getLength(); j++){
		    			Node n2 = ns.item(j);
		    			sections[j] = ((Element) n2).getAttribute("section");
		    			delays[j] = n2.getFirstChild().getNodeValue();
		    			
		    		}
		    		
		    		//排序
		    		for(int j = 1; j < sections.length; j++){
		    			// Selection sort: each pass finds the largest numeric section in positions
		    			// 0..length-j and swaps it to position length-j, moving the matching delay
		    			// with it. For sections 30, 10, 60 the first pass leaves 60 last and the
		    			// second swaps 30 and 10, giving 10, 30, 60.
		    			int index = 0;
		    			for(int k = 1; k <= sections.length - j; k++){
		    				if(Integer.parseInt(sections[k]) > Integer.parseInt(sections[index])){
		    					index = k;
		    				}
		    			}
		    			
		    			//互换
		    			swap(sections, sections.length - j, index);
		    			swap(delays, sections.length - j, index);
		    		}
		    		
		    		for(int j = 0; j < sections.length; j++){
		    			DebugLog.log(TAG, "section:" + sections[j] );
		    			DebugLog.log(TAG, "delay:" + delays[j] );
		    		}
		    		data.put("sections", sections);
		    		data.put("delays", delays);
		    		
		    		this.rules.put(state, data);
		    	}
		    	
		    }
		}catch(Exception e){
			DebugLog.log(TAG, "", e);
		}finally{
			if(is != null){
				try{
					is.close();
				}catch(IOException e){
					DebugLog.log(TAG, "", e);
				}
			}
		}
	}
	
	private void swap(String[] array, int i, int j){
		String temp = array[i];
		array[i] = array[j];
		array[j] = temp;
	}
	
	/**
	 * Sections and delays are in minutes while diff is in milliseconds, so each bound is scaled by
	 * MIN before comparing. Example: with sections 30 and 120, delays 5 and 15, and the server 45
	 * minutes past the compare time, 30 is skipped, 120 matches and the result is 15 minutes,
	 * 900000 ms. A negative gap, before the scheduled time, matches the first bound at or above
	 * it.
	 */
	@Override
	public long calculate(String state, String date, String serverTime,
			String etd, String eta, String display, String detailDelay) {
			try {

				long curTime = getServerTime(serverTime);
				Map<String, Object> map = rules.get(state);
				if(map != null){
					int defaultDelay = Integer.parseInt((String) map.get("defaultdelay"));
					long cmpTime = 0;
					// A comparetime other than etd or eta returns the default delay without
					// looking at sections.
					if(((String)map.get("comparetime")).equals("etd")){
						cmpTime = getEtdTime(date, etd);
					}else if(((String)map.get("comparetime")).equals("eta")){
						// The eta is resolved against the departure so an overnight arrival moves
						// to the next day.
						cmpTime = getEtaTime(date, eta, getEtdTime(date, etd));
					}else{
						//默认的延时时间
						return defaultDelay * MIN;
					}
					
					long diff = curTime - cmpTime;
					
					String[] sections =  (String[]) map.get("sections");
					String[] delays =  (String[]) map.get("delays");
					// When the gap exceeds every section, the loop falls through to the default
					// delay.
					for(int i = 0; i < sections.length; i++){
						if( diff <= Integer.parseInt(sections[i]) * MIN){
							return Integer.parseInt(delays[i]) * MIN;
						}
					}
					
					//默认的延时时间
					return defaultDelay * MIN;
				}
			} catch (Exception e) {
				DebugLog.log(TAG, "", e);
			}

		//找不到规则，读取默认的延时时间
		return MAX_REFRESH_DELAY;
	}
	
	/**
	 * True once at least one rule was parsed.
	 */
	@Override
	public boolean isRulesInited(){
		return rules != null && !rules.isEmpty();
	}
}
