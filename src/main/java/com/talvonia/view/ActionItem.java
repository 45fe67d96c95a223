package com.talvonia.view;

/**
 * One action under a boarding pass's detail (flight status, check-in, rule, phone): its label.
 */
class ActionItem {
	final VoyageBoardingActivity activity;
	String label;

	ActionItem(VoyageBoardingActivity activity) {
		this.activity = activity;
	}
}
