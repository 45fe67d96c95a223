package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.Projection;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK v2's map view. It draws no map, only a plain placeholder with
 * its centre; it keeps the centre, the zoom (3 to 19, Web Mercator: 256 pixels for the world at
 * zoom 0) and the overlays. A drag moves the centre under the finger; a tap goes to the
 * overlays, the top one first, through ItemizedOverlay.onTap(point, map).
 */
public class MapView extends ViewGroup {
	static final int MIN_ZOOM = 3, MAX_ZOOM = 19;
	private static final double EARTH = 40075016.686;

	GeoPoint center = new GeoPoint(39915000, 116404000);
	int zoom = 12;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downX, downY;
	private GeoPoint downCenter;
	private boolean dragged;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	public void refresh() {
		invalidate();
	}

	public void destroy() {
		overlays.clear();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle state) {
		state.putIntArray("baidu_map_view", new int[] { center.getLatitudeE6(), center.getLongitudeE6(), zoom });
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] saved = state.getIntArray("baidu_map_view");
		if (saved != null) {
			center = new GeoPoint(saved[0], saved[1]);
			zoom = saved[2];
		}
	}

	/** World pixels of a point at the current zoom (x east, y south). */
	private double[] world(GeoPoint p) {
		double size = 256 * Math.pow(2, zoom);
		double sin = Math.sin(Math.toRadians(p.getLatitudeE6() / 1E6));
		return new double[] { (p.getLongitudeE6() / 1E6 + 180) / 360 * size,
				(0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size };
	}

	public Projection getProjection() {
		return new Projection() {
			public Point toPixels(GeoPoint point, Point out) {
				double[] p = world(point), c = world(center);
				Point result = out != null ? out : new Point();
				result.set((int) Math.round(p[0] - c[0] + getWidth() / 2.0), (int) Math.round(p[1] - c[1] + getHeight() / 2.0));
				return result;
			}

			public GeoPoint fromPixels(int x, int y) {
				double size = 256 * Math.pow(2, zoom);
				double[] c = world(center);
				double wx = c[0] + x - getWidth() / 2.0, wy = c[1] + y - getHeight() / 2.0;
				double lng = wx / size * 360 - 180;
				double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
				return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lng * 1E6));
			}

			public float metersToEquatorPixels(float meters) {
				return (float) (meters / (EARTH / (256 * Math.pow(2, zoom))));
			}
		};
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, 0, r - l, b - t);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xffe8eef2);
		paint.setColor(0xff868e96);
		canvas.drawText("地图 " + center + " 级别" + zoom, 16, paint.getTextSize() * 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downCenter = center;
			dragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			dragged |= Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop;
			if (dragged) {
				// the point that stood at the view's centre when the finger went down, moved with it
				center = downCenter;
				center = getProjection().fromPixels(Math.round(getWidth() / 2f - (ev.getX() - downX)),
						Math.round(getHeight() / 2f - (ev.getY() - downY)));
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!dragged) {
				GeoPoint at = getProjection().fromPixels(Math.round(ev.getX()), Math.round(ev.getY()));
				for (int i = overlays.size() - 1; i >= 0; i--) {
					if (overlays.get(i) instanceof ItemizedOverlay && ((ItemizedOverlay<?>) overlays.get(i)).onTap(at, this)) {
						break;
					}
				}
			}
			break;
		}
		return true;
	}
}
