package com.peltemex.cmn.map.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.OverlayItem;
import com.drasavel.and.view.mapbd.GeoUtil;
import com.drasavel.and.view.mapbd.OverlayUtil;
import com.peltemex.cmn.http.HttpApi;
import com.peltemex.cmn.httpdata.Hotel;
import com.peltemex.cmn.map.MapClickListener;
import com.peltemex.cmn.map.MapDataSource;
import com.talvonia.stubs.FlightServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** The hotel map on the Baidu map stand-in: the hotels nearest the centre, a marker's card, the card opens the hotel, a drag re-ranks. */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapTest extends FlightServerTest {

	static List<Hotel> hotels;

	/** The hotels the layer's markers stand for, in its order. */
	static List<String> names(HotelsOverlay layer) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < layer.size(); i++) {
			names.add(tapped(layer, i));
		}
		return names;
	}

	/** The hotel a layer's marker stands for, by its map point. */
	static String tapped(HotelsOverlay layer, int i) {
		OverlayItem item = layer.getItem(i);
		for (Hotel h : hotels) {
			if (GeoUtil.fromGcjToBaidu(h.getLatitude(), h.getLongitude()).toString().equals(item.getPoint().toString())) {
				return h.getName();
			}
		}
		return null;
	}

	static void touch(BaiduMap map, int x0, int y0, int x1, int y1) {
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, x0, y0 }, { MotionEvent.ACTION_MOVE, x1, y1 }, { MotionEvent.ACTION_UP, x1, y1 } }) {
			MotionEvent ev = MotionEvent.obtain(t, t, e[0], e[1], e[2], 0);
			map.mapView.dispatchTouchEvent(ev);
			ev.recycle();
		}
	}

	@Test
	public void nearestHotelsCardsAndDrag() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		long arrive = LocalDate.now().plusDays(3).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		hotels = new HttpApi().searchHotels(screen, "cn_beijing", "北京", "", 0, arrive, arrive + 86400000L, 360, 360, 360, 360, 0, "", 1,
				null, "", 0, "").getBd().getHotels();
		final List<Hotel> opened = new ArrayList<Hotel>();
		BaiduMap map = new BaiduMap(screen, new MapDataSource() {
			public List<Hotel> getHotels() {
				return hotels;
			}
		}, new MapClickListener() {
			public void tapOnHotelMap(Hotel hotel) {
				opened.add(hotel);
			}
		});
		FrameLayout container = new FrameLayout(screen);
		screen.setContentView(container);
		map.initHotelsActivityMap(container);
		shadowOf(Looper.getMainLooper()).idle();
		map.showHotelsOnMap(39.9149, 116.4109, true);

		HotelsOverlay layer = OverlayUtil.find(map.mapView, HotelsOverlay.class);
		assertEquals("[王府井大饭店, 东单快捷酒店, 国贸商务酒店, 中关村青年酒店]", names(layer).toString());
		Point far = map.mapView.getProjection().toPixels(layer.getItem(3).getPoint(), null);
		assertTrue("the farthest hotel is in view at the chosen zoom", far.x >= 0 && far.x < map.mapView.getWidth());

		Point guomao = map.mapView.getProjection().toPixels(layer.getItem(2).getPoint(), null);
		int markerHeight = layer.getItem(2).getMarker().getBounds().height();
		touch(map, guomao.x, guomao.y - markerHeight / 2, guomao.x, guomao.y - markerHeight / 2);
		HotelsPopOverlay card = OverlayUtil.find(map.mapView, HotelsPopOverlay.class);
		assertEquals(1, card.size());
		Point cardAt = map.mapView.getProjection().toPixels(card.getItem(0).getPoint(), null);
		touch(map, cardAt.x, cardAt.y - 5, cardAt.x, cardAt.y - 5);
		assertEquals("国贸商务酒店", opened.get(0).getName());

		Point zgc = map.mapView.getProjection().toPixels(layer.getItem(3).getPoint(), null);
		touch(map, zgc.x, zgc.y, map.mapView.getWidth() / 2, map.mapView.getHeight() / 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals("中关村青年酒店", names(layer).get(0));
	}
}
