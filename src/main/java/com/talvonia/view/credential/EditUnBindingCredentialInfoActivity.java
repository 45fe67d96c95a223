package com.talvonia.view.credential;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.CheckinService;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.R;

import org.json.JSONObject;

/**
 * Binds an identity card to the signed-in user: the server then finds the boarding passes of
 * tickets bought with it (the boarding list's notice offers to add them). The bound state is kept
 * with the user (user_profile "bindcardstate") and the boarding list is told.
 */
public class EditUnBindingCredentialInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credential_bind);
		findViewById(R.id.credential_bind).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new BindTask().safeExecute(((EditText) findViewById(R.id.credential_card_no)).getText().toString().trim());
			}
		});
	}

	private class BindTask extends SafeAsyncTask<String, Void, JSONObject> {
		BindTask() {
			super(EditUnBindingCredentialInfoActivity.this, "正在绑定……");
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			try {
				return CheckinService.boarding(EditUnBindingCredentialInfoActivity.this, "bindcard", "card", params[0]);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			AppUtils.showToast(result == null ? "网络连接失败，请稍后再试" : result.optString("desc"), EditUnBindingCredentialInfoActivity.this);
			if (result != null && result.optInt("code") == 1) {
				getSharedPreferences("user_profile", Context.MODE_PRIVATE).edit().putString("bindcardstate", "1").commit();
				sendBroadcast(new Intent("com.talvonia.view" + "com.talvonia.action.refresh_bindingcard").setPackage(getPackageName()));
				finish();
			}
		}
	}
}
