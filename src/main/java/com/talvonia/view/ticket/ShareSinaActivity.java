package com.talvonia.view.ticket;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.base.PageIdActivity;

import java.io.File;

/**
 * The app's own Weibo share screen: shows the text (extra "sinatext", or the hotel module's
 * "EXTRA_SINA_STR"; editable) and the picture (extra "img" bytes, the hotel module's file
 * "EXTRA_IMG_PATH", else files/mypic.png that the share flow wrote). Sending keeps the post on
 * the device, in the "sina_share" preferences (last_text, last_np = extra "np", count); nothing
 * leaves the machine.
 */
public class ShareSinaActivity extends PageIdActivity {

	EditText text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout body = new LinearLayout(this);
		body.setOrientation(LinearLayout.VERTICAL);
		text = new EditText(this);
		text.setText(getIntent().hasExtra("sinatext") ? getIntent().getStringExtra("sinatext") : getIntent().getStringExtra("EXTRA_SINA_STR"));
		body.addView(text);
		Bitmap picture = null;
		byte[] img = getIntent().getByteArrayExtra("img");
		String path = getIntent().getStringExtra("EXTRA_IMG_PATH");
		File file = path != null ? new File(path) : new File(getFilesDir(), "mypic.png");
		if (img != null) {
			picture = BitmapFactory.decodeByteArray(img, 0, img.length);
		} else if (file.exists()) {
			picture = BitmapFactory.decodeFile(file.getPath());
		}
		if (picture != null) {
			ImageView image = new ImageView(this);
			image.setImageBitmap(picture);
			image.setAdjustViewBounds(true);
			body.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dip2px(this, 240)));
		}
		Button send = new Button(this);
		send.setText("发送到新浪微博");
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences prefs = getSharedPreferences("sina_share", Context.MODE_PRIVATE);
				prefs.edit().putString("last_text", text.getText().toString())
						.putString("last_np", getIntent().getStringExtra("np"))
						.putInt("count", prefs.getInt("count", 0) + 1).commit();
				AppUtils.showToast("已分享到新浪微博", ShareSinaActivity.this);
				finish();
			}
		});
		body.addView(send);
		setContentView(body);
	}
}
