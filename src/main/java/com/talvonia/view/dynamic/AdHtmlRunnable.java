/*
 * Runnable that, when run, loads the HTML of the held FlightInfo's ad into the detail screen's ad
 * web view.
 */
package com.talvonia.view.dynamic;

import com.talvonia.httpdata.FlightInfo;

class AdHtmlRunnable implements Runnable{
	final Search_Dyna_Detail detail;
	private final FlightInfo flightInfo;
	
	AdHtmlRunnable(Search_Dyna_Detail detailRef, FlightInfo flightInfoRef){
		detail = detailRef;
		flightInfo = flightInfoRef;
	}
	
	@Override
	public void run() {
		detail.adWebView.loadHtml(flightInfo.getMyAd().getHtml());
	}
}
