/*
 * Shows hotel photos in a full-screen pager and keeps a "current/total" label and a progress bar
 * in step with the visible page. Both are hidden until the pager reports a page while it has
 * images. show vibrates briefly and jumps to the requested page. init supplies the image URLs to
 * ImgAdapter.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavel.and.Client;
import com.drasavel.and.view.AbsEasyAdapter;
import com.drasavel.and.view.PagesView;
import com.drasavel.and.view.PagesView.PageListener;
import com.drasavel.and.view.ScrollProgView;
import com.drasavel.and.view.dlg.BigDlg;
import com.drasavel.and.view.loadimg.LoadImgView;
import com.peltemex.AppCfg;
import com.peltemex.hotel.R;

import java.util.List;

public class HotelImgsDlg extends BigDlg {
	PagesView imgsPv;
	private ImgAdapter adapter;
	public HotelImgsDlg(Context context) {
		super(context);
		setContentView(R.layout.hl_hotel_imgs_dlg);
		
		final TextView pageNumTv = (TextView) findViewById(R.id.pageNumTv);
		pageNumTv.setVisibility(View.GONE);
		((ImageView) findViewById(R.id.closeBtn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		imgsPv = (PagesView) findViewById(R.id.imgsPv);
		adapter = new ImgAdapter();
		imgsPv.setAdapter(adapter);
		final ScrollProgView imgsProgView = (ScrollProgView) findViewById(R.id.imgsProgView);
		imgsPv.setPageListener(new PageListener() {
			@Override
			public void onPage(View v, int page, int selectItem) {
				int count = imgsPv.getAdapter().getCount();
				// Example: selectItem 0 with 5 images shows "1/5" and progress 1 of 5. With no
				// images, both indicators are hidden.
				if (count > 0) {
					pageNumTv.setText(new StringBuilder().append(selectItem + 1).append("/").append(count).toString());
					pageNumTv.setVisibility(View.VISIBLE);
					imgsProgView.setProgress(selectItem + 1, count);
					imgsProgView.setVisibility(View.VISIBLE);
				} else {
					pageNumTv.setVisibility(View.GONE);
					imgsProgView.setVisibility(View.GONE);
				}
			}
		});
	}
	
	public void show(int imgPage) {
		super.show();
		// Vibrates for 100 ms on each opening.
		Client.vibrate(getContext(), 100L);
		imgsPv.setSelection(imgPage);
	}

	public void init(List<String> imgsData) {
		adapter.addData(imgsData, true);
	}
	
	class ImgAdapter extends AbsEasyAdapter<String> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LoadImgView iv = new LoadImgView(getContext(), null);
				convertView = iv;
				iv.init(R.layout.hl_hotel_detail_img_progress, R.id.progBar);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			
			LoadImgView iv = (LoadImgView) convertView;
			// Each page loads at the device width into AppCfg.imgDir.
			iv.showImg(getItem(position), AppCfg.imgDir, Client.getDeviceWidth(getContext()), 0, 0);
			
			return convertView;
		}
	}
}
