package com.talvonia.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvonia.hotel.httpdata.AdInfo;
import com.talvonia.hotel.httpdata.CardList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * How an order can be paid, as the server offers it: the total (sumtotal), the account balance
 * (balancenum, empty when the user has none) and its help text, the server's pay parameter, the
 * coupons, the pay ways, the coupons' ad, the banks for card payment and the saved cards. The pay
 * screens receive it as a Parcelable extra.
 */
public class PayPattern implements Parcelable {

	private String sumtotal;
	private String balancenum;
	private String helptxt;
	private String payparam;
	private HotelCoupons coupons;
	private Payable payable;
	private AdInfo couponsAd;
	private CardList<Bank> banks = new CardList<Bank>();
	private CardList<CardInfo> cardInfos = new CardList<CardInfo>();

	/** Empty, for a caller that fills it with the setters (the hotel module's pay options). */
	public PayPattern() {
	}

	/** Reads the fields above from the server's "pattern" object; missing parts stay null or empty. */
	public PayPattern(JSONObject json) {
		sumtotal = json.optString("sumtotal");
		balancenum = json.optString("balancenum");
		helptxt = json.optString("helptxt");
		payparam = json.optString("payparam");
		JSONObject part = json.optJSONObject("coupons");
		coupons = part == null ? null : new HotelCoupons(part);
		part = json.optJSONObject("payable");
		payable = part == null ? null : new Payable(part);
		part = json.optJSONObject("couponsad");
		couponsAd = part == null ? null : new AdInfo(part);
		JSONArray list = json.optJSONArray("banks");
		for (int i = 0; list != null && i < list.length(); i++) {
			banks.add(new Bank(list.optJSONObject(i)));
		}
		list = json.optJSONArray("cards");
		for (int i = 0; list != null && i < list.length(); i++) {
			cardInfos.add(new CardInfo(list.optJSONObject(i)));
		}
	}

	@SuppressWarnings("unchecked")
	protected PayPattern(Parcel in) {
		sumtotal = in.readString();
		balancenum = in.readString();
		helptxt = in.readString();
		payparam = in.readString();
		coupons = (HotelCoupons) in.readSerializable();
		payable = (Payable) in.readSerializable();
		couponsAd = (AdInfo) in.readSerializable();
		banks = (CardList<Bank>) in.readSerializable();
		cardInfos = (CardList<CardInfo>) in.readSerializable();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sumtotal);
		dest.writeString(balancenum);
		dest.writeString(helptxt);
		dest.writeString(payparam);
		dest.writeSerializable(coupons);
		dest.writeSerializable(payable);
		dest.writeSerializable(couponsAd);
		dest.writeSerializable(banks);
		dest.writeSerializable(cardInfos);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PayPattern> CREATOR = new Creator<PayPattern>() {
		public PayPattern createFromParcel(Parcel in) {
			return new PayPattern(in);
		}

		public PayPattern[] newArray(int size) {
			return new PayPattern[size];
		}
	};

	public String getSumtotal() {
		return sumtotal;
	}

	public String getBalancenum() {
		return balancenum;
	}

	public String getHelptxt() {
		return helptxt;
	}

	public String getPayparam() {
		return payparam;
	}

	public HotelCoupons getCoupons() {
		return coupons;
	}

	public Payable getPayable() {
		return payable;
	}

	public AdInfo getCouponsAd() {
		return couponsAd;
	}

	public CardList<Bank> getBanks() {
		return banks;
	}

	public CardList<CardInfo> getCardInfos() {
		return cardInfos;
	}

	public void setSumtotal(String sumtotal) {
		this.sumtotal = sumtotal;
	}

	public void setBalancenum(String balancenum) {
		this.balancenum = balancenum;
	}

	public void setHelptxt(String helptxt) {
		this.helptxt = helptxt;
	}

	public void setPayparam(String payparam) {
		this.payparam = payparam;
	}

	public void setCoupons(HotelCoupons coupons) {
		this.coupons = coupons;
	}

	public void setPayable(Payable payable) {
		this.payable = payable;
	}

	public void setCouponsAd(AdInfo couponsAd) {
		this.couponsAd = couponsAd;
	}

	public void setBanks(CardList<Bank> banks) {
		this.banks = banks;
	}

	public void setCardInfos(CardList<CardInfo> cardInfos) {
		this.cardInfos = cardInfos;
	}
}
