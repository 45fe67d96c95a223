/*
 * Map layer that turns data objects into markers. The adapter supplies each object's point and a
 * view, which is rendered to a bitmap and used as that item's marker. Three stores stay
 * index-aligned: items, listData and the SDK's own item list, so a tap index can be mapped back to
 * its data object. An adapter must be set before non-empty data is added, or addItems logs the
 * exception and adds nothing.
 */
package com.drasavel.and.view.mapbd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drasavel.and.Logger;
import com.drasavel.and.ScreenCamera;

import java.util.ArrayList;
import java.util.List;

public class ItemsOverlay<T> extends ItemizedOverlay<OverlayItem> {

	// //////////////////////////////////////////////////////////
	// Static Fields
	// //////////////////////////////////////////////////////////

	private static final String TAG = ItemsOverlay.class.getSimpleName();

	// //////////////////////////////////////////////////////////
	// Instance Fields
	// //////////////////////////////////////////////////////////

	private Context ctx;
	private MapView mapView;

	/**
	 * Backs size() and createItem(), so the SDK reads markers from this list.
	 */
	private ArrayList<OverlayItem> items;
	private List<T> listData;

	private ItemAdapter<T> adapter;
	private TapListener<T> tapListen;

	// //////////////////////////////////////////////////////////
	// Constructor
	// //////////////////////////////////////////////////////////

	public ItemsOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker, mapView);
		this.ctx = mapView.getContext();
		this.mapView = mapView;

		items = new ArrayList<OverlayItem>();
		listData = new ArrayList<T>();
	}

	// //////////////////////////////////////////////////////////
	// Public Methods
	// //////////////////////////////////////////////////////////

	/**
	 * 增加多项并刷新地图
	 */
	public void addItems(int width, int heigth, List<T> data, boolean clear) {
		try {
			if (clear) {
				items.clear();
				listData.clear();
				// Clears the SDK's copy too, so all three stores restart empty together.
				super.removeAll();
			}
			ArrayList<OverlayItem> added = new ArrayList<OverlayItem>();
			if (data != null) {
				for (int i = 0; i < data.size(); i++) {

					// 生成样式
					Bitmap viewImg = ScreenCamera.drawView(ctx, adapter.getView(i, data.get(i)), true);
					// The bitmap is marked with the default density so the drawable's intrinsic
					// size is computed relative to that density.
					viewImg.setDensity(DisplayMetrics.DENSITY_DEFAULT);
					BitmapDrawable bd = new BitmapDrawable(viewImg);

					bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
					// Shifts the bounds by the given offsets. For example, width 10 and heigth -5
					// turn a 40x60 bitmap's (0,0,40,60) into (10,-5,50,55).
					// OverlayUtil.pointOnItem applies the same offsets when hit-testing.
					bd.getBounds().left += width;
					bd.getBounds().right += width;
					bd.getBounds().top += heigth;
					bd.getBounds().bottom += heigth;

					// 生成覆盖物
					OverlayItem overlay = new OverlayItem(adapter.getPoint(i, data.get(i)), null, null);
					overlay.setMarker(bd);
					// Anchored at the horizontal centre and bottom, so the marker's bottom-centre
					// sits on the point; pointOnItem assumes this layout.
					overlay.setAnchor(0.5f, 1f);
					items.add(overlay);
					added.add(overlay);
					listData.add(data.get(i));
				}
			}
			// Only the new items are handed to the SDK, because earlier ones are still registered
			// unless clear removed them.
			super.addItem(added);
			mapView.refresh();
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
	}

	public ItemAdapter<T> getAdapter() {
		return adapter;
	}

	public final boolean pointOnItem(GeoPoint location, MapView mapView, int width, int heigth) {
		try {
			// Tests only the item at index 0; any exception yields false.
			return OverlayUtil.pointOnItem(mapView, location, getItem(0), width, heigth);
		} catch (Exception e) {
		}
		return false;
	}

	public void setAdapter(ItemAdapter<T> adapter) {
		this.adapter = adapter;
	}

	public void setTapListener(TapListener<T> listen) {
		this.tapListen = listen;
	}

	@Override
	public int size() {
		return items.size();
	}

	// //////////////////////////////////////////////////////////
	// Methods from SuperClass
	// //////////////////////////////////////////////////////////

	@Override
	protected OverlayItem createItem(int i) {
		return items.get(i);
	}

	@Override
	protected boolean onTap(int index) {
		if (tapListen != null) {
			// The listener receives the data object at the tapped index. Returning true consumes
			// the tap; otherwise the default handling runs.
			if (tapListen.onTap(index, listData.get(index), items.get(index), this)) {
				return true;
			}
		}
		return super.onTap(index);
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		try {
			// Exceptions from the SDK's hit test are swallowed and reported as not handled.
			return super.onTap(point, mapView);
		} catch (Exception e) {
		}
		return false;
	}

	// //////////////////////////////////////////////////////////
	// Nested Types
	// //////////////////////////////////////////////////////////

	/** 地图项目View适配器 */
	public interface ItemAdapter<T> {

		public GeoPoint getPoint(int index, T data);

		public View getView(int index, T data);
	}

	public interface TapListener<T> {

		public boolean onTap(int index, T data, OverlayItem item, ItemsOverlay<T> overlay);
	}

}
