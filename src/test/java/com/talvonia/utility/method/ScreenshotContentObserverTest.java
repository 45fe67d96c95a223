package com.talvonia.utility.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.altafen.core.ActivityWrapper;
import com.altafen.core.PageNotifyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** A screenshot added to the media store while the app runs is told to the screen in front. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotContentObserverTest {

	/** A screen in front that keeps what it is told. */
	public static class FrontPage extends ActivityWrapper {
		int type;
		Bundle data;

		@Override
		public PageNotifyListener generatePageNotifyListener() {
			return new PageNotifyListener() {
				public void onNotify(int notifyType, Bundle notified) {
					type = notifyType;
					data = notified;
				}
			};
		}
	}

	@Test
	public void screenshotReachesTheFrontScreen() {
		FrontPage front = Robolectric.buildActivity(FrontPage.class).setup().get();
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_20261216.png");
		image.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots/");
		front.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		// as the media store tells its observers of the new image
		front.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(264, front.type);
		assertTrue(front.data.getString(ScreenshotContentObserver.INTENT_EXTRA_SCREENSHOT_DATA).contains("/Pictures/Screenshots/Screenshot_20261216"));
	}
}
