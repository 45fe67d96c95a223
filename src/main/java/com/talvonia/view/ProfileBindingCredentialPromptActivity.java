/*
 * Prompts the user to bind a credential. The button label and tip text depend on an
 * agree-bind-card intent flag and on the bind card state in the stored user profile. With the
 * flag, a click returns RESULT_OK and closes the screen. Otherwise state "1" starts the credential
 * helper, and state "0" opens the edit screen and closes this one. The helper is destroyed in
 * onDestroy.
 */
package com.talvonia.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.httpdata.User;
import com.talvonia.utility.method.LoggerTool;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.view.base.PageIdActivity;
import com.talvonia.view.credential.EditUnBindingCredentialInfoActivity;

public class ProfileBindingCredentialPromptActivity extends PageIdActivity {
	/**
	 * Created with the activity itself as a field initializer and released in onDestroy.
	 */
	CredentialBindingHelper credentialHelper = new CredentialBindingHelper(this);

	private String bindingTip = null;
	String authentication = "";
	/**
	 * Stays false unless the intent carries the extra.
	 */
	boolean agreeBindCard = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_profile_binding_credential_prompt);
		readIntentExtras();
		setupViews();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		credentialHelper.destroy();
	}


	private void readIntentExtras() {
		Intent i = getIntent();
		if (i != null) {
			if (i.hasExtra("com.talvonia.view.ProfileBindingCredentialPromptActivity.INTENT_EXTRA_AGREE_BIND_CARD")) {
				agreeBindCard = i.getBooleanExtra("com.talvonia.view.ProfileBindingCredentialPromptActivity.INTENT_EXTRA_AGREE_BIND_CARD", false);
			}
		}
	}

	private void setupViews() {
		// 获取激活状态
		User user = SharedPreferencesHelper.getUserProfile(ProfileBindingCredentialPromptActivity.this);
		// A missing profile counts as an empty state, which gets the 立即绑定 label.
		authentication = user == null ? "" : user.getBindCardState();
		LoggerTool.d("ProfileBindingCredentialPromptActivity", "user.getBindCardState()" + authentication);

		TextView tv_credential_activate = (TextView) findViewById(R.id.tv_credential_activate);
		// Label precedence: the agree flag wins, then state "1", and anything else, empty
		// included, gets the bind label.
		if (agreeBindCard) {
			tv_credential_activate.setText("同意绑定");
		} else if (!TextUtils.isEmpty(authentication)&& authentication.equals("1")) {
			tv_credential_activate.setText("立即体验");
		} else {
			tv_credential_activate.setText("立即绑定");
		}

		tv_credential_activate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (agreeBindCard) {
					setResult(RESULT_OK);
					finish();
				} else {
					// 获取激活状态
					User user = SharedPreferencesHelper.getUserProfile(getSelfContext());
					// State is read again on click, so a profile saved after the views were set up
					// is the one acted on.
					authentication = user == null ? "" : user.getBindCardState();
					
					// Authentication values other than "1" or "0" (no one signed in) leave the click with no effect.
					if ("1".equals(authentication)) {
						credentialHelper.start();
					} else if ("0".equals(authentication)) {
						Intent toAuth = new Intent(ProfileBindingCredentialPromptActivity.this,
								EditUnBindingCredentialInfoActivity.class);
						startActivity(toAuth);
						// Finishing after the start takes this prompt out of the back stack.
						finish();
					}}
			}
		});

		TextView credential_tip_desc = (TextView) findViewById(R.id.credential_tip_desc);
		FlightManagerApplication flightManagerApplication = (FlightManagerApplication)getApplication();
		bindingTip = flightManagerApplication.getBindingCardTip();
		// With the agree flag the string resource is always shown; otherwise the application's tip
		// is used unless it is empty.
		credential_tip_desc.setText(agreeBindCard?getString(R.string.binding_card_tip):(!TextUtils.isEmpty(bindingTip)?bindingTip:getString(R.string.binding_card_tip)));
	}

}
