package com.talvonia.view.ticket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.base.PageIdActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a post address (post_addr_operate_type operate_type_add; the hotel's invoice opens it with
 * from_hotel_type): receiver, phone, address, post code. Saving returns it as the JSON object
 * "hotel_selected_post_addr" (name, phone, addr, postcode, the fields of the hotel's address list)
 * with RESULT_OK.
 */
public class PostAddressOperateActivity extends PageIdActivity {

	static final String EXTRA_SELECTED = "hotel_selected_post_addr";

	private final EditText[] fields = new EditText[4];
	private static final String[] KEYS = { "name", "phone", "addr", "postcode" };
	private static final String[] HINTS = { "收件人", "手机号", "详细地址", "邮政编码" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout body = new LinearLayout(this);
		body.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < fields.length; i++) {
			fields[i] = new EditText(this);
			fields[i].setHint(HINTS[i]);
			body.addView(fields[i]);
		}
		Button save = new Button(this);
		save.setText("保存");
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
		body.addView(save);
		setContentView(body);
	}

	void save() {
		JSONObject address = new JSONObject();
		try {
			for (int i = 0; i < fields.length; i++) {
				String value = fields[i].getText().toString().trim();
				if (TextUtils.isEmpty(value)) {
					AppUtils.showToast("请填写" + HINTS[i], this);
					return;
				}
				address.put(KEYS[i], value);
			}
		} catch (JSONException e) {
			return;
		}
		if (!address.optString("phone").matches("1\\d{10}")) {
			AppUtils.showToast("请输入正确的11位手机号", this);
			return;
		}
		setResult(RESULT_OK, getIntent().putExtra(EXTRA_SELECTED, address.toString()));
		finish();
	}
}
