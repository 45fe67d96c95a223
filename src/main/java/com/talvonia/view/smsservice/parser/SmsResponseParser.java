package com.talvonia.view.smsservice.parser;

import com.talvonia.view.smsservice.model.SmsResult;

public class SmsResponseParser extends JsonParser<SmsResult> {
	public SmsResponseParser() {
		super(SmsResult.class);
	}
}
