package com.talvonia.view;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Pictures kept for the process once loaded, each map null until its first is added: airline logos
 * by airline code (bitmaps), the tools' icons (cache) and the about screen's icons (images) by URL.
 */
class BitmapCache {
	static HashMap<String, Bitmap> bitmaps;
	static HashMap<String, Bitmap> cache;
	static HashMap<String, Bitmap> images;
}
