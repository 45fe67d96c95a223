/*
 * Base activity for screens that hold a Baidu MapView. It makes sure the shared map manager exists
 * before any content is built. Each time a content view is set, it finds the map view by the id
 * the subclass supplies. It then forwards every lifecycle callback to that view before the
 * framework's own handling, and logs any exception instead of letting it crash.
 */
package com.drasavel.and.view.mapbd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.drasavel.and.Logger;

public abstract class BdMapActivity extends Activity {

	private static final String TAG = BdMapActivity.class.getSimpleName();

	public MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager is created once per process and kept in a static field. It is given the
		// application context, not this activity, so the static reference outlives no screen.
		if (BdMapManager.mapMan == null) {
			BdMapManager.initialize(getApplication());
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// If no content view was set, mapView is null here and the resulting exception is only
			// logged.
			mapView.destroy();
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		try {
			mapView.onPause();
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		try {
			mapView.onRestoreInstanceState(savedInstanceState);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		try {
			mapView.onResume();
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try {
			mapView.onSaveInstanceState(outState);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		// The lookup runs right after the layout is attached. A wrong id leaves mapView null, and
		// a view of another type throws ClassCastException.
		mapView = (MapView) findViewById(getMapViewId());
		Logger.log(TAG, mapView);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		mapView = (MapView) findViewById(getMapViewId());
		Logger.log(TAG, mapView);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		mapView = (MapView) findViewById(getMapViewId());
		Logger.log(TAG, mapView);
	}

	public abstract String getMapKey();

	public abstract int getMapViewId();

}
