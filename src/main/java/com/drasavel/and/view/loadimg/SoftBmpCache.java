package com.drasavel.and.view.loadimg;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps images through soft references, so the memory they take is given back when it runs low.
 */
public class SoftBmpCache implements IBmpCache {
	private final Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	@Override
	public synchronized Bitmap readCache(String url) {
		SoftReference<Bitmap> ref = cache.get(url);
		return ref == null ? null : ref.get();
	}

	@Override
	public synchronized void writeCache(String url, Bitmap bmp) {
		cache.put(url, new SoftReference<Bitmap>(bmp));
	}

	@Override
	public synchronized void clearCache() {
		cache.clear();
	}
}
