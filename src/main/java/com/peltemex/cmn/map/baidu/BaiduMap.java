/*
 * Drives a map view for two screens: a hotel map and a single-address map. Each init method
 * inflates the map layout into the container, stacks item overlays on it and attaches tap
 * listeners. Only these init methods set mapView, so clear and showHotelsOnMap need one of them to
 * be called first. Each hotel redraw centres on a point and marks it, ranks the data source's
 * hotels by distance from that point, shows the ten nearest and can zoom toward the farthest of
 * them. BaiduMapMoveListener runs the same redraw after each drag.
 */
package com.peltemex.cmn.map.baidu;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.LocaUtil;
import com.drasavel.and.Logger;
import com.drasavel.and.view.mapbd.BdMapManager;
import com.drasavel.and.view.mapbd.GeoUtil;
import com.drasavel.and.view.mapbd.ItemsOverlay.TapListener;
import com.drasavel.and.view.mapbd.MoveMapView;
import com.drasavel.and.view.mapbd.OverlayUtil;
import com.drasavel.jav.ListUtil;
import com.peltemex.cmn.httpdata.Addr;
import com.peltemex.cmn.httpdata.Hotel;
import com.peltemex.cmn.map.MapCapacity;
import com.peltemex.cmn.map.MapClickListener;
import com.peltemex.cmn.map.MapDataSource;
import com.peltemex.hotel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap implements MapCapacity {

	private static String TAG = BaiduMap.class.getSimpleName();

	/**
	 * Set only by the two init methods; the tap listeners in this package read it through their
	 * owner reference.
	 */
	MoveMapView mapView;
	MapDataSource ds;
	/**
	 * Used to inflate layouts, and read by AddrTapListener when it starts navigation.
	 */
	Context ctx;
	MapClickListener listener;

	public BaiduMap(Context ctx, MapDataSource ds, MapClickListener listener) {
		super();
		this.ctx = ctx;
		this.ds = ds;
		this.listener = listener;
		// The shared map manager is initialised only while its static field is still null, and it
		// is given the application context rather than the context that was passed in.
		if (BdMapManager.mapMan == null) {
			BdMapManager.initialize(ctx.getApplicationContext());
		}
	}

	@Override
	public void clear() {
		OverlayUtil.clearOverlays(mapView);
	}

	@Override
	public void initAddrMapActivityMap(ViewGroup container, Addr addr) {
		mapView = (MoveMapView) LayoutInflater.from(ctx).inflate(
				R.layout.hl_mapview_baidu, null);
		container.addView(mapView);
		AddrOverlay layer = new AddrOverlay(null, mapView);
		OverlayUtil.addLayer(mapView, layer);
		AddrPopOverlay popLayer = new AddrPopOverlay(null, mapView);
		OverlayUtil.addLayer(mapView, popLayer);
		// Both address layers share one listener, which tells them apart by overlay type.
		TapListener<Addr> tapListener = new AddrTapListener(this);
		layer.setTapListener(tapListener);
		popLayer.setTapListener(tapListener);

		// If there is no controller, setting zoom 15, centring and showing the pin are all
		// skipped.
		if (mapView.getController() != null) {
			mapView.getController().setZoom(15);
			mapView.getController().setCenter(
					GeoUtil.fromGcjToBaidu(addr.getLatitude(),
							addr.getLongitude()));
			OverlayUtil.showItem(mapView, AddrOverlay.class, addr, 0, 0);
		}

	}

	@Override
	public void initHotelsActivityMap(ViewGroup container) {
		mapView = (MoveMapView) LayoutInflater.from(ctx).inflate(
				R.layout.hl_mapview_baidu, null);
		container.addView(mapView);
		// Each finished drag redraws the hotels around the new centre.
		mapView.setMoveListener(new BaiduMapMoveListener(this));
		HotelsOverlay layer = new HotelsOverlay(null, mapView);
		// Unlike the address map, these layers go straight into getOverlays rather than through
		// OverlayUtil.addLayer.
		mapView.getOverlays().add(layer);
		LocaOverlay validator = new LocaOverlay(null, mapView);
		mapView.getOverlays().add(validator);
		HotelsPopOverlay popLayer = new HotelsPopOverlay(null, mapView);
		mapView.getOverlays().add(popLayer);
		TapListener<Hotel> listener = new HotelTapListener(this);
		layer.setTapListener(listener);
		popLayer.setTapListener(listener);
	}

	@Override
	public void showHotelsOnMap(double gcjLat, double gcjLng, boolean needZoom) {
		// A zero in either coordinate counts as no centre, so the current map centre is kept; for
		// example, (30.5, 0) falls back as well.
		GeoPoint center = (gcjLat != 0 && gcjLng != 0) ? GeoUtil
				.fromGcjToBaidu(gcjLat, gcjLng) : null;
		showHotelsOnMap(center, needZoom, ds.getHotels());
	}

	@Override
	public void showHotelsOnMap(boolean needZoom) {
		showHotelsOnMap(null, needZoom, ds.getHotels());
	}

	public void showHotelsOnMap(GeoPoint center, boolean needZoom,
			List<Hotel> hotels) {
		// If there is no centre or no controller, the map's current centre is used for both the
		// marker and the distances.
		if (center != null && mapView.getController() != null) {
			mapView.getController().setCenter(center);
			Logger.log(TAG, "setCenter");
		} else {
			center = mapView.getMapCenter();
		}
		// 在地图中心显示定位标记
		OverlayUtil.showItem(mapView, LocaOverlay.class, center, 0, 0);
		// 按离中心的距离排序，仅显示最近的10个酒店
		Location centerLoca = GeoUtil.geo2Loca(center);
		List<Hotel> nearby = new ArrayList<>();
		nearby.addAll(hotels);
		// Distances are written into the Hotel objects themselves, which the copied list shares
		// with the source list.
		for (int i = 0; i < nearby.size(); i++) {
			Hotel h = nearby.get(i);
			// Only the first element of the array that LocaUtil.distance returns is stored as the
			// hotel's distance.
			h.setRealDis(LocaUtil.distance(1, h.getLatitude(), h.getLongitude(),
					centerLoca.getLatitude(), centerLoca.getLongitude())[0]);
		}
		// The sort is ascending, so the nearest hotel comes first.
		Collections.sort(nearby, new HotelDistanceComparator(this));
		// The list is capped at ten: 25 hotels give indices 0 to 9, while 4 hotels are all shown.
		List<Hotel> sublist = nearby.subList(0,
				nearby.size() > 10 ? 10 : nearby.size());
		OverlayUtil.showItems(mapView, HotelsOverlay.class, sublist, true, 0, 0);
		// 缩放地图
		Hotel farAway = ListUtil.get(sublist, sublist.size() - 1);
		if (needZoom && mapView.getController() != null && farAway != null) {
			// Zoom is computed from the farthest hotel's raw latitude and longitude, unlike the
			// centre, which is converted first.
			int tmp = OverlayUtil.computeBestZoom(mapView,
					farAway.getLatitude(), farAway.getLongitude());
			mapView.getController().setZoom(tmp);

		}
	}

}
