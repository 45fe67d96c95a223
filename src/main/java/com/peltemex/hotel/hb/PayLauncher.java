/*
 * Turns hotel trade support data into the pay module's PayPattern and launches the room payment
 * screen with it. requestPay takes the order's pay data and converts it through
 * convertToPayPattern. It then puts the result into extras together with the order and room
 * details. convertToPayPattern copies each section (banks, saved cards, coupons, pay ways) only
 * when that section is present, and otherwise leaves the matching field unset or null. Missing
 * pay-way titles are filled through matchPaywayTitle. The bank loop must run before the card loop,
 * because card entries look up bank names in the map that the bank loop builds.
 */
package com.peltemex.hotel.hb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talvonia.hotel.httpdata.CardList;
import com.talvonia.httpdata.pay.CardInfo;
import com.talvonia.httpdata.pay.Coupons;
import com.talvonia.httpdata.pay.HotelCoupons;
import com.talvonia.httpdata.pay.PayPattern;
import com.talvonia.httpdata.pay.PayWay;
import com.talvonia.httpdata.pay.Payable;
import com.talvonia.view.R;
import com.peltemex.PayManager.PayData;
import com.peltemex.PayManager.PayProxy;
import com.peltemex.cmn.httpdata.Payway;
import com.peltemex.cmn.httpdata.TradeSupport;

import java.util.HashMap;
import java.util.Map;

public class PayLauncher implements PayProxy {

	/**
	 * Returns null for null input. Otherwise numeric fields become strings by concatenation with
	 * an empty string, so a value of 120 becomes "120".
	 */
	public static PayPattern convertToPayPattern(Context context, TradeSupport tradeSupport) {
		PayPattern payPattern = null;

		if(tradeSupport != null )
		{
			payPattern = new PayPattern();
			
			payPattern.setSumtotal(tradeSupport.getSumtotal() + "");
			// Balance and help text are copied only when avail exists; otherwise they keep the
			// fresh PayPattern's defaults.
			if(tradeSupport.getAvail() != null)
			{
				payPattern.setBalancenum(tradeSupport.getAvail().getAmount() + "");
				payPattern.setHelptxt(tradeSupport.getAvail().getTxt());
			}
			payPattern.setPayparam(tradeSupport.getPayparam());
	
			// Maps bank id to bank name so that the saved-card loop below can name each card's
			// bank. The map stays empty when no banks are given.
			Map<String, String> mapBanks = new HashMap<String, String>();
	        if(tradeSupport.getBanks() != null){
	    		payPattern.setBanks(new CardList<com.talvonia.httpdata.pay.Bank>());
	        	for(int i = 0 ; i <tradeSupport.getBanks().size() ; i++)
	        	{
	        		com.peltemex.cmn.httpdata.Bank bank = tradeSupport.getBanks().get(i);
	        		com.talvonia.httpdata.pay.Bank payBank = new com.talvonia.httpdata.pay.Bank();
	        		// Each bank is added to the list before its fields are set. This works because
	        		// the list holds a reference to the same object.
	        		payPattern.getBanks().add(payBank);
	        		payBank.setId(bank.getId());
	        		payBank.setName(bank.getName());;
	        		// Int flags become strings or booleans. For example, qc 3 gives supportType
	        		// "3", and phone 1 gives needPhone true, while any other phone value gives
	        		// false.
	        		payBank.setSupportType(bank.getQc() + "");
                    payBank.setNeedPhone(bank.getPhone() == 1 ? true : false);
                    
                    mapBanks.put(payBank.getId(), payBank.getName());
	        	}
	        }
	        
        	if(tradeSupport.getCards() != null){
        		payPattern.setCardInfos(new CardList<CardInfo>());
	        	for(int i = 0 ; i <tradeSupport.getCards().size() ; i++)
	        	{
	        		com.peltemex.cmn.httpdata.CardHistory cardHistory = tradeSupport.getCards().get(i);
	                CardInfo cardInfo = new CardInfo();
	                payPattern.getCardInfos().add(cardInfo);

	                cardInfo.setBank(new com.talvonia.httpdata.pay.Bank());
	                cardInfo.getBank().setId(cardHistory.getBankid());
	                // The name comes from the bank map, so a card whose bank id is not among the
	                // listed banks gets a null name.
	                cardInfo.getBank().setName(mapBanks.get(cardHistory.getBankid()));
	                cardInfo.setCardNumber(cardHistory.getShortno());
	                // Fields that the card history does not carry are set to null explicitly: CVV,
	                // expiry month and year, ID card, short number and status.
	                cardInfo.setCvv2Code(null);
	                cardInfo.setExpireMonth(null);
	                cardInfo.setExpireYear(null);
	                cardInfo.setHolderName(cardHistory.getHoldername());
	                cardInfo.setHolderPhone(cardHistory.getHolderphone());
	                cardInfo.setId(cardHistory.getCdid());
	                cardInfo.setIdcard(null);
	                cardInfo.setIdentify(cardHistory.getIdtype());
	                // isnewuser and cdtype are turned into text the same way, so 0 becomes "0".
	                cardInfo.setIsNew(cardHistory.getIsnewuser() + "");
	                cardInfo.setNumberTail(cardHistory.getTail());
	                cardInfo.setShortNumber(null);
	                cardInfo.setStatus(null);
	                cardInfo.setCardType(cardHistory.getCdtype() + "");
	        	}
        	}

        	if(tradeSupport.getCoupons() != null){
        		// The coupon info text is copied whenever the coupons block exists, even if its
        		// coupon list is null. In that case the coupon list itself stays unset.
        		payPattern.setCoupons(new HotelCoupons());
        		payPattern.getCoupons().setInfo(tradeSupport.getCoupons().getTxt());
	        	if(tradeSupport.getCoupons().getCoupon() != null){
	        		payPattern.getCoupons().setCoupons(new CardList<Coupons>());
	        		
	    	        for(int i = 0 ; i < tradeSupport.getCoupons().getCoupon().size() ; i++){
	    	        	
	    	        	com.peltemex.cmn.httpdata.Coupon couponHB = tradeSupport.getCoupons().getCoupon().get(i);
	                    Coupons coupons = new Coupons();
	                    payPattern.getCoupons().getCoupons().add(coupons);
	                    
	                    coupons.setAmount(couponHB.getAmount() + "");
	                    // default_ and select follow the same rule: only the value 1 maps to true.
	                    coupons.setDefaultSelected(couponHB.getDefault_() == 1 ? true : false);
	                    coupons.setId(couponHB.getId());
	                    coupons.setName(couponHB.getName());
	                    coupons.setSelected(couponHB.getSelect() == 1 ? true : false);
	    	        } 	        	
	        	}
        	}
        	// Coupon ads are never filled by this conversion.
        	payPattern.setCouponsAd(null);
        	
        	// Payable is null unless the support data has a payable list, so callers get null
        	// rather than an empty list when none is given.
        	payPattern.setPayable(null);
        	if(tradeSupport.getPayable() != null){
        		payPattern.setPayable(new Payable());
        		payPattern.getPayable().setPayways(new CardList<PayWay>());
        		
    	        for(int i = 0 ; i < tradeSupport.getPayable().size() ; i++){
    	        	Payway payway = tradeSupport.getPayable().get(i);
    	        	PayWay payWay = new PayWay();
    	        	payPattern.getPayable().getPayways().add(payWay);
    	        	
    	        	// cdtype becomes the text card type that matchPaywayTitle compares with "1"
    	        	// for quickpay.
    	        	payWay.setCardType(payway.getCdtype() + "");
    	        	payWay.setDefaultSelected(payway.getDefault_() == 1 ? true : false);
    	        	payWay.setDesc(payway.getDesc());
    	        	payWay.setPayText(payway.getTxt());
    	        	payWay.setType(payway.getType());
    	        	
    	        	//match title for different pay type
    	        	matchPaywayTitle(context, payWay);
    	        }
        	}
		}

		return payPattern;
	}

	/**
	 * Fills a default title from string resources only when the pay way has none. A title already
	 * set is kept, and types not listed here are left as they are. Switching on a null String
	 * throws NullPointerException, so the type must be set before this call.
	 */
	public static void matchPaywayTitle(Context context, PayWay payWay) {
		switch (payWay.getType()) {
		case "card":{
			String title = payWay.getTitle();
			if(TextUtils.isEmpty(title))
				payWay.setTitle(context.getString(R.string.title_card_single));
		}
			break;
		case "quickpay":{
			String title = payWay.getTitle();
			// For quickpay, card type "1" picks the express-card title and any other type picks
			// the quickpay title. getCardType must not be null here. That holds for pay ways built
			// above, since cdtype + "" is never null.
			if(payWay.getCardType().equals("1")){
    			if(TextUtils.isEmpty(title))
    				payWay.setTitle(context.getString(R.string.title_card_express));
			}
			else
    			if(TextUtils.isEmpty(title))
    				payWay.setTitle(context.getString(R.string.title_quickpay));
		}
			break;
		case "alipay": {
			String title = payWay.getTitle();
			if(TextUtils.isEmpty(title))
				payWay.setTitle(context.getString(R.string.title_alipay));
		}
			break;
		case "alipaywap": {
			String title = payWay.getTitle();
			if(TextUtils.isEmpty(title))
				payWay.setTitle(context.getString(R.string.title_alipaywap));
		}
			break;
		case "alipayquick": {
			String title = payWay.getTitle();
			if(TextUtils.isEmpty(title))
				payWay.setTitle(context.getString(R.string.title_alipayquick));
		}
			break;
		case "corppay":{
			String title = payWay.getTitle();
			if(TextUtils.isEmpty(title))
				payWay.setTitle(context.getString(R.string.title_corppay));
		}
		break;
		case "flypay":{
			String title = payWay.getTitle();
			if(TextUtils.isEmpty(title))
				payWay.setTitle(context.getString(R.string.title_flypay));
		}
		break;
		case "cardnetpay":{
			String title = payWay.getTitle();
			if(TextUtils.isEmpty(title))
				payWay.setTitle(context.getString(R.string.title_cardnetpay));
		}
		break;
		case "weixinpay":{
			String title = payWay.getTitle();
			if(TextUtils.isEmpty(title))
				payWay.setTitle(context.getString(R.string.title_weixinpay));
		}
		break;
		}
	}

	@Override
	public boolean requestPay(Context context, int requestCodeForComeback, PayData data) {		 
		Intent it = new Intent(context, BookRoomPayActivity.class);
		
		it.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_ID", data.orderId);
		// data.supportData, its bd and its pay must all be non-null, because the total is read
		// from the pay object directly and the same object is converted on the next line.
		it.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_TOTAL_PRICE", data.supportData.getBd().getPay().getSumtotal());
		it.putExtra("com.talvonia.view.PayOrderBaseActivity.INTENT_EXTRA_LAUNCHER_TYPE", com.talvonia.view.pay.PayOrderBaseActivity.LauncherType.Order);
		// The converted PayPattern travels as an extra, so it must be Serializable or Parcelable
		// for putExtra to accept it.
		it.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_PAY_INFO", convertToPayPattern(context, data.supportData.getBd().getPay()));
		
		it.putExtra("EXTRA_DATE_TIME0", data.date0);
		it.putExtra("EXTRA_DATE_TIME1", data.date1);
		it.putExtra("EXTRA_HOTEL_NAME", data.hotelName);
		it.putExtra("EXTRA_NOTICE", data.notice);
		it.putExtra("EXTRA_ROOM_BREAKFAST", data.breakfast);
		it.putExtra("EXTRA_ROOM_COUNT", data.roomCount);
		it.putExtra("EXTRA_ROOM_TYPE", data.roomTypeName);
		it.putExtra("EXTRA_IS_TUANG", data.isTuang);	
		it.putExtra("EXTRA_PRODUCTTYPE", data.producttype);	
		
		// Only an Activity can receive the payment result. Other contexts start the screen
		// plainly, and true is returned either way.
		if(context instanceof Activity)
			((Activity)context).startActivityForResult(it, requestCodeForComeback);
		else
			context.startActivity(it);
		
		return true;
	}

}
