/*
 * Shows an offer built from airport extra data passed in the launching intent, and lets the user
 * buy it or share it to WeChat chat or moments. onCreate registers a close receiver, then initData
 * reads the extras, creates the WeChat API and starts a background load of two share thumbnails.
 * initUI then binds the views, and initView fills the text and disables both share buttons. When
 * the thumbnails are loaded, mHandler re-enables the share buttons, but only if WeChat is
 * installed. The buy button saves the pay param to the "setting" preferences, which onDestroy
 * removes again, and then either runs GetPayableTask to open the pay screen or sends a logged-out
 * user to the login screen.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.hotel.httpdata.AdInfo;
import com.talvonia.hotel.httpdata.DataList;
import com.talvonia.httpdata.AccountAvail;
import com.talvonia.httpdata.AirportExtendInfoDetail;
import com.talvonia.httpdata.Coupon;
import com.talvonia.httpdata.ShareData;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.httpdata.WebAdvertising;
import com.talvonia.httpdata.pay.Bank;
import com.talvonia.httpdata.pay.CardInfo;
import com.talvonia.httpdata.pay.HotelCoupons;
import com.talvonia.httpdata.pay.PayPatternResult;
import com.talvonia.httpdata.pay.PayWay;
import com.talvonia.httpdata.pay.Payable;
import com.talvonia.utility.method.ContentUtils;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.base.PageIdActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BuyPickingupScreenActivity extends PageIdActivity implements android.view.View.OnClickListener{
	private FlightManagerApplication mApp = null;
	IWXAPI mWXAPI = null;
	private AirportExtendInfoDetail mExtendData = null;
	ShareData mShareData = null; 
	byte[] mWeixinImg = null;
	byte[] mFriendcircleImg = null;
	
	private View mBtnBuyPickupScreen;
	View mBtnWeixinShare;
	View mBtnFriendCircleShare;
	private TextView mTxtBuy;
	private TextView mTxtInvite;
	private TextView mTxtPrice;
	
	String mAirportCode = "";
	String mAirportName = "";
	
	/**
	 * On the close broadcast, re-broadcasts the airport data action before finishing, so other
	 * screens see that action before this one is gone.
	 */
	private BroadcastReceiver mCloseReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			AppUtils.sendBroadcast(context, "com.talvonia.action.airportdata", (Map) null, (Bundle) null);
			finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_pickup_screen_activity_layout);
		// Registered here and unregistered in onDestroy; the two calls must stay paired or
		// unregisterReceiver throws for a receiver that was never registered.
		registerReceiver(mCloseReceiver, new IntentFilter("com.talvonia.action.close"));
		initData();
		initUI();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pay param saved by the buy click, so a later screen never reads a stale value
		// after this one is destroyed.
		SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.remove("pickingup_screen_pay_param");
		editor.commit();
		unregisterReceiver(mCloseReceiver);
	}
	
	private void initData() {
		// When the extra is absent, mExtendData and mShareData stay null; initView then hides
		// every control, and the share branches of onClick do nothing.
		mExtendData = (AirportExtendInfoDetail) getIntent().getSerializableExtra("extend_data");
		if (mExtendData != null) {
			mShareData = mExtendData.getShareData();
		}
		
		// getStringExtra returns null when the extra is missing, so this can replace the ""
		// default with null; the airport name below keeps "" because it is only read when present.
		mAirportCode = getIntent().getStringExtra("airport_code");
		Intent intent = getIntent();
		if(intent.hasExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTNAME"))
			mAirportName = intent.getStringExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTNAME");
		mApp = (FlightManagerApplication)getApplication();
		
		mWXAPI = WXAPIFactory.createWXAPI(this, "WEIXIN_APP_ID", true);
		mWXAPI.registerApp("WEIXIN_APP_ID");
		
		// Without share data no thumbnail load runs and mHandler is never messaged, so both share
		// buttons stay disabled for the life of the screen.
		if (mShareData != null) {
			// A one-off single-thread executor; shutdown right after execute still lets the queued
			// task run to the end, and no new tasks are accepted.
			ExecutorService executorService = Executors.newSingleThreadExecutor();
			executorService.execute(new Runnable() {
				
				@Override
				public void run() {
					mWeixinImg = ContentUtils.loadImageBytes(mShareData.getWeixinIcon());
					mFriendcircleImg = ContentUtils.loadImageBytes(mShareData.getFriendcircleIcon());
					
					// The message content is ignored; it only moves the button update onto the
					// thread that owns mHandler, after both image fields have been written.
					mHandler.sendEmptyMessage(0);
				}
			});
			executorService.shutdown();
		}
		
	}
	
	private void initUI() {
		mBtnBuyPickupScreen = findViewById(R.id.btnBuyPickupScreen);
		mBtnWeixinShare = (View)findViewById(R.id.btnWeixinShare);
		mBtnFriendCircleShare = (View)findViewById(R.id.btnFriendCircleShare);
		
		mTxtBuy = (TextView) findViewById(R.id.buy_txt);
		mTxtInvite = (TextView) findViewById(R.id.invite_txt);
		mTxtPrice = (TextView) findViewById(R.id.price);
		
		initView();
	}
	
	/**
	 * Uses INVISIBLE rather than GONE, so hidden views keep their layout space. Returning early
	 * also skips the listener setup, so the buttons do nothing when there is no extra data.
	 */
	private void initView() {
		if (mExtendData == null) {
			mBtnBuyPickupScreen.setVisibility(View.INVISIBLE);
			mBtnWeixinShare.setVisibility(View.INVISIBLE);
			mBtnFriendCircleShare.setVisibility(View.INVISIBLE);
			mTxtBuy.setVisibility(View.INVISIBLE);
			mTxtInvite.setVisibility(View.INVISIBLE);
			mTxtPrice.setVisibility(View.INVISIBLE);
			return;
		}
		
		// Only the buy text is passed through the HTML conversion; the invite text and the price
		// are set as plain text.
		if (TextUtils.isEmpty(mExtendData.getBuytxt())) {
			mTxtBuy.setVisibility(View.INVISIBLE);
		}else {
			mTxtBuy.setText(ActionUtils.fromHtml(mExtendData.getBuytxt()));
		}
		
		if (TextUtils.isEmpty(mExtendData.getInvitetxt())) {
			mTxtInvite.setVisibility(View.INVISIBLE);
		}else {
			mTxtInvite.setText(mExtendData.getInvitetxt());
		}
		
		if (TextUtils.isEmpty(mExtendData.getPrice())) {
			mTxtPrice.setVisibility(View.INVISIBLE);
		}else {
			mTxtPrice.setText(mExtendData.getPrice());
		}
		
		// Share buttons start disabled until the thumbnail load finishes and mHandler checks for
		// WeChat.
		enableOrDisableView(mBtnWeixinShare, false);
		enableOrDisableView(mBtnFriendCircleShare, false);
		
		
		mBtnBuyPickupScreen.setOnClickListener(this);
		mBtnWeixinShare.setOnClickListener(this);
		mBtnFriendCircleShare.setOnClickListener(this);
	}
	
	final void enableOrDisableView(View view, boolean enable) {
		if (enable) {
			AppUtils.enableView(view);
		}else {
			AppUtils.disableView(view);
		}
	}
	
	/**
	 * Created without a Looper, so it binds to the thread that builds the activity (the main
	 * thread), which makes the view updates in handleMessage run on the UI thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			
			// The install check runs at message time, not at creation time.
			enableOrDisableView(mBtnWeixinShare, mWXAPI.isWXAppInstalled());
			enableOrDisableView(mBtnFriendCircleShare, mWXAPI.isWXAppInstalled());
			
		};
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBuyPickupScreen:
			if (mExtendData != null) {
				// Saved before the login check, so the param is in preferences on both paths,
				// including after the user returns from the login screen; commit writes
				// synchronously.
				String payParam = mExtendData.getParam();
				SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
				Editor editor = sharedPreferences.edit();
				editor.putString("pickingup_screen_pay_param", payParam);
				editor.commit();
			}
			
			if (mApp.isLoggedIn()) {//已经登录,然后支付
				// The activity is passed both as the owner whose fields the task reads and as the
				// context for the base task.
				new GetPayableTask(this, BuyPickingupScreenActivity.this).safeExecute();
			}else {//没有登录, 到登录页面, 让用户去登录
				// The login screen gets the login type plus the airport code and name, the same
				// two values the pay screen receives in GetPayableTask.
				Intent intent = new Intent(BuyPickingupScreenActivity.this, InputTeleNum.class);
				intent.putExtra("Login_Type", InputTeleNum.Login_Pickingup_Screen);
				intent.putExtra("airport_code", mAirportCode);
				intent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTNAME", mAirportName);
				startActivity(intent);
			}
			break;
		case R.id.btnWeixinShare:
			if (mShareData != null) {
				WXWebpageObject webpageObject = new WXWebpageObject();
				webpageObject.webpageUrl = mShareData.getWeixinUrl();
				
				WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
				
				wxMediaMessage.description = mShareData.getWeixinMsg();
				wxMediaMessage.title = mShareData.getWeixinTitle();
				
				wxMediaMessage.thumbData = mWeixinImg;
				
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// Transaction tag made from the current time in milliseconds, so two shares in the
				// same millisecond would get the same tag.
				req.transaction = "webpage" + System.currentTimeMillis();
				req.message = wxMediaMessage;
				
				mWXAPI.sendReq(req);
			}
			break;
		case R.id.btnFriendCircleShare:
			if (mShareData != null) {
				WXWebpageObject webpageObject = new WXWebpageObject();
				webpageObject.webpageUrl = mShareData.getFriendcircleUrl();
				
				WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
				
				wxMediaMessage.description = mShareData.getFriendcircleMsg();
				wxMediaMessage.title = mShareData.getFriendcircleTitle();
				
				wxMediaMessage.thumbData = mFriendcircleImg;
				
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = "webpage" + System.currentTimeMillis();
				req.message = wxMediaMessage;
				
				// Apart from the data source, setting scene to 1 is the only difference from the
				// chat-share branch, which leaves scene unset.
				req.scene = 1; 
				
				mWXAPI.sendReq(req);
			}
			break;
		default:
			break;
		}
	}


	/**
	 * Fetches the pay pattern in the background and, on the UI thread, opens the pay screen on
	 * success or shows the server's message on failure.
	 */
	class GetPayableTask extends SafeAsyncTask<Void, Void, PayPatternResult>{
	
		final BuyPickingupScreenActivity activity;
		private TicketOrderDetail mCommitTicketOrder = new TicketOrderDetail();
	
		public GetPayableTask(BuyPickingupScreenActivity activity, Context context) 
		{
			super(context);
			this.activity = activity;
		}
	
		@Override
		protected PayPatternResult doInBackground(Void... params)
		{
			// The call runs off the main thread, and its result goes straight to onPostExecute.
			return FlightDataApi.getPayPattern(activity, "3", "", "");
		}
	
		@Override
		protected void onPostExecute(PayPatternResult result) 
		{
			// A code of 1 counts as success. The pay screen gets an empty order id and a total
			// parsed from the sumtotal string, and the airport code and name are read from the
			// outer activity's fields.
			if(result.code == 1){
				Intent intent = new Intent(activity, PickingupScreenPayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_PAY_INFO", result.getPayPattern());
				bundle.putString("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_ID", "");
				bundle.putFloat("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_TOTAL_PRICE", AppUtils.toFloat(result.getPayPattern().getSumtotal()));
				intent.putExtras(bundle);
				intent.putExtra("airport_code", mAirportCode);
				intent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTNAME", mAirportName);
				activity.startActivity(intent);
			}else
				AppUtils.showMessage(result.desc, activity);
			
			super.onPostExecute(result);
		}
		
		@Override
		public void safeExecute(Void... params){
			super.safeExecute(params);
		}
	
		/**
		 * Copies a pay pattern result into mCommitTicketOrder. Nested objects are reused when
		 * present and created when missing. Each list is cleared and then refilled with null
		 * entries skipped, so the output always mirrors the latest result. The two ads are only
		 * set when present, so an ad from an earlier call stays when the new result has none.
		 */
		private void setPayPatternResultToTicketOrderDetail(PayPatternResult payPattern){
			TicketOrderDetail order = mCommitTicketOrder;
			TicketOrderDetail.Pay payinfo = order.getPayInfo();
			if(payinfo == null)
				payinfo = new TicketOrderDetail.Pay();
			order.setPayInfo(payinfo);
			payinfo.setPayparam(payPattern.getPayPattern().getPayparam());
			
			AccountAvail availinfo = payinfo.getAvail();
			if(availinfo == null)
				availinfo = new AccountAvail();
			availinfo.setAmount(payPattern.getPayPattern().getBalancenum());
			availinfo.setTxt(payPattern.getPayPattern().getHelptxt());

			payinfo.setAvail(availinfo);
			payinfo.setSumtotal(payPattern.getPayPattern().getSumtotal());
			order.setTotal(payPattern.getPayPattern().getSumtotal());
			HotelCoupons coupons = payPattern.getPayPattern().getCoupons();
			// Coupons are cleared every time, but their text is only replaced when the new list is
			// non-empty, so empty coupons keep the previous text.
			order.getCoupons().getCoupons().clear();
			if(coupons != null && coupons.getCoupons().size() != 0){
				order.getCoupons().setTxt(coupons.getInfo());
				for(com.talvonia.httpdata.pay.Coupons tmpcoupon : coupons.getCoupons()){
					if(tmpcoupon != null){
						Coupon coupon = new Coupon();
						coupon.setId(tmpcoupon.getId());
						coupon.setName(tmpcoupon.getName());
						coupon.setAmount(tmpcoupon.getAmount());
						coupon.setSelect(tmpcoupon.isSelected());
						coupon.setDef(tmpcoupon.isDefaultSelected());
						order.getCoupons().getCoupons().add(coupon);
					}
				}
			}
			WebAdvertising atWebAdvertising = new WebAdvertising();
			AdInfo at = payPattern.getPayPattern().getCouponsAd();
			if(at != null){
				// Height and width are stored as strings; for example, a height of 120 becomes
				// "120".
				atWebAdvertising.setH(at.getHeight() + "");
				atWebAdvertising.setW(at.getWidth() + "");
				atWebAdvertising.setHtml(at.getHtml());
				atWebAdvertising.setUrl(at.getUrl());
				atWebAdvertising.setParam(at.getParam());
				atWebAdvertising.setShareicon(at.getShareIcon());
				order.setAt(atWebAdvertising);
			}
			
			TicketOrderDetail.Payable hotelPayInfo = payinfo.getPayable();
			if (hotelPayInfo == null) {
				hotelPayInfo = new TicketOrderDetail.Payable();
				payinfo.setPayable(hotelPayInfo);
			}
			hotelPayInfo.getPayList().clear();
			Payable payable = payPattern.getPayPattern().getPayable();
			if (payable != null) {
				DataList<PayWay> listHotelPayWays = payable.getPayways();
				if (listHotelPayWays != null && listHotelPayWays.size() > 0) {
					for (PayWay hotelPayWay : listHotelPayWays) {
						if (hotelPayWay != null) {
							TicketOrderDetail.PayObj pay = new TicketOrderDetail.PayObj();
							pay.setType(hotelPayWay.getType());
							pay.setTxt(hotelPayWay.getPayText());
							pay.setDefaultValue(hotelPayWay.isDefaultSelected());
							pay.setDesc(hotelPayWay.getDesc());
							pay.setCdtype(hotelPayWay.getCardType());
							pay.setTitle(hotelPayWay.getTitle());
							hotelPayInfo.getPayList().add(pay);
						}
					}
				}
				
				WebAdvertising adWebAdvertising = new WebAdvertising();
				AdInfo adInfo = payable.getAd();
				if(adInfo != null){
					adWebAdvertising.setH(adInfo.getHeight() + "");
					adWebAdvertising.setW(adInfo.getWidth() + "");
					adWebAdvertising.setHtml(adInfo.getHtml());
					adWebAdvertising.setUrl(adInfo.getUrl());
					adWebAdvertising.setParam(adInfo.getParam());
					adWebAdvertising.setShareicon(adInfo.getShareIcon());
					order.setAd(adWebAdvertising);
				}
			}
			
			List<TicketOrderDetail.PayBank> banks = payinfo.getBanks();
			if (banks == null) {
				banks = new ArrayList<TicketOrderDetail.PayBank>();
				payinfo.setBanks(banks);
			}
			banks.clear();
			DataList<Bank> bankList = payPattern.getPayPattern().getBanks();
			if (bankList != null && bankList.size() > 0) {
				for (Bank bank : bankList) {
					if (bank != null) {
						// PayBank and CardInfo are inner classes of TicketOrderDetail, so each
						// instance is created through this order object.
						TicketOrderDetail.PayBank tempPayBank = order.new PayBank();
						tempPayBank.setId(bank.getId());
						tempPayBank.setName(bank.getName());
						tempPayBank.setPhone(bank.isNeedPhone());
						tempPayBank.setQc(bank.getSupportType());
						banks.add(tempPayBank);
					}
				}
			}

			List<TicketOrderDetail.CardInfo> cards = payinfo.getCards();
			if (cards == null) {
				cards = new ArrayList<TicketOrderDetail.CardInfo>();
				payinfo.setCards(cards);
			}
			cards.clear();
			DataList<CardInfo> cardInfoList = payPattern.getPayPattern().getCardInfos();
			if (cardInfoList != null && cardInfoList.size() > 0) {
				for (CardInfo cardInfo : cardInfoList) {
					if (cardInfo != null) {
						TicketOrderDetail.CardInfo tempCI = order.new CardInfo();
						tempCI.setType(cardInfo.getCardType());
						tempCI.setCdid(cardInfo.getId());
						tempCI.setShortno(cardInfo.getCardNumber());
						tempCI.setTail(cardInfo.getNumberTail());
						tempCI.setHoldername(cardInfo.getHolderName());
						tempCI.setHolderphone(cardInfo.getHolderPhone());
						tempCI.setIdentify(cardInfo.getIdentify());
						tempCI.setBankid(cardInfo.getBank().getId());
						cards.add(tempCI);
					}
				}
			}
		}
	}
}
