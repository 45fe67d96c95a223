package com.talvonia.control;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.utility.ImageLoaderFactory;
import com.talvonia.utility.notify.PageNotifyListener;
import com.talvonia.view.R;

/**
 * An icon with a small tag in its top right corner: a count (type 1), "NEW" (type 2) or "HOT"
 * (type 3). The icon is a drawable resource or an image URL loaded through the loader set with
 * {@link #setImageLoaderManager}. {@link #setIconViewEnabled} shows or hides the tag.
 */
public class BadgeView extends FrameLayout {
	/** Badge values as the server sends them; the tag shows the same words. */
	public static final String BADGE_NEW = "NEW";
	public static final String BADGE_HOT = "HOT";

	public static final int TYPE_COUNT = 1;
	public static final int TYPE_NEW = 2;
	public static final int TYPE_HOT = 3;

	final ImageView iconView;
	final TextView tagView;
	ImageLoaderFactory.LoaderManager loaderManager;

	public BadgeView(Context context) {
		this(context, null);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		iconView = new ImageView(context);
		iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		addView(iconView, iconParams);

		tagView = new TextView(context);
		tagView.setTextColor(Color.WHITE);
		tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		tagView.setGravity(Gravity.CENTER);
		tagView.setBackgroundResource(R.drawable.ui_badge_bg);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		tagView.setPadding(pad, 0, pad, 0);
		tagView.setVisibility(GONE);
		addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}

	public void setImageLoaderManager(ImageLoaderFactory.LoaderManager loaderManager) {
		this.loaderManager = loaderManager;
	}

	/** Shows the icon resource and the tag for type and count; tells listener (may be null) at once. */
	public void setBadge(int type, int iconRes, int count, PageNotifyListener listener) {
		if (loaderManager != null)
			loaderManager.cancel(iconView);
		iconView.setImageResource(iconRes);
		showTagText(type, count);
		if (listener != null)
			listener.onNotify();
	}

	/**
	 * Shows the tag for type and count and loads the icon from iconUrl; listener (may be null)
	 * is told when the icon has arrived.
	 */
	public void setBadge(int type, String iconUrl, int count, final PageNotifyListener listener) {
		showTagText(type, count);
		if (TextUtils.isEmpty(iconUrl) || loaderManager == null)
			return;
		loaderManager.load(iconUrl, iconView, listener == null ? null : new Runnable() {
			@Override
			public void run() {
				listener.onNotify();
			}
		});
	}

	/** Shows or hides the tag. */
	public void setIconViewEnabled(boolean enabled) {
		tagView.setVisibility(enabled ? VISIBLE : GONE);
	}

	private void showTagText(int type, int count) {
		switch (type) {
		case TYPE_NEW:
			tagView.setText(BADGE_NEW);
			break;
		case TYPE_HOT:
			tagView.setText(BADGE_HOT);
			break;
		default:
			tagView.setText(count > 99 ? "99+" : count > 0 ? String.valueOf(count) : "");
			break;
		}
	}
}
