/*
 * Map view that reports the map centre after the user drags the map. Touch events are tracked to
 * tell a drag from a tap. A drag that ends farther than the system touch slop from its start
 * schedules this view as a runnable 600 ms later, which passes the current centre to the move
 * listener. Each new schedule cancels any pending one, so quick successive drags produce a single
 * report.
 */
package com.drasavel.and.view.mapbd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MoveMapView extends MapView implements Runnable {

	// //////////////////////////////////////////////////////////
	// Constants
	// //////////////////////////////////////////////////////////

	/** 单点 */
	private static final int ONE = 0;
	/** 多点 */
	private static final int MORE = 1;
	/** 移动 */
	private static final int MOVE = 2;

	// //////////////////////////////////////////////////////////
	// Instance Fields
	// //////////////////////////////////////////////////////////

	private MoveListener moveListen;
	private float touchSlop;
	private float startx;
	private float starty;
	/**
	 * Holds ONE, MORE or MOVE. ACTION_MOVE overwrites the others, so any finger motion before the
	 * up counts as a move.
	 */
	private int actionType;

	// //////////////////////////////////////////////////////////
	// Constructor
	// //////////////////////////////////////////////////////////

	public MoveMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	// //////////////////////////////////////////////////////////
	// Public Methods
	// //////////////////////////////////////////////////////////

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				actionType = ONE;
				startx = ev.getX();
				starty = ev.getY();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				actionType = MORE;
				break;
			case MotionEvent.ACTION_MOVE:
				actionType = MOVE;
				break;
			case MotionEvent.ACTION_UP:
				// Each axis is checked separately against the slop. For example, with touchSlop
				// 24, a drag of 5 px across and 30 px down passes.
				float x = Math.abs(ev.getX() - startx);
				float y = Math.abs(ev.getY() - starty);
				if (actionType == MOVE && (x > touchSlop || y > touchSlop)) {
					removeCallbacks(this);
					postDelayed(this, 600);
				}
				break;
		}
		// The event is always passed on, so the map still pans and zooms normally.
		return super.onTouchEvent(ev);
	}

	@Override
	public void run() {
		if (moveListen != null) {
			moveListen.afterMove(getMapCenter());
		}
	}

	public void setMoveListener(MoveListener listen) {
		this.moveListen = listen;
	}

	/** 地图移动监听器 */
	public interface MoveListener {

		public void afterMove(GeoPoint geo);

	}
}
