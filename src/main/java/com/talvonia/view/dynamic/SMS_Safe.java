package com.talvonia.view.dynamic;

import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.httpdata.SMSSafeData;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * SMS safety contact of a flight: lists the contacts the server sent (extra Flight_SMS_Tels), the
 * user ticks some and sends them the flight's state (editable) by SMS. The flight is named by
 * Flight_SMS_Param ("number,date,dep,arr"), Flight_PlanDate and Flight_Attention (followed or not).
 */
public class SMS_Safe extends PageIdActivity {

	private SMSSafeData data;
	private ListView contacts;
	private EditText content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_safe);
		data = (SMSSafeData) getIntent().getSerializableExtra("Flight_SMS_Tels");
		String[] flight = String.valueOf(getIntent().getStringExtra("Flight_SMS_Param")).split(",");
		((TextView) findViewById(R.id.sms_safe_flight)).setText(flight[0] + (flight.length > 3 ? " " + flight[2] + "-" + flight[3] : "")
				+ "  计划起飞 " + getIntent().getStringExtra("Flight_PlanDate"));
		((TextView) findViewById(R.id.sms_safe_attention)).setText(getIntent().getBooleanExtra("Flight_Attention", false) ? "已关注此航班"
				: "未关注此航班");
		List<String> rows = new ArrayList<String>();
		for (SMSSafeData.Tel tel : data.getTels()) {
			rows.add(tel.name + "  " + tel.tel);
		}
		contacts = (ListView) findViewById(R.id.sms_safe_list);
		contacts.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, rows));
		content = (EditText) findViewById(R.id.sms_safe_content);
		content.setText(data.getContent());
		findViewById(R.id.sms_safe_send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				send();
			}
		});
	}

	/** Texts the message to each ticked contact. */
	final void send() {
		SparseBooleanArray checked = contacts.getCheckedItemPositions();
		SmsManager sms = SmsManager.getDefault();
		String text = content.getText().toString();
		int sent = 0;
		for (int i = 0; i < data.getTels().size(); i++) {
			if (checked != null && checked.get(i)) {
				// up to 70 characters (of any alphabet) fit one message; a longer text goes in parts
				if (text.length() <= 70) {
					sms.sendTextMessage(data.getTels().get(i).tel, null, text, null, null);
				} else {
					sms.sendMultipartTextMessage(data.getTels().get(i).tel, null, sms.divideMessage(text), null, null);
				}
				sent++;
			}
		}
		AppUtils.showToast(sent == 0 ? "请选择联系人" : "已发送给" + sent + "位联系人", this);
	}
}
