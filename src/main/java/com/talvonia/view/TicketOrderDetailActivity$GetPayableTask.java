/*
 * Fetches an order's pay pattern and opens the ticket payment screen with it. doInBackground
 * requests the pattern by order id. On code 1, onPostExecute copies the pattern into the
 * activity's mDetail, carries the prompt view's expire interval across, and starts
 * TicketOrderPayActivity with the pattern, order id, total and updated detail. Any other code
 * shows the response's desc as a toast. The copy step clears and refills the coupon, pay-way, bank
 * and card lists, so each call replaces earlier values instead of adding to them.
 */
package com.talvonia.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.hotel.httpdata.AdInfo;
import com.talvonia.hotel.httpdata.CardList;
import com.talvonia.httpdata.AccountAvail;
import com.talvonia.httpdata.Coupon;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.httpdata.WebAdvertising;
import com.talvonia.httpdata.pay.Bank;
import com.talvonia.httpdata.pay.CardInfo;
import com.talvonia.httpdata.pay.Coupons;
import com.talvonia.httpdata.pay.HotelCoupons;
import com.talvonia.httpdata.pay.PayPatternResult;
import com.talvonia.httpdata.pay.PayWay;
import com.talvonia.httpdata.pay.Payable;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.ticket.TicketOrderPayActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TicketOrderDetailActivity$GetPayableTask extends SafeAsyncTask<String, Void, PayPatternResult> {
    final TicketOrderDetailActivity activity;

    public TicketOrderDetailActivity$GetPayableTask(TicketOrderDetailActivity ticketorderdetailactivity, Context paramContext) {
        super(paramContext);
        this.activity = ticketorderdetailactivity;
    }

    /**
     * Maps the pay pattern onto mDetail's own Pay structure. It reuses the existing Pay,
     * AccountAvail, Payable and list objects and creates any that are missing. This means the
     * detail handed to the pay screen carries the fresh values. It needs getPayPattern() and
     * mDetail.getCoupons() to be non-null.
     */
    private void setPayPatternResultToTicketOrderDetail(PayPatternResult paramPayPatternResult) {
        TicketOrderDetail.Pay pau;
        if (this.activity.mDetail.getPayInfo() == null) {
            pau = new TicketOrderDetail.Pay();
            this.activity.mDetail.setPayInfo(pau);
        } else {
            pau = this.activity.mDetail.getPayInfo();
        }
        pau.setPayparam(paramPayPatternResult.getPayPattern().getPayparam());
        AccountAvail accountAvail;
        if (pau.getAvail() != null) {
            accountAvail = pau.getAvail();
        } else {
            accountAvail = new AccountAvail();
        }
        accountAvail.setAmount(paramPayPatternResult.getPayPattern().getBalancenum());
        accountAvail.setTxt(paramPayPatternResult.getPayPattern().getHelptxt());
        pau.setAvail(accountAvail);
        pau.setSumtotal(paramPayPatternResult.getPayPattern().getSumtotal());
        HotelCoupons hotelCoupons = paramPayPatternResult.getPayPattern().getCoupons();
        // Coupons are cleared before the null check. A pattern without coupons therefore leaves an
        // empty coupon list while the earlier coupon text stays.
        this.activity.mDetail.getCoupons().getCoupons().clear();
        if ((hotelCoupons != null) && (hotelCoupons.getCoupons().size() != 0)) {
            this.activity.mDetail.getCoupons().setTxt(hotelCoupons.getInfo());
            Iterator localIterator = hotelCoupons.getCoupons().iterator();
            while (localIterator.hasNext()) {
                Coupons coupons = (Coupons) localIterator.next();
                // Null entries are skipped. Every other entry becomes a new Coupon carrying its
                // id, name, amount, selected flag and default flag.
                if (coupons != null) {
                    Coupon coupon = new Coupon();
                    coupon.setId(coupons.getId());
                    coupon.setName(coupons.getName());
                    coupon.setAmount(coupons.getAmount());
                    coupon.setSelect(coupons.isSelected());
                    coupon.setDef(coupons.isDefaultSelected());
                    this.activity.mDetail.getCoupons().getCoupons().add(coupon);
                }
            }
        }
        // The coupon ad replaces mDetail's setAt value only when present; otherwise the earlier ad
        // remains. Height and width are stored as their String.valueOf text, so 120 becomes "120".
        WebAdvertising webAdvertising = new WebAdvertising();
        AdInfo adInfo = paramPayPatternResult.getPayPattern().getCouponsAd();
        if (adInfo != null) {
            webAdvertising.setH(new StringBuilder(String.valueOf(adInfo.getHeight())).toString());
            webAdvertising.setW(new StringBuilder(String.valueOf(adInfo.getWidth())).toString());
            webAdvertising.setHtml(adInfo.getHtml());
            webAdvertising.setUrl(adInfo.getUrl());
            webAdvertising.setParam(adInfo.getParam());
            webAdvertising.setShareicon(adInfo.getShareIcon());
            this.activity.mDetail.setAt(webAdvertising);
        }
        // The pay list is cleared even when the pattern has no payable, which leaves no pay ways
        // at all.
        TicketOrderDetail.Payable payable1 = pau.getPayable();
        if (payable1 == null) {
            payable1 = new TicketOrderDetail.Payable();
            pau.setPayable(payable1);
        }
        payable1.getPayList().clear();
        Payable payable2 = paramPayPatternResult.getPayPattern().getPayable();
        if (payable2 != null) {
            CardList cardList1 = payable2.getPayways();
            if ((cardList1 != null) && (cardList1.size() > 0)) {
                Iterator localIterator1 = cardList1.iterator();
                while (localIterator1.hasNext()) {
                    PayWay payWay = (PayWay) localIterator1.next();
                    if (payWay != null) {
                        TicketOrderDetail.PayObj payObj = new TicketOrderDetail.PayObj();
                        payObj.setType(payWay.getType());
                        payObj.setTxt(payWay.getPayText());
                        payObj.setDefaultValue(payWay.isDefaultSelected());
                        payObj.setDesc(payWay.getDesc());
                        payObj.setCdtype(payWay.getCardType());
                        payObj.setTitle(payWay.getTitle());
                        payable1.getPayList().add(payObj);
                    }
                }
            }
            // The payable's own ad goes to setAd, separate from the coupon ad stored through
            // setAt. It too is replaced only when present.
            WebAdvertising webAdvertising2 = new WebAdvertising();
            AdInfo adInfo2 = payable2.getAd();
            if (adInfo2 != null) {
                webAdvertising2.setH(new StringBuilder(String.valueOf(adInfo2.getHeight())).toString());
                webAdvertising2.setW(new StringBuilder(String.valueOf(adInfo2.getWidth())).toString());
                webAdvertising2.setHtml(adInfo2.getHtml());
                webAdvertising2.setUrl(adInfo2.getUrl());
                webAdvertising2.setParam(adInfo2.getParam());
                webAdvertising2.setShareicon(adInfo2.getShareIcon());
                this.activity.mDetail.setAd(webAdvertising2);
            }
        }
        // Banks and cards follow the same steps. The code reuses or creates the list, clears it,
        // and then appends one converted entry for each non-null source item.
        List localList = pau.getBanks();
        if (localList == null) {
            localList = new ArrayList();
            pau.setBanks(localList);
        }
        localList.clear();
        CardList cardList2 = paramPayPatternResult.getPayPattern().getBanks();
        if ((cardList2 != null) && (cardList2.size() > 0)) {
            Iterator localIterator2 = cardList2.iterator();
            while (localIterator2.hasNext()) {
                Bank bank = (Bank) localIterator2.next();
                if (bank != null) {
                    // PayBank and CardInfo are inner classes of the detail, so they are created
                    // through mDetail.new.
                    TicketOrderDetail.PayBank payBank = this.activity.mDetail.new PayBank();
                    payBank.setId(bank.getId());
                    payBank.setName(bank.getName());
                    payBank.setPhone(bank.isNeedPhone());
                    payBank.setQc(bank.getSupportType());
                    localList.add(payBank);
                }
            }
        }
        List localList1 = pau.getCards();
        if (localList1 == null) {
            localList1 = new ArrayList();
            pau.setCards(localList1);
        }
        localList1.clear();
        CardList cardList3 = paramPayPatternResult.getPayPattern().getCardInfos();
        if ((cardList3 != null) && (cardList3.size() > 0)) {
            Iterator localIterator3 = cardList3.iterator();
            while (localIterator3.hasNext()) {
                CardInfo cardInfo = (CardInfo) localIterator3.next();
                if (cardInfo != null) {
                    TicketOrderDetail.CardInfo cardInfo2 = this.activity.mDetail.new CardInfo();
                    cardInfo2.setType(cardInfo.getCardType());
                    cardInfo2.setCdid(cardInfo.getId());
                    cardInfo2.setShortno(cardInfo.getCardNumber());
                    cardInfo2.setTail(cardInfo.getNumberTail());
                    cardInfo2.setHoldername(cardInfo.getHolderName());
                    cardInfo2.setHolderphone(cardInfo.getHolderPhone());
                    cardInfo2.setIdentify(cardInfo.getIdentify());
                    // getBank() is dereferenced without a check, so every card info needs a bank.
                    cardInfo2.setBankid(cardInfo.getBank().getId());
                    localList1.add(cardInfo2);
                }
            }
        }
    }

    @Override
    protected PayPatternResult doInBackground(String... paramVarArgs) {
        // Only the first argument is used, as the order id; the other request arguments are fixed.
        // The pay button listener passes exactly one id.
        return FlightDataApi.getPayPattern(this.activity, "0", "", paramVarArgs[0]);
    }

    @Override
    protected void onPostExecute(PayPatternResult paramPayPatternResult) {
        // The result is dereferenced directly, so the API call must return an object even on
        // failure; code 1 marks success.
        if (paramPayPatternResult.code == 1) {
            if (this.activity.mDetail != null) {
                setPayPatternResultToTicketOrderDetail(paramPayPatternResult);
                if (this.activity.prompt_view != null) {
                    // Stores the prompt view's expire interval as a string in the detail handed to
                    // the pay screen. This requires getPrompt() to be non-null.
                    this.activity.mDetail.getPayInfo().getPrompt().setExpireInterval(String.valueOf(this.activity.prompt_view.getExpireInterval()));
                }
            }
            AppUtils.trackEvent();
            // The pay screen receives the pattern, the order id and the total as bundle extras. It
            // also receives the whole detail under ticket_order_info.
            Intent localIntent = new Intent(this.activity, TicketOrderPayActivity.class);
            Bundle localBundle = new Bundle();
            localBundle.putParcelable("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_PAY_INFO", paramPayPatternResult.getPayPattern());
            localBundle.putString("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_ID", this.activity.mDetail.getOrderId());
            localBundle.putFloat("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_TOTAL_PRICE", AppUtils.toFloat(this.activity.mDetail.getTotal()));
            localIntent.putExtras(localBundle);
            localIntent.putExtra("ticket_order_info", this.activity.mDetail);
            this.activity.startActivity(localIntent);
        } else {
            AppUtils.showToast(paramPayPatternResult.desc, this.activity);
        }
        // The superclass's onPostExecute runs last, after the navigation or the toast.
        super.onPostExecute(paramPayPatternResult);
    }
}
