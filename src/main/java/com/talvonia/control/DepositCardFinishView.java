/*
 * Collects the cardholder phone for paying with a stored deposit card, on top of QuickPayView.
 * onFinishInflate builds the inputs, validatePhone checks the phone, and getPayTitle builds
 * request JSON with cdtype "1". resetCountdown2 restarts the 60-second countdown here and on the
 * linked EditDepositCardView.
 */
package com.talvonia.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvonia.httpdata.pay.CardInfo;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DebugLog;

import org.json.JSONObject;

public class DepositCardFinishView extends QuickPayView {
	private EditDepositCardView depositCardView;
	PhoneInputView phoneInput;
	TextView sendCodeButton;
	private EditText secondaryInput;
	private CardInfo cardInfo;
	ImageButton clearButton;

	public DepositCardFinishView(Context context) {
		// Delegates so both constructors run init once.
		this(context, null);
	}

	public DepositCardFinishView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private String getPhone() {
		// phoneInput is set in onFinishInflate, so this cannot be called before inflation.
		return phoneInput.getText().toString();
	}
	
	/**
	 * Field initializers run before the constructor body, so this runnable and
	 * sendCodeClickListener exist before onFinishInflate wires the send button.
	 */
	Runnable countdownRunnable = new DepositCountdownRunnable(this); 
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		((Activity)getContext()).getLayoutInflater().inflate(2130903169, this);
		secondaryInput = (EditText) findViewById(2131427920);
		sendCodeButton = (TextView) findViewById(2131427921);
		sendCodeButton.setOnClickListener(sendCodeClickListener);
		clearButton = (ImageButton) findViewById(2131427926);
		phoneInput = (PhoneInputView) findViewById(2131427925);
		phoneInput.setClearButton(clearButton);
		phoneInput.setOnKeyListener(new DepositPhoneKeyListener(this));
		phoneInput.setOnFocusChangeListener(new DepositPhoneFocusListener(this));
	}

	@Override
	public final void resetCountdown2() {
		startCountdown();
		// setDepositCardView must be called first, since depositCardView is used without a null
		// check.
		depositCardView.startCountdown();
	}

	public final void setDepositCardView(EditDepositCardView depositCardView) {
		this.depositCardView = depositCardView;
	}
	
	public final void startCountdown(){
		countdown = 60;
		// Needs an attached view, because getHandler() is null otherwise.
		getHandler().post(countdownRunnable);
	}
	
	public final boolean validatePhone(){
		if (TextUtils.isEmpty(getPhone())) {
			AppUtils.showToast("请输入电话号码!", getContext());
			return false;
		} else {
			return true;
		}
	}
	
	View.OnClickListener sendCodeClickListener = new DepositSendCodeClickListener(this);

	@Override
	public final String getPayTitle() {
		// Unlike the credit form, there is no visibility check and no security code. Keys whose
		// value is null, such as cdid without a cardInfo, are left out by org.json.
		JSONObject d = new JSONObject();
		try {
			d.put("holderphone", getPhone());
			d.put("cdid", cardInfo != null ? cardInfo.getId() : null);
			d.put("cdtype", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog.debug("DepositCardFinishView", d.toString());
		return d.toString();
	}

	@Override
	public final Object getPayData() {
		return null;
	}
	
}
