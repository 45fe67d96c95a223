package com.talvonia.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvonia.view.base.PageIdActivity;

/**
 * The newer version the version check found (extras desc, ver, des; url, its APK): "立即更新" has
 * DownloadApk download it (from where the check stored it), "以后再说" closes.
 */
public class VersionUpdate extends PageIdActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_update);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.version_title)).setText(intent.getStringExtra("desc") + " " + intent.getStringExtra("ver"));
		((TextView) findViewById(R.id.version_des)).setText(intent.getStringExtra("des"));
		findViewById(R.id.version_update).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startService(new Intent(VersionUpdate.this, DownloadApk.class));
				finish();
			}
		});
		findViewById(R.id.version_later).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
