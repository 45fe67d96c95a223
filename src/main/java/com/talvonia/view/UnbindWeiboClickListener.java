/*
 * Opens a one-item list dialog that offers to unbind the current Weibo account.
 */
package com.talvonia.view;

import android.view.View;
import android.widget.TextView;

import com.talvonia.utility.method.AppUtils;

import java.util.ArrayList;
import java.util.List;

class UnbindWeiboClickListener implements View.OnClickListener {
	Settings settings;
	
	UnbindWeiboClickListener(Settings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		List<TextView> menuList= new ArrayList<TextView>();

		TextView addButton= new TextView(settings);
		addButton.setOnClickListener(new UnbindWeiboItemClickListener(this));
		addButton.setText("解除绑定当前微博");
		menuList.add(addButton);

		// The dialog is stored on Settings so the item's listener can dismiss it before starting
		// the removal.
		settings.dialogMenu = AppUtils.createListDialog(settings, menuList, "解除新浪微博");
	}
}
