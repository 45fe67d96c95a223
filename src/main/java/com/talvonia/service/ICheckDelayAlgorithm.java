/*
 * Contract for computing a refresh delay and reporting whether its rules loaded.
 */
package com.talvonia.service;

public interface ICheckDelayAlgorithm {

	public long calculate(String state, String date, String serverTime,
			String etd, String eta, String display, String detailDelay);

	public boolean isRulesInited();
}
