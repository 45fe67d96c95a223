package com.talvonia.view.smsservice.parser;

import com.talvonia.view.smsservice.model.TravelDetailResult;

public class TravelDetailRequest extends JsonParser<TravelDetailResult> {
	public TravelDetailRequest() {
		super(TravelDetailResult.class);
	}
}
