package com.drasavel.and.view.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView whose flings run at an adjustable speed.
 */
public class DragableListView extends ListView {

	public DragableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Scales the velocity of a fling (1: the platform's own).
	 */
	public void setSpeed(float speed) {
		setVelocityScale(speed);
	}
}
