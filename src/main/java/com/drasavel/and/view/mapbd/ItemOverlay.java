/*
 * Single-item variant of ItemsOverlay. setItem replaces whatever the layer shows with at most one
 * marker, and the inherited multi-item add is blocked by throwing.
 */
package com.drasavel.and.view.mapbd;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.MapView;

import java.util.ArrayList;
import java.util.List;

public class ItemOverlay<T> extends ItemsOverlay<T> {

	public ItemOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker, mapView);
	}

	@Deprecated
	@Override
	public final void addItems(int width, int heigth, List<T> data, boolean clear) {
		throw new RuntimeException();
	}

	/**
	 * 增加单项并刷新地图
	 */
	public void setItem(int width, int heigth, T data) {
		List<T> dataList = new ArrayList<T>();
		// A null item just empties the layer.
		if (data != null) dataList.add(data);
		super.addItems(width, heigth, dataList, true);
	}
}
