package com.talvonia.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.ShareData;
import com.talvonia.utility.ImageLoaderFactory;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.Method2;

/**
 * The user's voyage map: the picture at img_url (the server draws the user's flights), which the
 * share button shares (share_data) as a picture.
 */
public class VoyageMapActivity extends Activity {

	private Bitmap map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voyage_map);
		final ShareData share = (ShareData) getIntent().getSerializableExtra("share_data");
		findViewById(R.id.voyage_map_share).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (map == null || share == null)
					return;
				share.setShareBitmap(map);
				share.setImageType(1);
				Method2.showShareDialog(VoyageMapActivity.this, share);
			}
		});
		new SafeAsyncTask<String, Void, Bitmap>(this, "正在加载航程地图……") {
			@Override
			protected Bitmap doInBackground(String... params) {
				return ImageLoaderFactory.LoaderManager.download(params[0]);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				map = result;
				if (result == null)
					AppUtils.showToast("航程地图加载失败", VoyageMapActivity.this);
				else
					((ImageView) findViewById(R.id.voyage_map_image)).setImageBitmap(result);
			}
		}.safeExecute(getIntent().getStringExtra("img_url"));
	}
}
