package com.talvonia.control.checkin;

import android.content.Context;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.utility.checkin.CheckinManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One input of a check-in step, built from its configuration: label, hint and the parameter name
 * (name) it is sent under. Without optional an empty input is not valid. The value starts as the
 * check-in parameter of the same name when the pass has one.
 */
public class CheckinInputView extends LinearLayout {

	private final String name;
	private final String label;
	private final boolean optional;
	private final EditText input;

	public CheckinInputView(Context context, JSONObject config, boolean optional, CheckinManager manager,
			TextWatcher watcher) {
		super(context);
		this.name = config.optString("name");
		this.label = config.optString("label");
		this.optional = optional;
		setOrientation(HORIZONTAL);
		TextView labelView = new TextView(context);
		labelView.setText(label);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		addView(labelView);
		input = new EditText(context);
		input.setHint(config.optString("hint"));
		input.setSingleLine(true);
		if (manager.getCheckinParams() != null && manager.getCheckinParams().get(name) != null)
			input.setText(String.valueOf(manager.getCheckinParams().get(name)));
		if (watcher != null)
			input.addTextChangedListener(watcher);
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
	}

	public EditText getInput() {
		return input;
	}

	public String getLabel() {
		return label;
	}

	public boolean isInputValid() {
		return optional || input.getText().toString().trim().length() > 0;
	}

	public Map<String, Object> getInputParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(name, input.getText().toString().trim());
		return params;
	}
}
