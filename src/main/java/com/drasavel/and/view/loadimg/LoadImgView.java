package com.drasavel.and.view.loadimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * An image from a URL: shown at once from the memory or file cache, else downloaded by
 * LoadImgManager while the default image (and the progress view, if init gave one) shows; a
 * failed download shows the fail image.
 */
public class LoadImgView extends FrameLayout implements LoadImgManager.ImgObserver {
	private final ImageView imageView;
	private View progressView;
	private ProgressBar progressBar;
	private String imgUrl;
	private String dir;
	private int maxSize;
	private int failRes;

	public LoadImgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * The view shown while downloading (a layout) and its progress bar's id in it.
	 */
	public void init(int progressLayoutId, int progressBarId) {
		progressView = LayoutInflater.from(getContext()).inflate(progressLayoutId, this, false);
		progressView.setVisibility(View.GONE);
		addView(progressView);
		View bar = progressView.findViewById(progressBarId);
		progressBar = bar instanceof ProgressBar ? (ProgressBar) bar : null;
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		imageView.setScaleType(scaleType);
	}

	/**
	 * Shows the image of the URL, scaled down to maxSize pixels on its longer side, cached under
	 * dir; defaultRes (0: none) shows until it is there, failRes (0: none) when it cannot be had.
	 */
	public void showImg(String url, String dir, int maxSize, int defaultRes, int failRes) {
		this.imgUrl = url;
		this.dir = dir;
		this.maxSize = maxSize;
		this.failRes = failRes;
		LoadImgManager manager = LoadImgManager.getInstance();
		Bitmap bmp = manager.getLocalBmp(getContext(), url, dir, maxSize, true);
		if (bmp != null) {
			imageView.setImageBitmap(bmp);
			showProgress(false);
			return;
		}
		imageView.setImageResource(defaultRes);
		showProgress(true);
		manager.loadImg(getContext(), url, dir, this, progressBar != null);
	}

	@Override
	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * Called on the download's thread: the percentage so far, 100 when it has ended.
	 */
	@Override
	public void update(final int loadProcess) {
		final String url = imgUrl;
		post(new Runnable() {
			@Override
			public void run() {
				if (url == null || !url.equals(imgUrl)) {
					return;
				}
				if (loadProcess < 100) {
					if (progressBar != null) {
						progressBar.setProgress(loadProcess);
					}
					return;
				}
				Bitmap bmp = LoadImgManager.getInstance().getLocalBmp(getContext(), url, dir, maxSize, true);
				if (bmp != null) {
					imageView.setImageBitmap(bmp);
				} else {
					imageView.setImageResource(failRes);
				}
				showProgress(false);
			}
		});
	}

	private void showProgress(boolean show) {
		if (progressView != null) {
			progressView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
}
