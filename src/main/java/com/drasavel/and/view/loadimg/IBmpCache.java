package com.drasavel.and.view.loadimg;

import android.graphics.Bitmap;

/**
 * Decoded images kept in memory by their URL.
 */
public interface IBmpCache {
	Bitmap readCache(String url);

	void writeCache(String url, Bitmap bmp);

	void clearCache();
}
