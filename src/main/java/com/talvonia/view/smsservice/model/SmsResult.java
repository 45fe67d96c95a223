package com.talvonia.view.smsservice.model;

/** A reply with no data beyond its code and message. */
public class SmsResult extends BaseModel {
}
