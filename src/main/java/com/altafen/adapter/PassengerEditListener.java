package com.altafen.adapter;

import java.util.Map;

/** Hears a tap on a passenger's edit button. */
public interface PassengerEditListener {
	void onEdit(Map<String, Object> passenger);
}
