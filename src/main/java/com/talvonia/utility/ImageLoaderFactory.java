package com.talvonia.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Hands out image loaders by type. A loader downloads an image URL on its own background
 * thread and shows it in an ImageView; there is no cache. Each type has its own loader (and
 * thread), so e.g. small icons (type 1) never wait behind other downloads.
 */
public class ImageLoaderFactory {
	/** Small icons, such as the badges on the ticket home. */
	public static final int TYPE_ICON = 1;

	private static final SparseArray<LoaderManager> managers = new SparseArray<LoaderManager>();

	public static synchronized LoaderManager getLoaderManager(int type) {
		LoaderManager manager = managers.get(type);
		if (manager == null) {
			manager = new LoaderManager();
			managers.put(type, manager);
		}
		return manager;
	}

	/**
	 * Loads images into views. When one view is asked for a second URL before the first has
	 * arrived, only the last one asked for is shown.
	 */
	public static class LoaderManager {
		static final int TIME_OUT = 10000;
		private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "image-loader");
				thread.setDaemon(true);
				return thread;
			}
		});
		private final Handler handler = new Handler(Looper.getMainLooper());
		/** The URL each view waits for; touched on the main thread only. */
		private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

		LoaderManager() {
		}

		/**
		 * Downloads url and sets it on view; then runs onLoaded (may be null) on the main thread.
		 * A failed download leaves the view as it is.
		 */
		public void load(final String url, final ImageView view, final Runnable onLoaded) {
			pending.put(view, url);
			executor.execute(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap = download(url);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (bitmap == null || !url.equals(pending.get(view)))
								return;
							pending.remove(view);
							view.setImageBitmap(bitmap);
							if (onLoaded != null)
								onLoaded.run();
						}
					});
				}
			});
		}

		/** Stops waiting for any URL for this view, e.g. when it is given a local image. */
		public void cancel(ImageView view) {
			pending.remove(view);
		}

		public static Bitmap download(String url) {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(TIME_OUT);
				conn.setReadTimeout(TIME_OUT);
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				InputStream in = conn.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				return null;
			} finally {
				if (conn != null)
					conn.disconnect();
			}
		}
	}
}
