package com.talvonia.view;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Airline logos by airline code, kept for the process once loaded; null until the first is added.
 */
class BitmapCache {
	static HashMap<String, Bitmap> bitmaps;
}
