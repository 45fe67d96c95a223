/*
 * Image-load callback that places one of two banner images on the detail screen, with the slot
 * chosen by the index it was built with. A missing bitmap falls back to the screen's tempBitmap.
 */
package com.talvonia.view.dynamic;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.ImageLoadListener;

class HongQiaoImageListener implements ImageLoadListener{
	final Search_Dyna_Detail detail;
	private final int imgIndex;
	
	HongQiaoImageListener(Search_Dyna_Detail detailRef, int imgIndexRef){
		detail = detailRef;
		imgIndex = imgIndexRef;
	}
	
	@Override
	public void imageLoaded(Bitmap bitmap, String imgTag) {
		if (bitmap != null) {
		} else {
			bitmap = detail.tempBitmap;
		}
		int flag = bitmap.getWidth();
		int flag1 = bitmap.getHeight();
		int maxHeight = AppUtils.dip2px(detail, 39);
		detail.layMsgBtn.measure(0, 0);
		// The width left is the display width minus 20dp minus the message button's width.
		// measure(0, 0) passes unspecified specs, so the button reports its natural width even
		// before layout. The result is stored on detail.layImgWidth.
		detail.layImgWidth = detail.getWindowManager().getDefaultDisplay().getWidth() - AppUtils.dip2px(detail, 20) - detail.layMsgBtn.getMeasuredWidth();
		if (imgIndex == 0) {
			// Height keeps the bitmap's aspect ratio at that width and is capped at 39dp. For
			// example, a 600x100 bitmap at 500 px wide gives round(100f / 600 * 500) = 83, which
			// is cut to maxHeight if that is smaller.
			int imgHeight = Math.round((float) flag1 / flag * detail.layImgWidth);
			imgHeight = imgHeight > maxHeight ? maxHeight : imgHeight;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(detail.layImgWidth, imgHeight);
			detail.imgHongQiao1.setLayoutParams(params);
			detail.imgHongQiao1
					.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} else {
			// An index other than 0 or 1 still updates layImgWidth but sets no image.
			if (imgIndex == 1) {
				int imgHeight = Math.round((float) flag1 / flag * detail.layImgWidth);
				imgHeight = imgHeight > maxHeight ? maxHeight : imgHeight;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(detail.layImgWidth, imgHeight);
				detail.imgHongQiao2.setLayoutParams(params);
				detail.imgHongQiao2.setBackgroundDrawable(new BitmapDrawable(
						bitmap));
			}
		}
	}
}
