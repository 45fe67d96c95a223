/*
 * Holds the result of confirming a payment as a BaseData subclass that also implements IPayResult.
 * It carries the order id, payResult, error type and description, message, button text, wait info,
 * order verification, tip and share data, plus price, pickup and status strings. Every member is a
 * plain getter or setter with no checks. The OrderVerify value is kept in a field named
 * mOrderVerify but exposed as getOrderVerify and setOrderVerify.
 */
package com.talvonia.httpdata;

import com.talvonia.httpdata.pay.IPayResult;

public class AirportFlowerPayConfirmResult extends BaseData
  implements IPayResult
{
  private static final long serialVersionUID = 5317121340979680279L;
  private String orderId;
  private String title;
  private String url;
  private String servicePhone;
  private String msg;
  /**
   * payResult, errorType and errDesc are kept as raw strings; this class does not interpret or
   * check them.
   */
  private String payResult;
  private String errorType;
  private String errDesc;
  /**
   * The PayConfirmWaitInfo reference is stored as given and stays null until setWaitInfo is
   * called.
   */
  private PayConfirmWaitInfo waitInfo;
  /**
   * The field's prefixed name differs from its accessors, which drop the m.
   */
  private OrderVerify mOrderVerify;
  private Tip tip;
  private ShareData shareData;
  private String buttonText;
  /**
   * totalPrice and moneyIndicator are separate strings, so the caller builds any display that
   * combines them.
   */
  private String totalPrice;
  private String pickupDate;
  private String moneyIndicator;
  private String statusCode;
  private String proId;
  private String pickupAirport;

  public String getButtonText()
  {
    return this.buttonText;
  }

  public String getErrDesc()
  {
    return this.errDesc;
  }

  public String getErrorType()
  {
    return this.errorType;
  }

  public String getMoneyIndicator()
  {
    return this.moneyIndicator;
  }

  public String getMsg()
  {
    return this.msg;
  }

  public String getOrderId()
  {
    return this.orderId;
  }

  public OrderVerify getOrderVerify()
  {
    return this.mOrderVerify;
  }

  public String getPayResult()
  {
    return this.payResult;
  }

  public String getPickupAirport()
  {
    return this.pickupAirport;
  }

  public String getPickupDate()
  {
    return this.pickupDate;
  }

  public String getProId()
  {
    return this.proId;
  }

  public String getServicePhone()
  {
    return this.servicePhone;
  }

  public ShareData getShareData() {
    return this.shareData;
  }
  public String getStatusCode() {
    return this.statusCode;
  }
  public Tip getTip() {
    return this.tip;
  }
  public String getTitle() {
    return this.title;
  }
  public String getTotalPrice() {
    return this.totalPrice;
  }
  public String getUrl() {
    return this.url;
  }
  public PayConfirmWaitInfo getWaitInfo() {
    return this.waitInfo;
  }
  public void setButtonText(String paramString) {
    this.buttonText = paramString;
  }
  public void setErrDesc(String paramString) {
    this.errDesc = paramString;
  }
  public void setErrorType(String paramString) {
    this.errorType = paramString;
  }
  public void setMoneyIndicator(String paramString) {
    this.moneyIndicator = paramString;
  }
  public void setMsg(String paramString) {
    this.msg = paramString;
  }
  public void setOrderId(String paramString) {
    this.orderId = paramString;
  }
  public void setOrderVerify(OrderVerify paramOrderVerify) {
    this.mOrderVerify = paramOrderVerify;
  }
  public void setPayResult(String paramString) {
    this.payResult = paramString;
  }
  public void setPickupAirport(String paramString) {
    this.pickupAirport = paramString;
  }
  public void setPickupDate(String paramString) {
    this.pickupDate = paramString;
  }
  public void setProId(String paramString) {
    this.proId = paramString;
  }
  public void setServicePhone(String paramString) {
    this.servicePhone = paramString;
  }
  public void setShareData(ShareData paramShareData) {
    this.shareData = paramShareData;
  }
  public void setStatusCode(String paramString) {
    this.statusCode = paramString;
  }
  public void setTip(Tip paramTip) {
    this.tip = paramTip;
  }
  public void setTitle(String paramString) {
    this.title = paramString;
  }
  public void setTotalPrice(String paramString) {
    this.totalPrice = paramString;
  }
  public void setUrl(String paramString) {
    this.url = paramString;
  }
  public void setWaitInfo(PayConfirmWaitInfo paramPayConfirmWaitInfo) {
    this.waitInfo = paramPayConfirmWaitInfo;
  }
}
