package com.talvonia.utility.method;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.talvonia.utility.ImageLoaderFactory;

/**
 * Downloads an image on a background thread and tells the listener on the main thread.
 */
public class BitmapLoader {

	public interface BitmapLoadListener {
		void failed(String url);

		void loadedSuc(Bitmap bitmap);
	}

	public static void load(final String url, final BitmapLoadListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap = ImageLoaderFactory.LoaderManager.download(url);
				main.post(new Runnable() {
					public void run() {
						if (bitmap == null)
							listener.failed(url);
						else
							listener.loadedSuc(bitmap);
					}
				});
			}
		}, "bitmap-loader").start();
	}
}
