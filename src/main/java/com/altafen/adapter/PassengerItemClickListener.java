package com.altafen.adapter;

import java.util.Map;

/** Hears a tap on a passenger's row. */
public interface PassengerItemClickListener {
	void onItemClick(Map<String, Object> passenger);
}
