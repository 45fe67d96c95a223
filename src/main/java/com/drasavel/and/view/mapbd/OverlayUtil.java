/*
 * Static helpers for the map's overlay list. They add and clear layers, find a layer by exact
 * class and push data items into it, hit-test a point against a marker, and pick a zoom level for
 * a target. Most of them swallow exceptions and return null, false or 0 instead of throwing.
 */
package com.drasavel.and.view.mapbd;

import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.Projection;
import com.drasavel.and.LocaUtil;

import java.util.List;

public class OverlayUtil {

	/**
	 * 添加图层
	 */
	public static <T> void addLayer(MapView mapView, ItemOverlay<T> overlay) {
		try {
			mapView.getOverlays().add(overlay);
		} catch (Exception e) {
		}
	}

	/**
	 * 计算最合适的缩放比例
	 * 
	 * @param rLat
	 *            目标纬度
	 * @param rLon
	 *            目标经度
	 */
	public static int computeBestZoom(MapView mapView, double rLat, double rLon) {
		try {
			Location center = GeoUtil.geo2Loca(mapView.getMapCenter());
			// The distance from the map centre to the target is the radius the view must fit.
			float distance = LocaUtil.distance(1, center.getLatitude(), center.getLongitude(), rLat, rLon)[0];

			mapView.getProjection();
			int maxZoomLevel = mapView.getMaxZoomLevel();

			MapController controller = mapView.getController();
			if (controller != null) {
				// Steps down from one below the maximum zoom, setting each level, and returns the
				// first level at which twice the distance in pixels is narrower than the view.
				// This leaves the map at that zoom. If no level fits, or there is no controller,
				// half the maximum is returned.
				for (int i = maxZoomLevel - 1; i > 0; i--) {
					controller.setZoom(i);
					if (mapView.getProjection().metersToEquatorPixels(distance) * 2 < mapView.getWidth()) return i;
				}
			}
			return maxZoomLevel / 2;
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * 寻找指定类型的图层
	 * 
	 * @param overlay
	 *            指定类型
	 */
	public static <T extends ItemsOverlay<?>> T find(MapView mapView, Class<T> overlay) {
		try {
			List<Overlay> resulyLayers = mapView.getOverlays();
			for (Overlay layer : resulyLayers) {
				// The match is on the exact class, so subclasses of the requested type are not
				// found.
				if (layer.getClass() == overlay) {
					return overlay.cast(layer);
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	public static boolean pointOnItem(MapView mapView, GeoPoint location, OverlayItem item, int width, int heigth) {
		try {
			Rect markerBounds = item.getMarker().getBounds();
			Projection proj = mapView.getProjection();
			Point markerPoint = proj.toPixels(item.getPoint(), null);
			Rect markerRect = new Rect();

			// Rebuilds the marker rectangle as ItemsOverlay anchors it, then shifts it by the
			// offsets. For example, a 40x60 marker at pixel (100,200) with zero offsets spans x
			// 80..120 and y 140..200.
			markerRect.left = markerPoint.x - (markerBounds.right - markerBounds.left) / 2 + width;
			markerRect.right = markerPoint.x + (markerBounds.right - markerBounds.left) / 2 + width;
			markerRect.top = markerPoint.y - (markerBounds.bottom - markerBounds.top) + heigth;
			markerRect.bottom = markerPoint.y + heigth;

			Point locationPoint = proj.toPixels(location, null);
			return markerRect.contains(locationPoint.x, locationPoint.y);
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 寻找指定类型并添加Item并刷新地图
	 * 
	 * @param overlay
	 *            指定类型
	 * @return 是否存在该图层
	 */
	public static <T, E extends ItemOverlay<T>> boolean showItem(MapView mapView, Class<E> overlay, T data, int width, int heigth) {
		E firstLayer = find(mapView, overlay);
		if (firstLayer != null) {
			firstLayer.setItem(width, heigth, data);
			return true;
		}
		return false;
	}

	/**
	 * 寻找指定类型并添加多项并刷新地图
	 * 
	 * @param overlay
	 *            指定类型
	 * @return 是否存在该图层
	 */
	public static <T, E extends ItemsOverlay<T>> boolean showItems(MapView mapView, Class<E> overlay, List<T> datas, boolean clear, int width, int heigth) {
		E firstLayer = find(mapView, overlay);
		if (firstLayer != null) {
			firstLayer.addItems(width, heigth, datas, clear);
			return true;
		}
		return false;
	}

	/** 清空所有图层 */
	public static void clearOverlays(MapView mapView) {
		try {
			mapView.getOverlays().clear();
		} catch (Exception e) {
		}
	}
}
