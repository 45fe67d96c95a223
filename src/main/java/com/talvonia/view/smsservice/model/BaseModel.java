package com.talvonia.view.smsservice.model;

/** A reply of the SMS-trip server: code "0" is success, else message says why. */
public class BaseModel {
	public String code;
	public String message;
}
