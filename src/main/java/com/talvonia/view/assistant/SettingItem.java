package com.talvonia.view.assistant;

import android.content.Context;

/** A row of the assistant's settings: a switch (checkable) or a row that opens more (navigable). */
class SettingItem {
	String title = "";
	boolean checked;
	boolean checkable;
	boolean navigable;

	SettingItem(Context context) {
	}
}
