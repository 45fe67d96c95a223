package com.talvonia.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.BaseData;
import com.talvonia.httpdata.WebAdvertising;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.base.PageIdActivity;

/**
 * Where a user registered without an invitation code gives one (Register, type 98); the invitation's
 * ad (extra INTENT_EXTRA_INVITE_AD, may be absent) shows its text above.
 */
public class SettingInviteCodeActivity extends PageIdActivity {

	EditText et_invitecode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_invite_code);
		WebAdvertising ad = (WebAdvertising) getIntent().getSerializableExtra(
				"com.talvonia.view.SettingInviteCodeActivity.INTENT_EXTRA_INVITE_AD");
		if (ad != null) {
			((TextView) findViewById(R.id.tv_invite_ad)).setText(ad.getLinkText());
		}
		et_invitecode = (EditText) findViewById(R.id.et_setting_invitecode);
		findViewById(R.id.btn_setting_invitecode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new SafeAsyncTask<String, Void, BaseData>(SettingInviteCodeActivity.this) {
					@Override
					protected BaseData doInBackground(String... params) {
						return FlightDataApi.setInviteCode(SettingInviteCodeActivity.this, params[0]);
					}

					@Override
					protected void onPostExecute(BaseData result) {
						super.onPostExecute(result);
						AppUtils.showToast(result.getDesc(), SettingInviteCodeActivity.this);
						if (result.getCode() == 1) {
							finish();
						}
					}
				}.safeExecute(et_invitecode.getText().toString().trim());
			}
		});
	}
}
