/*
 * Collects a new deposit card's bank, number, holder name, ID type and number and phone, checks
 * them, and produces a JSON payload or a CardInfo; unlike the credit card form it has no expiry or
 * security code. While cardInfoLayout is visible the values come from its widgets. When it is
 * hidden, the card number is null and the JSON comes from the embedded DepositCardFinishView. init
 * marks cardInfo "empty" and builds the ID type list, onFinishInflate inflates the layout and
 * wires helper listeners, and a successful commit locks the inputs and shows the finish container.
 */
package com.talvonia.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.UiHelper;

import org.json.JSONObject;

public class EditDepositCardView extends QuickPayView {
	private View bankLayout;
	TextView bankNameView;
	ImageView bankIconView;
	ListView bankListView;
	TextView cardTypeView;
	ListView idTypeListView;
	CreditcardInputView cardNumberInput;
	EditText holderNameInput;
	IdentificationCardInputView identityInput;
	PhoneInputView phoneInput;
	TextView smsNextButton;
	EditText smsCodeInput;
	BankListAdapter bankAdapter = null;
	IdCardListAdapter idTypeAdapter = null;
	Dialog dialog;
	DialogHelper dialogHelper;
	private View cardInfoLayout;
	private View depositFinishContainer;
	ImageButton idClearButton;
	ImageButton cardClearButton;
	ImageButton cardScanButton;
	ImageButton phoneSelectButton;
	private DepositCardFinishView depositFinishView;
	DataList<Bank> bankList = new DataList<>();
	DataList<IDCard> idCardList;
	
	private boolean phoneRequired = true;
    String unusedCardNumber; 
    Runnable countdownTask = new DepositCardCountdownRunnable(this);
      /**
       * Returns null when the card layout is hidden, so validateInput then fails at the card
       * number check.
       */
      private String getCardNumberInput(){
  		if(cardInfoLayout.getVisibility() == View.VISIBLE)
  			return cardNumberInput.getCardNumber();
  		else
  			return null;
  	}
  	
  	private String getHolderName(){
  		return holderNameInput.getText().toString();
  	}
  	
  	/**
  	 * Returns null when cardInfo has no ID type. Unlike the credit card form, these getters read
  	 * the widgets even after cardLocked is set.
  	 */
  	private String getIdentityNumber(){
  		if(cardInfo.getIdcard() != null)
  			return identityInput.getText().toString().trim();
  		return null;
  	}
  	
  	private String getHolderPhone(){
  		return phoneInput.getText().toString();
  	}
  	
  	public EditDepositCardView(Context context, AttributeSet attrs) {
  		super(context, attrs);
  		init();
  	}
  	
  	/**
  	 * Starts this form's countdown and the finish view's; depositFinishView is only set once
  	 * onFinishInflate has run.
  	 */
  	@Override
  	public final void startTimers() {
  		startCountdown();
  		depositFinishView.startCountdown();
  	}
  	
  	/**
  	 * Resets the countdown to 60 seconds and posts the task to the view's handler, so the view
  	 * must be attached to a window.
  	 */
  	public final void startCountdown() {
  		countdownSeconds = 60;
  		getHandler().post(countdownTask);
  	}
  	
  	/**
  	 * Sets status "empty" here, which commitCardInfo needs before it will commit anything.
  	 */
  	@Override
  	public final void init() {
  		super.init();
  		this.dialogHelper = new DialogHelper(getContext());
  		cardInfo.setStatus("empty");
  		idCardList = new DataList<IDCard>();
		String[] arrayOfDataFromString = AppUtils.getIdCardTypes(getContext());
  		if (arrayOfDataFromString != null) {
  			for (String info : arrayOfDataFromString) {
  				// Each entry splits into an ID (first part) and a display name (second part), so
  				// "a,b" gives ID a named b.
  				String[] arrayOfCardInfos = info.split(",");
  				IDCard localIDCard = new IDCard();
  				localIDCard.setCardID(arrayOfCardInfos[0]);
  				localIDCard.setCardName(arrayOfCardInfos[1]);
  				idCardList.add(localIDCard);
  			}
  		}
  		// The first ID type becomes the default; any exception is swallowed and leaves cardInfo's
  		// ID type unchanged.
  		try {
  			if (idCardList != null && idCardList.size() > 0)
  				cardInfo.setIdcard(idCardList.get(0));
  		} catch (Exception localException) {
  		}
  	}

  	/**
  	 * Shows a toast for the first missing field and returns false. The phone check depends on
  	 * idRequired, which starts true, so by default the phone is required.
  	 */
  	public final boolean validateInput() {
  		boolean result = false;
  		if (cardInfo.getBank() == null) {
  			UiHelper.showToast("请选择银行!", getContext());
  		} else if (TextUtils.isEmpty(getCardNumberInput())) {
  			UiHelper.showToast("请输入信用卡号!", getContext());
  		} else if (TextUtils.isEmpty(getHolderName())) {
  			UiHelper.showToast("请输入持卡人姓名!", getContext());
  		} else if (TextUtils.isEmpty(getIdentityNumber())) {
  			UiHelper.showToast("请输入证件号!", getContext());
  		} else if (idRequired && TextUtils.isEmpty(getHolderPhone())) {
  			UiHelper.showToast("请输入电话号码!", getContext());
  		} else 
  			result = true;
  		return result;
  	}
  	
  	@Override
  	public final String getCardJson() {
  		String result = null;
  		if (cardInfoLayout.getVisibility() == View.VISIBLE) {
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
  				// A null value passed to JSONObject.put removes the key, so a missing bank or ID
  				// type leaves that key out.
  				localJSONObject.put("bank", bankName);
  				localJSONObject.put("bankid", bankId);
  				localJSONObject.put("cardnumber", cardNumber);
  				localJSONObject.put("holdername", getHolderName());
			
  				if (cardInfo.getIdcard() != null) {
  					cardType = cardInfo.getIdcard().getCardID();
  				}
  				localJSONObject.put("cardtype", cardType);// 证件类型
  				localJSONObject.put("identitycard", getIdentityNumber());// 证件号
  				// The phone is always included here, with no flag checks.
  				localJSONObject.put("holderphone",getHolderPhone());
  				// cdtype is fixed at "1" here, against "0" in the credit card form.
  				localJSONObject.put("cdtype", "1");
  			} catch (Exception localException) {
  				localException.printStackTrace();
  			}
  			result = localJSONObject.toString();
  		} else {
  			result = depositFinishView.getCardJson();
  		}
  		return result;
  	}
  	
  	@Override
  	public final Object commitCardInfo() {
  		Object result = null;
  		if (cardInfo.getStatus().equals("empty")) {
			
  			String cardNumber = getCardNumberInput();
  			cardInfo.setCardNumber(cardNumber);
  			cardInfo.setHolderName(getHolderName());
  			cardInfo.setHolderPhone(getHolderPhone());
  			cardInfo.setStatus("new");
  			cardInfo.setCardType("0");
  			cardInfo.setIdentify(getIdentityNumber());
  			// A number shorter than four characters keeps all of it: for length 3, max(0, -1) is
  			// 0.
  			cardInfo.setNumberTail(cardNumber.substring(Math.max(0, cardNumber.length() - 4), cardNumber.length()));
  			// Locks whenever the card layout is visible, with no phone flag involved.
  			if(cardInfoLayout.getVisibility() == View.VISIBLE){
  				// lock the form so the taken card data can no longer be edited
  				cardLocked = true;
  				bankLayout.setEnabled(false);
  				cardNumberInput.showReadOnly(cardInfo.getCardNumber(), getContext().getResources().getDrawable(2130838947));
  				cardNumberInput.setEnabled(false);
  				holderNameInput.setEnabled(false);
  				holderNameLayout.setEnabled(false);
  				identityInput.showReadOnly(cardInfo.getIdentify(), getContext().getResources().getDrawable(2130838947));
  				identityInput.setEnabled(false);
  				phoneSelectButton = (ImageButton) findViewById(2131428038);
  				phoneInput.showReadOnly(cardInfo.getHolderPhone(), getContext().getResources().getDrawable(2130838947));
  				idClearButton.setVisibility(View.GONE);
  				phoneInput.setEnabled(false);
  				cardClearButton.setVisibility(View.GONE);
  				cardScanButton.setVisibility(View.GONE);
  				phoneSelectButton.setVisibility(View.GONE);
  				UiHelper.show(depositFinishContainer);
  			}
  			result = cardInfo;
  		}
  		return result;
  	}
  	
    /**
     * Starts true and, despite its name, controls the phone check in validateInput.
     */
    private boolean idRequired = true;
    CardInfo cardInfo = new CardInfo();
  	private boolean cardLocked = false;
  	private View holderNameLayout;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		((Activity)getContext()).getLayoutInflater().inflate(2130903207, this);
		cardInfoLayout = findViewById(2131428022);
		depositFinishContainer = findViewById(2131428023);
		bankLayout = findViewById(2131428024);
		bankLayout.setOnClickListener(new DepositCardBankClickListener(this));

		bankNameView = (TextView) findViewById(2131428025);
		bankIconView = (ImageView) findViewById(2131428028);
		bankListView = new ListView(getContext());
		bankListView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		// The header is not selectable and takes list position 0 ahead of the banks; this list is
		// built in code and not attached here.
		View bankHeader = LayoutInflater.from(getContext()).inflate(2130903211, null);
		((TextView)bankHeader.findViewById(2131428047)).setText("请选择发卡行");
		bankListView.addHeaderView(bankHeader, null, false);
		bankListView.setHeaderDividersEnabled(true);
		bankAdapter = new BankListAdapter(getContext());
		bankListView.setAdapter(bankAdapter);
		bankListView.setOnItemClickListener(new DepositCardBankItemClickListener(this));

		cardNumberInput = (CreditcardInputView) findViewById(2131428030);
		cardClearButton = (ImageButton) findViewById(2131428031);
		cardNumberInput.attachButton(cardClearButton);
		cardNumberInput.setOnKeyListener(new DepositCardNumberKeyListener(this));
		cardNumberInput.setOnFocusChangeListener(new DepositCardNumberFocusListener(this));
		
		holderNameInput = (EditText) findViewById(2131428035);
		idClearButton = (ImageButton) findViewById(2131428036);
		idClearButton.setOnClickListener(new DepositCardHolderClearClickListener(this));
		holderNameInput.setOnKeyListener(new DepositCardHolderKeyListener(this));
		holderNameInput.setOnFocusChangeListener(new DepositCardHolderFocusListener(this));
		holderNameInput.addTextChangedListener(new DepositCardHolderTextWatcher(this));

		phoneInput = (PhoneInputView) findViewById(2131428037);
		phoneSelectButton = (ImageButton) findViewById(2131428038);
		phoneInput.attachButton(phoneSelectButton);
		phoneInput.setOnKeyListener(new DepositCardPhoneKeyListener(this));
		phoneInput.setOnFocusChangeListener(new DepositCardPhoneFocusListener(this));
		
		cardTypeView = (TextView) findViewById(2131428033);
		idTypeListView = new ListView(getContext());
		idTypeListView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

		View holderHeaderView = LayoutInflater.from(getContext()).inflate(
				2130903211, null);
		((TextView)holderHeaderView.findViewById(2131428047)).setText("请选择证件");
		idTypeListView.addHeaderView(holderHeaderView, null, false);
		idTypeListView.setHeaderDividersEnabled(true);
		
		idTypeAdapter = new IdCardListAdapter(getContext());
		idTypeListView.setAdapter(idTypeAdapter);
		// Unlike the credit card form, no selected ID is set on the adapter.
		idTypeAdapter.setItems(idCardList);
		idTypeListView.setOnItemClickListener(new DepositCardIdTypeItemClickListener(this));
		
		holderNameLayout = findViewById(2131428032);
		holderNameLayout.setOnClickListener(new DepositCardIdTypeClickListener(this));
		
		identityInput = (IdentificationCardInputView) findViewById(2131428034);
		cardScanButton = (ImageButton) findViewById(2131428012);
		identityInput.attachButton(cardScanButton);
		identityInput.setOnKeyListener(new DepositCardIdentityKeyListener(this));
		identityInput.setOnFocusChangeListener(new DepositCardIdentityFocusListener(this));
		
		depositFinishView = (DepositCardFinishView)findViewById(2131428039);
		depositFinishView.setParentView(this);
		
		smsCodeInput = (EditText) findViewById(2131427920);
		smsCodeInput.setOnEditorActionListener(new DepositCardSmsCodeEditorListener(this));
		
		smsNextButton = (TextView) findViewById(2131427921);
		// nextStepClickListener is declared below, but field initializers run before the
		// constructor body, so it is already set here.
		smsNextButton.setOnClickListener(nextStepClickListener);
	}

	View.OnClickListener nextStepClickListener = new DepositCardSmsNextClickListener(this);

}
