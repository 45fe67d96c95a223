package com.talvonia.view;

import android.view.View;

/**
 * Rejecting the statement leaves the app without opening the main screen.
 */
class DeclarationRejectListener implements View.OnClickListener {

	final Declaration declaration;

	DeclarationRejectListener(Declaration declaration) {
		this.declaration = declaration;
	}

	@Override
	public void onClick(View v) {
		declaration.finish();
	}
}
