package com.talvonia.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.talvonia.utility.ImageLoaderFactory;

import java.util.HashMap;

/**
 * Loads the picture at an ImageView's tag (a URL) into it and into BitmapCache.images; an empty or
 * unreachable URL leaves the view as it is.
 */
class ImageLoadTask extends AsyncTask<ImageView, Void, Bitmap> {
	private ImageView view;
	private String url;

	ImageLoadTask(AboutActivity activity) {
	}

	@Override
	protected Bitmap doInBackground(ImageView... views) {
		view = views[0];
		url = view.getTag().toString();
		return url.isEmpty() ? null : ImageLoaderFactory.LoaderManager.download(url);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		if (BitmapCache.images == null) {
			BitmapCache.images = new HashMap<String, Bitmap>();
		}
		BitmapCache.images.put(url, bitmap);
		view.setImageBitmap(bitmap);
	}
}
