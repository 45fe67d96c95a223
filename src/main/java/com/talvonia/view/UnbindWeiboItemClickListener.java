/*
 * Handles the unbind menu item: it closes the dialog held on Settings, then runs the background
 * removal task.
 */
package com.talvonia.view;

import android.view.View;

class UnbindWeiboItemClickListener implements View.OnClickListener {
	UnbindWeiboClickListener listener;
	
	UnbindWeiboItemClickListener(UnbindWeiboClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		listener.settings.dialogMenu.dismiss();
		(new RemoveSinaWeiboTask(listener.settings, listener.settings)).safeExecute(null);
	}
}
