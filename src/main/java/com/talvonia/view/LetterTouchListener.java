package com.talvonia.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * LocationList's letter strip: the touched section (the strip's height, zimuOffsetY, shared out
 * among the sections) is scrolled to and its name shown in the section label.
 */
class LetterTouchListener implements View.OnTouchListener {
	private final LocationList activity;
	private Runnable hideHot;

	LetterTouchListener(LocationList activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		String[] keys = activity.sectionKeys;
		int section = Math.max(0, Math.min(keys.length - 1, (int) (event.getY() * keys.length / LocationList.getZimuOffsetY(activity))));
		activity.setSelection(activity.findSectionPosition(section));
		LocationList.getHotTextView(activity).setText(keys[section]);
		LocationList.getHotTextView(activity).setVisibility(View.VISIBLE);
		LocationList.setHotShown(activity, true);
		if (hideHot != null) {
			activity.handler.removeCallbacks(hideHot);
		}
		hideHot = new HideHotRunnable(activity, null);
		activity.handler.postDelayed(hideHot, 3000L);
		return true;
	}
}
