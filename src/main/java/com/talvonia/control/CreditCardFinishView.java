/*
 * Collects the security code and, when required, the cardholder phone for paying with a stored
 * credit card, on top of QuickPayView. onFinishInflate inflates the child layout and wires its
 * listeners. validate checks the inputs, getPayTitle builds the request JSON from them, and
 * getPayData copies them into cardInfo. resetCountdown2 restarts the 60-second countdown here and
 * on the linked EditCreditCardView.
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

public class CreditCardFinishView extends QuickPayView {
	EditText securityCodeInput;
	private View phoneLayout;
	private View secondaryLayout;
	PhoneInputView phoneInput;
	EditText secondaryInput;
	ImageButton phoneClearButton;
	TextView sendCodeButton;
	private EditCreditCardView creditCardView;
	private CardInfo cardInfo = new CardInfo();
	/**
	 * When false, validate skips the phone and getPayTitle leaves holderphone out.
	 */
	boolean phoneRequired = false;
	Runnable countdownRunnable = new CreditCountdownRunnable(this);
	View.OnClickListener sendCodeClickListener = new CreditSendCodeClickListener(this);

	public CreditCardFinishView(Context context) {
		super(context);
		init();
	}

	public CreditCardFinishView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	public final void resetCountdown2() {
		startCountdown();
		creditCardView.startCountdown();
	}

	public final void setCreditCardView(EditCreditCardView creditCardView) {
		this.creditCardView = creditCardView;
	}

	public final void startCountdown() {
		countdown = 60;
		// getHandler() is null until the view is attached to a window, so the view must be
		// attached.
		getHandler().post(countdownRunnable);
	}

	// 电话栏不可见时返回 null
	public final String getPhone() {
		return phoneLayout.getVisibility() == View.VISIBLE ? phoneInput.getText().toString() : null;
	}

	public final String getSecurityCode() {
		return securityCodeInput.getText().toString();
	}

	@Override
	public final String getPayTitle() {
		String result = null;
		// A hidden view yields null instead of JSON.
		if (getVisibility() == View.VISIBLE) {
			JSONObject d = new JSONObject();
			try {
				d.put("verifycode", getSecurityCode().toString());
				// org.json drops a key put with a null value. So holderphone is absent when the
				// phone is not required, and cdid is absent when the card has no id. cdtype "0"
				// marks this credit-card form.
				d.put("holderphone", phoneRequired ? getPhone() : null);
				d.put("cdid", cardInfo != null ? cardInfo.getId() : null);
				d.put("cdtype", "0");
			} catch (Exception e) {
				e.printStackTrace();
			}
			DebugLog.debug("CreditCardFinishView", d.toString());
			result = d.toString();
		}
		return result;
	}

	public final boolean validate() {
		boolean valid = false;
		// A required phone whose layout is hidden also fails here, because getPhone then returns
		// null.
		if (phoneRequired && TextUtils.isEmpty(getPhone())) {
			AppUtils.showToast("请输入电话号码!", getContext());
		} else if (TextUtils.isEmpty(getSecurityCode())) {
			AppUtils.showToast("安全码不能为空!", getContext());
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	public final Object getPayData() {
		// Writes into the same cardInfo on every call, and the phone is null when its layout is
		// hidden.
		cardInfo.setHolderPhone(getPhone());
		cardInfo.setCvv2Code(getSecurityCode());
		return cardInfo;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		((Activity)getContext()).getLayoutInflater().inflate(2130903167, this);
		phoneLayout = findViewById(2131427916);
		secondaryLayout = findViewById(2131427919);
		securityCodeInput = (EditText) findViewById(2131427915);
		securityCodeInput.setOnEditorActionListener(new CreditCodeEditorActionListener(this));
		securityCodeInput.addTextChangedListener(new CreditCodeTextWatcher(this));
		secondaryInput = (EditText) findViewById(2131427920);
		secondaryInput.setOnEditorActionListener(new CreditSecondaryEditorActionListener(this));
		sendCodeButton = (TextView) findViewById(2131427921);
		sendCodeButton.setOnClickListener(sendCodeClickListener);
		phoneClearButton = (ImageButton) findViewById(2131427918);
		phoneInput = (PhoneInputView) findViewById(2131427917);
		phoneInput.setClearButton(phoneClearButton);
		phoneInput.setOnKeyListener(new CreditPhoneKeyListener(this));
		phoneInput.setOnFocusChangeListener(new CreditPhoneFocusListener(this));
	}
}
