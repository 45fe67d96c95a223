package com.talvonia.view.smsservice.parser;

import com.talvonia.view.smsservice.model.CheckinDetailResult;

public class DynamicInfoRequest extends JsonParser<CheckinDetailResult> {
	public DynamicInfoRequest() {
		super(CheckinDetailResult.class);
	}
}
