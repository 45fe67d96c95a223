package com.talvonia.view.smsservice.parser;

import com.google.gson.Gson;
import com.talvonia.view.smsservice.model.BaseModel;

/**
 * Reads a JSON reply into the model class; an unreadable or missing reply gives a model with code
 * "-1" and a message for the user.
 */
public class JsonParser<T extends BaseModel> implements IBaseParser<T> {

	private final Class<T> type;

	public JsonParser(Class<T> type) {
		this.type = type;
	}

	@Override
	public T parse(String response) {
		try {
			T result = new Gson().fromJson(response, type);
			if (result != null && result.code != null) {
				return result;
			}
		} catch (RuntimeException e) {
		}
		return getResult();
	}

	@Override
	public T getResult() {
		try {
			T result = type.newInstance();
			result.code = "-1";
			result.message = "网络不给力，请稍后再试";
			return result;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
