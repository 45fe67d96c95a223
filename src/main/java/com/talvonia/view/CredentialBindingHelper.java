package com.talvonia.view;

import android.app.Activity;
import android.content.Intent;

/**
 * The credential prompt's "try now" for a user whose identity card is bound: opens the boarding
 * list, whose notice offers the passes found with the card, and closes the prompt.
 */
class CredentialBindingHelper {

	private Activity activity;

	CredentialBindingHelper(Activity activity) {
		this.activity = activity;
	}

	void start() {
		if (activity != null) {
			activity.startActivity(new Intent(activity, VoyageBoardingActivity.class));
			activity.finish();
		}
	}

	/** The prompt is gone: the helper lets go of it. */
	void destroy() {
		activity = null;
	}
}
