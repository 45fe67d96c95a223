package com.talvonia.utility;

import com.talvonia.view.dynamic.Search_Dyna_Detail;

import java.util.HashMap;
import java.util.Map;

/**
 * Names and settings shared by the screens.
 */
public class ActivityNames {

	/** Minutes between two resumes after which the screens are told to refresh. */
	public static int refreshIntervalMinutes = 30;

	/**
	 * Each screen's entry prefix in the application's page serial (FlightManagerApplication
	 * getPageInSerial("activity"), the open screens oldest first); a serial starting with it has
	 * that screen at the bottom, with no screen of the app under it.
	 */
	public static final Map<String, String> pageIds = new HashMap<String, String>();
	static {
		pageIds.put("com.talvonia.view.dynamic.Search_Dyna_Detail", "com.talvonia.view.dynamic.Search_Dyna_Detail@");
		pageIds.put("com.talvonia.view.MsgCenterWebActivity", "com.talvonia.view.MsgCenterWebActivity@");
		pageIds.put("com.talvonia.view.VoyageBoardingActivity", "com.talvonia.view.VoyageBoardingActivity@");
		pageIds.put("com.talvonia.view.assistant.AssistantTravelDetailActivity", "com.talvonia.view.assistant.AssistantTravelDetailActivity@");
	}
}
