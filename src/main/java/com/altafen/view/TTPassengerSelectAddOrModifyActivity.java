package com.altafen.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.altafen.core.ActivityWrapper;
import com.altafen.core.PageNotifyListener;
import com.altafen.manager.PassengerManager;
import com.altafen.model.MapModel;
import com.altafen.utility.DialogUtils;
import com.altafen.utility.TypeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a train passenger, or changes the one given (extra GTPassengerAddOrModifyActivity.INTENT_EXTRA_PARAM,
 * a MapModel with the picker's passenger index and, to change one, the passenger). A passenger of the
 * account is saved on the server and its key returned; one kept only in the picker (ismemorypassenger)
 * is returned changed (orgKey, newpassenger) without saving.
 */
public class TTPassengerSelectAddOrModifyActivity extends ActivityWrapper {

	private Map<String, Object> passenger;
	private Map<String, Object> passengerIndex;
	private EditText name, idNo, mobile;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gt_tt_passenger_edit_activity);
		MapModel param = (MapModel) getIntent().getParcelableExtra("GTPassengerAddOrModifyActivity.INTENT_EXTRA_PARAM");
		passenger = (Map<String, Object>) param.getMap().get("GTPassengerAddOrModifyActivity.INTENT_EXTRA_PASSENGER_MAP");
		passengerIndex = (Map<String, Object>) param.getMap().get("GTPassengerAddOrModifyActivity.INTENT_EXTRA_PASSENGER_INDEX_MAP");
		name = (EditText) findViewById(R.id.et_name);
		idNo = (EditText) findViewById(R.id.et_id_no);
		mobile = (EditText) findViewById(R.id.et_mobile);
		((TextView) findViewById(R.id.tv_edit_title)).setText(passenger == null ? "添加乘车人" : "修改乘车人");
		if (passenger != null) {
			name.setText(TypeUtils.StrFromObjMap(passenger, "passenger_name"));
			idNo.setText(TypeUtils.StrFromObjMap(passenger, "passenger_id_no"));
			mobile.setText(TypeUtils.StrFromObjMap(passenger, "mobile_no"));
			((RadioButton) findViewById(R.id.rb_passport)).setChecked("B".equals(TypeUtils.StrFromObjMap(passenger, "passenger_id_type_code")));
			((RadioButton) findViewById(R.id.rb_student)).setChecked("3".equals(TypeUtils.StrFromObjMap(passenger, "passenger_type")));
		}
		findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
	}

	final void save() {
		boolean passport = ((RadioButton) findViewById(R.id.rb_passport)).isChecked();
		boolean student = ((RadioButton) findViewById(R.id.rb_student)).isChecked();
		final Map<String, Object> edited = new HashMap<String, Object>();
		if (passenger != null) {
			edited.putAll(passenger);
		}
		edited.put("passenger_name", name.getText().toString().trim());
		edited.put("passenger_id_type_code", passport ? "B" : "1");
		edited.put("passenger_id_type_name", passport ? "护照" : "二代身份证");
		edited.put("passenger_id_no", idNo.getText().toString().trim().toUpperCase());
		edited.put("passenger_type", student ? "3" : "1");
		edited.put("mobile_no", mobile.getText().toString().trim());
		edited.remove("selected");
		final String originalKey = passenger == null ? "" : PassengerManager.getPassengerKey(passenger);
		String key = PassengerManager.getPassengerKey(edited);
		if (passengerIndex != null && passengerIndex.containsKey(key) && !key.equals(originalKey)) {
			DialogUtils.showMessage(getSelfContext(), "该乘车人已在列表中");
			return;
		}
		if ("1".equals(TypeUtils.StrFromObjMap(passenger, "ismemorypassenger"))) {
			edited.put("passengerkey", key);
			Map<String, Object> change = new HashMap<String, Object>();
			change.put("orgKey", TypeUtils.StrFromObjMap(passenger, "passengerkey"));
			change.put("newpassenger", edited);
			setResult(RESULT_OK, new Intent().putExtra(TTPassengerSelectionActivity.INTENT_EXTRA_MEMORY_EDIT_PARAM, new MapModel(change)));
			finish();
			return;
		}
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... none) {
				try {
					return PassengerManager.getInstance(getContext()).savePassenger("", originalKey, edited);
				} catch (Exception e) {
					return e.getMessage() != null ? e.getMessage() : e.toString();
				}
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object saved) {
				if (saved instanceof String) {
					DialogUtils.showMessage(getSelfContext(), (String) saved);
					return;
				}
				setResult(RESULT_OK, new Intent().putExtra(TTPassengerSelectionActivity.INTENT_EXTRA_CURRENT_ADD_OR_MODIFY_PASSENGER_KEY,
						PassengerManager.getPassengerKey((Map<String, Object>) saved)));
				finish();
			}
		}.execute();
	}

	@Override
	public PageNotifyListener generatePageNotifyListener() {
		return null;
	}
}
