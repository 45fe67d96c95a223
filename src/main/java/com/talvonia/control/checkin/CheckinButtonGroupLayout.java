package com.talvonia.control.checkin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talvonia.utility.method.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The inputs of a check-in step (CheckinInputView rows), one under the other.
 */
public class CheckinButtonGroupLayout extends LinearLayout {

	public CheckinButtonGroupLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** True when every input is valid; else the first invalid one is named to the user. */
	public boolean isInputValid() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof CheckinInputView && !((CheckinInputView) getChildAt(i)).isInputValid()) {
				AppUtils.showToast("请填写" + ((CheckinInputView) getChildAt(i)).getLabel(), getContext());
				return false;
			}
		}
		return true;
	}

	/** Every input's parameter. */
	public Map<String, Object> getInputParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof CheckinInputView)
				params.putAll(((CheckinInputView) getChildAt(i)).getInputParams());
		}
		return params;
	}
}
