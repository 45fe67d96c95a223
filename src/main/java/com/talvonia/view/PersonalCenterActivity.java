package com.talvonia.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvonia.httpdata.User;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.view.assistant.ScanAssistantActivity;
import com.talvonia.view.base.PageIdActivity;

/**
 * The personal center that the ticket home's message badge opens: the signed-in user's name and
 * number (or a row that opens the login), a row for each of the user's screens, and logout. Logging
 * out clears the stored user and sends com.talvonia.action.logout; on leaving, the home is told to
 * count its badge again (ACTION_REFRESH_HELP_CENTER).
 */
public class PersonalCenterActivity extends PageIdActivity {

	public static final String ACTION_REFRESH_HELP_CENTER = "com.talvonia.view.PersonalCenterActivity.ACTION_REFRESH_HELP_CENTER";

	private TextView userRow;
	private View logoutRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center);
		userRow = (TextView) findViewById(R.id.personal_user);
		userRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!application.isLoggedIn()) {
					startActivity(new Intent(PersonalCenterActivity.this, InputTeleNum.class).putExtra("Login_Type",
							InputTeleNum.Login_General));
				}
			}
		});
		row(R.id.personal_voyage, VoyageBoardingActivity.class);
		row(R.id.personal_settings, Settings.class);
		row(R.id.personal_assistant, ScanAssistantActivity.class);
		row(R.id.personal_msgcenter, MsgCenterActivity.class);
		row(R.id.personal_about, About.class);
		logoutRow = findViewById(R.id.personal_logout);
		logoutRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserUtils.clearUser(PersonalCenterActivity.this);
				ActionUtils.onLogout(PersonalCenterActivity.this);
				sendBroadcast(new Intent("com.talvonia.action.logout"));
				showUser();
			}
		});
	}

	/** The row opens the screen. */
	private void row(int id, final Class<? extends Activity> screen) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PersonalCenterActivity.this, screen));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		showUser();
	}

	private void showUser() {
		User user = UserUtils.getUser(this);
		boolean loggedIn = application.isLoggedIn();
		userRow.setText(loggedIn ? getString(R.string.personal_user, user.getName(), user.getPhone())
				: getString(R.string.personal_login));
		logoutRow.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sendBroadcast(new Intent(ACTION_REFRESH_HELP_CENTER));
	}
}
