package com.talvonia.view.smsservice.request;

import com.talvonia.view.smsservice.model.CheckinInfoResult;
import com.talvonia.view.smsservice.parser.JsonParser;

public class CheckinInfoRequest extends JsonParser<CheckinInfoResult> {
	public CheckinInfoRequest() {
		super(CheckinInfoResult.class);
	}
}
