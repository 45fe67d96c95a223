package com.talvonia.view;

import android.view.View;

/**
 * Accepting the statement goes on to the main screen.
 */
class DeclarationAcceptListener implements View.OnClickListener {

	final Declaration declaration;

	DeclarationAcceptListener(Declaration declaration) {
		this.declaration = declaration;
	}

	@Override
	public void onClick(View v) {
		declaration.goToMain();
	}
}
