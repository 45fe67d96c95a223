package com.talvonia.view.assistant;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.Method3;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;

/**
 * Shows the stored assistant name and offers a clear action that removes the name after
 * confirmation.
 */
public class AssistantOwnerInfoActivity extends PageIdActivity{
	
	private TextView nameView;
	private View clearButton;
	DialogHelper dialogHelper;
	private FlightManagerDatabaseHelper dbHelper;
	/**
	 * Built when the field is initialised. It creates the confirmation dialog only when the clear
	 * row is tapped.
	 */
	private View.OnClickListener clearClickListener = new AssistantOwnerInfoActivity$1(this);
	
	private void bindViews() {
		nameView = (TextView) findViewById(R.id.textview_smsservice_name);
		clearButton = (View) findViewById(R.id.layout_smsservice_clear);
		clearButton.setOnClickListener(clearClickListener);
	}
	
	private void showAssistantName() {
		nameView.setText(Method3.getAssistantName(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_service_setting);
		dialogHelper = new DialogHelper(this);
		dbHelper = FlightManagerDatabaseHelper.getDatebaseHelper(this);
		// Views must be bound before showAssistantName runs, because it writes into nameView.
		bindViews();
		showAssistantName();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
