/*
 * Collects a new credit card's bank, number, holder name, expiry, ID type and number, security
 * code and phone, checks them, and turns them into a JSON payload or a CardInfo. While formLayout
 * is visible the values come from its widgets. When it is hidden, the security code, phone and
 * JSON come from the embedded CreditCardFinishView instead. Construction runs init, which builds
 * the ID type list and the expiry wheel items; onFinishInflate then inflates the layout, wires
 * listeners to helper classes and binds the bank and ID type lists. After a commit with
 * phoneRequired set, the form is locked and most getters read the stored CardInfo rather than the
 * widgets.
 */
package com.talvonia.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.hotel.httpdata.DataList;
import com.talvonia.httpdata.IDCard;
import com.talvonia.httpdata.pay.Bank;
import com.talvonia.httpdata.pay.CardInfo;
import com.talvonia.ui.adapter.BankListAdapter;
import com.talvonia.ui.adapter.IdCardListAdapter;
import com.talvonia.utility.SpinnerItem;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.UiHelper;
import com.talvonia.view.wheel.widget.CustomWheelView;
import com.talvonia.view.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class EditCreditCardView extends QuickPayView {
	
	private View cardInfoLayout;
	private View formLayout;
	private TextView cardTitleView;
	private View cardTitleContainer;
	TextView tipTextView;
	/**
	 * Supplies the security code, phone and JSON whenever formLayout is hidden, and runs its own
	 * countdown, which startTimers starts.
	 */
	private CreditCardFinishView finishView;
	
	private View bankLayout;
	TextView bankNameView;
	ImageView bankIconView;
	ListView bankListView;
	CreditcardInputView cardNumberInput;
	EditText holderNameInput;
	IdentificationCardInputView identityInput;
	TextView cardTypeView;
	ListView idTypeListView;
	private View holderNameLayout;
	private View expireLayout;
	EditText verifyCodeInput;
	PhoneInputView phoneInput;
	private Button submitButton;
	private View finishContainer;
	private View confirmContainer;
	EditText smsCodeInput;
	TextView smsNextButton;
	BankListAdapter bankAdapter = null;
	IdCardListAdapter idTypeAdapter = null;
	Dialog dialog;
	DialogHelper dialogHelper;
	DataList<Bank> bankList = new DataList<>();
	DataList<IDCard> idCards;
	String unusedCardNumber;
	
	/**
	 * Once the form is locked, the number comes from cardInfo rather than the widget, which then
	 * only shows a read-only display. While the form is hidden, cardInfo is the only source.
	 */
	private String getCardNumberInput(){
		if(formLayout.getVisibility() == View.VISIBLE)
			return cardLocked ? cardInfo.getCardNumber() : cardNumberInput.getCardNumber();
		else
			return cardInfo.getCardNumber();
	}
	
	private String getHolderName(){
		return holderNameInput.getText().toString();
	}
	
	/**
	 * Returns null when cardInfo has no ID type, so validateInput stops at the ID number check.
	 * Otherwise it returns the typed value trimmed, or the stored one once locked.
	 */
	private String getIdentityNumber(){
		if(cardInfo.getIdcard() != null)
			return cardLocked ? cardInfo.getIdentify() : identityInput.getText().toString().trim();
		return null;
	}
	
	/**
	 * Once locked, the widget holds the mask "***", so the real code is read back from cardInfo.
	 * While the form is hidden, the finish view supplies it.
	 */
	private String getVerifyCode(){
		if(formLayout.getVisibility() == View.VISIBLE)
			return cardLocked ? cardInfo.getCvv2Code() : verifyCodeInput.getText().toString().trim();
		else
			return finishView.getVerifyCode();
	}
	
	/**
	 * Unlike the other getters this ignores cardLocked and reads phoneInput whenever the form is
	 * visible.
	 */
	private String getHolderPhone(){
		if(formLayout.getVisibility() == View.VISIBLE)
			return phoneInput.getText().toString();
		else
			return finishView.getHolderPhone();
	}
	
	/**
	 * init runs after the field initializers, so cardInfo and the year and month holders already
	 * exist. onFinishInflate comes later and depends on the ID list built here.
	 */
	public EditCreditCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Starts this form's countdown and the finish view's; finishView is only set once
	 * onFinishInflate has run.
	 */
	@Override
	public final void startTimers() {
		startCountdown();
		finishView.startCountdown();
	}
	
	View expirePickerView;
	CustomWheelView yearWheel;
	CustomWheelView monthWheel;
	/**
	 * Ten year entries, filled by init and shown by the year wheel.
	 */
	private SpinnerItem[] yearItems = new SpinnerItem[10];
	private ArrayList<SpinnerItem> monthItems = new ArrayList<SpinnerItem>();
	
	View safetyLayout;

	@Override
	public final void init() {
		super.init();
		this.dialogHelper = new DialogHelper(getContext());
		idCards = new DataList<IDCard>();
		// Each entry is split at commas into an ID (first part) and a display name (second part),
		// so "a,b" gives ID a named b.
		String[] arrayOfDataFromString = AppUtils.getIdCardTypes(getContext());
		if (arrayOfDataFromString != null) {
			for (String s : arrayOfDataFromString) {
				String[] arrayOfCardInfos = s.split(",");
				IDCard localIDCard = new IDCard();
				localIDCard.setCardID(arrayOfCardInfos[0]);
				localIDCard.setCardName(arrayOfCardInfos[1]);
				idCards.add(localIDCard);
			}
		}
		// The first ID type becomes the default selection; any exception here is swallowed and
		// leaves cardInfo's ID type unchanged.
		try {
			if (idCards != null && idCards.size() > 0)
				cardInfo.setIdcard(idCards.get(0));
		} catch (Exception localException) {
		}

		// expiry years: the current year and the nine following
		int startYear = new Date().getYear() + 1900;
		// Date.getYear counts from 1900, so adding 1900 gives the calendar year. Item i shows year
		// startYear+i with a year suffix and carries the bare four-digit year as its value.
		for (int i = 0; i < yearItems.length; i++) {
			StringBuilder text = new StringBuilder(String.valueOf(i + startYear));
			text.append("年");
			yearItems[i] = new SpinnerItem(text.toString(), String.valueOf(i
					+ startYear));
		}
		// Months 1 to 12 are zero-padded to two digits, so 3 becomes the label "03" plus a month
		// suffix, with value "03".
		for (int j = 1; j <= 12; j++) {
			StringBuilder text1 = new StringBuilder(String.valueOf(String.format(
					"%1$02d", new Object[] { Integer.valueOf(j) })));
			text1.append("月");
			monthItems.add(new SpinnerItem(text1.toString(), String.format(
					"%1$02d", new Object[] { Integer.valueOf(j) })));
		}
	}

	/**
	 * Checks the fields in a fixed order and shows a toast only for the first one missing,
	 * returning false; it returns true only when every check passes. The phone is checked twice:
	 * early when phoneRequired is set, and after the security code when bankPhoneRequired is set
	 * and the chosen bank needs a phone.
	 */
	public final boolean validateInput() {
		boolean result = false;
		if (cardInfo.getBank() == null) {
			UiHelper.showToast("请选择银行!", getContext());
		} else if (TextUtils.isEmpty(getCardNumberInput())) {
			UiHelper.showToast("请输入信用卡号!", getContext());
		} else if (TextUtils.isEmpty(getHolderName())) {
			UiHelper.showToast("请输入持卡人姓名!", getContext());
		} else if (TextUtils.isEmpty(cardInfo.getExpireYear())) {
			UiHelper.showToast("请输入有效期!", getContext());
		} else if (TextUtils.isEmpty(getIdentityNumber())) {
			UiHelper.showToast("请输入证件号!", getContext());
		} else if (phoneRequired && TextUtils.isEmpty(getHolderPhone())) {
			UiHelper.showToast("请输入电话号码!", getContext());
		} else if (TextUtils.isEmpty(getVerifyCode())) {
			UiHelper.showToast("请输入安全码!", getContext());
		} else if (bankPhoneRequired && cardInfo.getBank().isNeedPhone()
				&& TextUtils.isEmpty(getHolderPhone())) {
			UiHelper.showToast("请输入电话号码!", getContext());
		} else
			result = true;
		return result;
	}
	
	boolean pendingFlag = false;
	Runnable countdownTask = new CreditCardCountdownRunnable(this);
	private boolean pendingInit = true;
	
	/**
	 * Resets the countdown to 60 seconds and posts countdownTask to the view's handler.
	 * getHandler() is null until the view is attached to a window, so this needs an attached view.
	 */
	public final void startCountdown() {
		countdownSeconds = 60;
		getHandler().post(countdownTask);
	}

	@Override
	public final String getCardJson() {
		String result = null;
		if (formLayout.getVisibility() == View.VISIBLE) {
			JSONObject localJSONObject = new JSONObject();
			String cardNumber = getCardNumberInput();
			try {
				String bankName = null;
				String bankId = null;
				String cardType = null;
				if (cardInfo.getBank() != null) {
					bankName = cardInfo.getBank().getName();
					bankId = cardInfo.getBank().getId();
				}
				// JSONObject.put with a null value removes the key, so a missing bank, ID type,
				// security code or phone leaves that key out of the output.
				localJSONObject.put("bank", bankName);
				localJSONObject.put("bankid", bankId);
				localJSONObject.put("cardnumber", cardNumber);
				localJSONObject.put("holdername", getHolderName());
				// A blank security code is sent as null, which leaves the key out.
				localJSONObject
						.put("verifycode",
								TextUtils
										.isEmpty(getVerifyCode().toString()
												.trim()) ? null
										: getVerifyCode());// 安全码
				// Only the last two characters of the stored year are sent, so a four-digit year
				// value ending in 27 goes out as "27".
				localJSONObject
						.put("expireyear",
								!TextUtils.isEmpty(cardInfo.getExpireYear()) ? cardInfo
										.getExpireYear()
										.substring(
												cardInfo.getExpireYear()
														.length() - 2,
												cardInfo.getExpireYear()
														.length()) : null);
				// 有效期
				localJSONObject.put("expiremonth", cardInfo.getExpireMonth());
				if (cardInfo.getIdcard() != null) {
					cardType = cardInfo.getIdcard().getCardID();
				}
				localJSONObject.put("cardtype", cardType);// 证件类型
				localJSONObject.put("identitycard", getIdentityNumber());// 证件号
				// The phone is sent when phoneRequired is set, or when bankPhoneRequired is set
				// and the bank needs a phone. For example, if the bank needs a phone,
				// bankPhoneRequired is true and phoneRequired is false, the phone is sent; if both
				// flags are false, null is sent.
				localJSONObject
						.put("holderphone",
								cardInfo.getBank() == null
										|| !cardInfo.getBank().isNeedPhone()
										|| !bankPhoneRequired ? (phoneRequired ? getHolderPhone()
										: null) : getHolderPhone());
				// cdtype is fixed at "0" here; the deposit card form sends "1".
				localJSONObject.put("cdtype", "0");

			} catch (Exception localException) {
				localException.printStackTrace();
			}
			result = localJSONObject.toString();
		} else {
			result = finishView.getCardJson();
		}
		return result;
	}
	
	View.OnClickListener nextStepClickListener = new CreditCardSmsNextClickListener(this);
	/**
	 * Both flags start false. They decide whether the phone is checked and sent, and phoneRequired
	 * also decides whether a commit locks the form.
	 */
	boolean bankPhoneRequired = false;
	boolean phoneRequired = false;
	/**
	 * Holds the chosen bank, ID type and expiry as the user picks them, and later the committed
	 * card data; its status gates commitCardInfo.
	 */
	CardInfo cardInfo = new CardInfo();
	/**
	 * Set by commitCardInfo; once true, the card number, ID number and security code getters read
	 * from cardInfo.
	 */
	private boolean cardLocked = false;
	
	@Override
	public final Object commitCardInfo() {
		Object o = null;
		if (cardInfo.getStatus().equals("empty")) {
			
			String cardNumber = getCardNumberInput();
			cardInfo.setCardNumber(cardNumber);
			cardInfo.setHolderName(getHolderName());
			cardInfo.setHolderPhone(getHolderPhone());
			cardInfo.setStatus("new");
			cardInfo.setCardType("0");
			cardInfo.setIdentify(getIdentityNumber());
			cardInfo.setCvv2Code(getVerifyCode());
			// The tail is the last four characters, or the whole number when it is shorter, so a
			// number ending 4321 gives "4321".
			cardInfo.setNumberTail(cardNumber.substring(Math.max(0, cardNumber.length() - 4), cardNumber.length()));
			// Locking happens only when the form is visible and phoneRequired is set; otherwise
			// the card is committed but the inputs stay editable.
			if(formLayout.getVisibility() == View.VISIBLE){
				if(phoneRequired){
					// lock the form so the taken card data can no longer be edited
					cardLocked = true;
					bankLayout.setEnabled(false);
					cardNumberInput.showReadOnly(cardInfo.getCardNumber(), getContext().getResources().getDrawable(2130838947));
					cardNumberInput.setEnabled(false);
					holderNameInput.setEnabled(false);
					holderNameLayout.setEnabled(false);
					expireLayout.setEnabled(false);
					identityInput.showReadOnly(cardInfo.getIdentify(), getContext().getResources().getDrawable(2130838947));
					identityInput.setEnabled(false);
					// The widget is masked here, but cardLocked is already set, so getVerifyCode
					// returns the real code from cardInfo.
					verifyCodeInput.setText("***");
					verifyCodeInput.setEnabled(false);
					phoneInput.showReadOnly(cardInfo.getHolderPhone(), getContext().getResources().getDrawable(2130838947));
					phoneInput.setEnabled(false);
					expirePickerView.setEnabled(false);
					idClearButton.setVisibility(View.GONE);
					cardClearButton.setVisibility(View.GONE);
					cardScanButton.setVisibility(View.GONE);
					phoneClearButton.setVisibility(View.GONE);
					// Hiding submit and showing finishContainer moves the form on to its next
					// step.
					submitButton.setVisibility(View.GONE);
					UiHelper.show(finishContainer);
				}
			}
			o = cardInfo;
		}
		return o;
	}
	
	ImageButton idClearButton;
	ImageButton cardClearButton;
	ImageButton cardScanButton;
	ImageButton phoneClearButton;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		((Activity)getContext()).getLayoutInflater().inflate(2130903345, this);

		formLayout = findViewById(2131429069);
		finishContainer = findViewById(2131428023);
		cardTitleView = (TextView)findViewById(2131429081);
		cardTitleContainer = findViewById(2131429080);
		bankLayout = findViewById(2131428024);
		bankLayout.setOnClickListener(new CreditCardBankClickListener(this));

		bankNameView = (TextView) findViewById(2131428025);
		bankIconView = (ImageView) findViewById(2131428028);
		// The bank list is built in code and not added to this layout here. Its header cannot be
		// selected and takes list position 0, ahead of the banks. The layout params -1 and -2 mean
		// MATCH_PARENT width and WRAP_CONTENT height.
		bankListView = new ListView(getContext());
		bankListView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		View bankHeader = LayoutInflater.from(getContext()).inflate(
				2130903211, null);
		
		TextView headerTextView = (TextView)bankHeader.findViewById(2131428047);
		headerTextView.setText("请选择发卡行");
		
		bankListView.addHeaderView(bankHeader, null, false);
		bankListView.setHeaderDividersEnabled(true);
		
		this.bankAdapter = new BankListAdapter(getContext());
		this.bankListView.setAdapter(this.bankAdapter);
		this.bankListView.setOnItemClickListener(new CreditCardBankItemClickListener(this));

		cardInfoLayout = findViewById(2131429070);
		cardNumberInput = (CreditcardInputView) findViewById(2131429071);
		cardClearButton = (ImageButton) findViewById(2131429072);
		cardNumberInput.attachButton(cardClearButton);
		cardNumberInput.setOnKeyListener(new CreditCardNumberKeyListener(this));
		cardNumberInput.setOnFocusChangeListener(new CreditCardNumberFocusListener(this));
		
		holderNameInput = (EditText) findViewById(2131428035);
		idClearButton = (ImageButton) findViewById(2131428036);
		idClearButton.setOnClickListener(new CreditCardHolderClearClickListener(this));
		holderNameInput.setOnKeyListener(new CreditCardHolderKeyListener(this));
		holderNameInput.setOnFocusChangeListener(new CreditCardHolderFocusListener(this));
		holderNameInput.addTextChangedListener(new CreditCardHolderTextWatcher(this));
		
		expireLayout = findViewById(2131429073);
		tipTextView = (TextView) findViewById(2131429074);
		expireLayout.setOnClickListener(new CreditCardExpireClickListener(this));
		
		// The expiry picker is inflated with no parent and is not attached here; its two buttons
		// cancel or confirm the wheel choice through helper listeners.
		expirePickerView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2130903344, null);
		Button canceLButton = (Button) expirePickerView.findViewById(2131427435);
		canceLButton.setOnClickListener(new CreditCardExpireCancelListener(this));
		Button okButton = (Button) expirePickerView.findViewById(2131427943);
		okButton.setOnClickListener(new CreditCardExpireConfirmListener(this));
		
		ArrayWheelAdapter localArrayWheelAdapter1 = new ArrayWheelAdapter(getContext(), yearItems);
		localArrayWheelAdapter1.setTextSize(18);
		yearWheel = (CustomWheelView) expirePickerView.findViewById(2131429068);
		yearWheel.setSource(this.yearItems);
		this.monthWheel = (CustomWheelView) this.expirePickerView.findViewById(2131429067);
		this.yearWheel.setViewAdapter(localArrayWheelAdapter1);
		this.yearWheel.addChangingListener(new CreditCardYearChangedListener(this));
		yearWheel.addScrollingListener(new CreditCardYearScrollListener(this));

		// Both wheels start on their first item: the current year and month "01".
		yearWheel.setCurrentItem(0, false);
		monthWheel.setSource(this.monthItems.toArray(new SpinnerItem[this.monthItems
						.size()]));
		ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter<SpinnerItem>(getContext(), this.monthItems
						.toArray(new SpinnerItem[this.monthItems.size()]));
		arrayWheelAdapter.setTextSize(18);
		monthWheel.setViewAdapter(arrayWheelAdapter);
		monthWheel.setCurrentItem(0);
		
		safetyLayout = findViewById(2131427916);
		phoneInput = (PhoneInputView) findViewById(2131429077);
		phoneClearButton = (ImageButton) findViewById(2131429078);
		phoneInput.attachButton(phoneClearButton);
		phoneInput.setOnKeyListener(new CreditCardPhoneKeyListener(this));
		phoneInput.setOnFocusChangeListener(new CreditCardPhoneFocusListener(this));
		
		cardTypeView = (TextView) findViewById(2131428033);
		idTypeListView = new ListView(getContext());
		idTypeListView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		View layoutHeader = LayoutInflater.from(getContext()).inflate(
				2130903211, null);
		
		TextView cardTypeSelText = (TextView)layoutHeader.findViewById(2131428047);
		cardTypeSelText.setText("请选择证件");
		idTypeListView.addHeaderView(layoutHeader, null, false);
		idTypeListView.setHeaderDividersEnabled(true);
		this.idTypeAdapter = new IdCardListAdapter(getContext());
		this.idTypeListView.setAdapter(this.idTypeAdapter);
		// Marks the default ID type chosen in init as selected, so cardInfo must already hold an
		// ID type at this point.
		this.idTypeAdapter.setSelectedId(cardInfo.getIdcard().getCardID());
		this.idTypeAdapter.setItems(idCards);
		this.idTypeListView.setOnItemClickListener(new CreditCardIdTypeItemClickListener(this));
		
		holderNameLayout = findViewById(2131428032);
		holderNameLayout.setOnClickListener(new CreditCardIdTypeClickListener(this));

		identityInput = (IdentificationCardInputView) findViewById(2131428034);

		identityInput.setAutoFormat(false);
		cardScanButton = (ImageButton) findViewById(2131428012);
		identityInput.attachButton(cardScanButton);
		identityInput.setOnKeyListener(new CreditCardIdentityKeyListener(this));
		identityInput.setOnFocusChangeListener(new CreditCardIdentityFocusListener(this));
		
		verifyCodeInput = (EditText) findViewById(2131429075);
		verifyCodeInput.setOnEditorActionListener(new CreditCardVerifyCodeEditorListener(this));
		verifyCodeInput.addTextChangedListener(new CreditCardVerifyCodeTextWatcher(this));
		
		submitButton = (Button) findViewById(2131429076);
		submitButton.setOnClickListener(new CreditCardSubmitClickListener(this));
		
		confirmContainer = findViewById(2131427919);
		smsCodeInput = (EditText) findViewById(2131427920);
		smsCodeInput.setOnEditorActionListener(new CreditCardSmsCodeEditorListener(this));
		
		smsNextButton = (TextView) findViewById(2131427921);
		// nextStepClickListener is a field initializer, so it is already set before the
		// constructor body, and therefore before this method runs.
		this.smsNextButton.setOnClickListener(nextStepClickListener);
		
		finishView = ((CreditCardFinishView) findViewById(2131429079));
		finishView.setParentView(this);
	}

}
