package com.talvonia.view;

import android.os.Bundle;
import android.widget.TextView;

import com.talvonia.httpdata.UserAccountInfo;
import com.talvonia.view.base.PageIdActivity;

/**
 * The user's account as Register (type 98) fetched it after registering (extra INTENT_EXTRA_USERACCOUNT):
 * the invitation code the account has.
 */
public class UserAccountMainActivity extends PageIdActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_account_main);
		UserAccountInfo account = (UserAccountInfo) getIntent().getSerializableExtra(
				"com.talvonia.view.UserAccountMainActivity.INTENT_EXTRA_USERACCOUNT");
		((TextView) findViewById(R.id.tv_account_invitecode)).setText(getString(R.string.account_invitecode,
				account.getInviteCodeInfo().getInvitecode()));
	}
}
