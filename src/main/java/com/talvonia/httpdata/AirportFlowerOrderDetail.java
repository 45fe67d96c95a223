/*
 * Holds an order's details as a BaseData subclass. It has strings for title, product, receiver,
 * airport, flight, prices, dates and status, plus Tip, Urgent, Invoice and ShareData objects.
 * Every field has a plain getter and setter, except validDate: setValidDate writes it but
 * getExpireDate reads it. No method validates or converts, and every field stays null until
 * assigned.
 */
package com.talvonia.httpdata;

import com.peltemex.cmn.httpdata.Urgent;
import com.talvonia.hotel.httpdata.Invoice;

public class AirportFlowerOrderDetail extends BaseData
{
  private static final long serialVersionUID = 1410064300251559402L;
  private String title;
  private String name;
  private String id;
  private String service;
  private String bookDate;
  /**
   * totalPrice, productPrice and totalPriceMessage are independent strings; no method derives one
   * from another.
   */
  private String totalPrice;
  private String servicePhone;
  private String receiverName;
  private String receiverPhone;
  private String airportName;
  private String flyNo;
  private String productMessage;
  private String moneyIndicator;
  private String pickupDate;
  private String totalPriceMessage;
  private String orderDesc;
  private Tip tip;
  /**
   * Urgent and Invoice are imported from other packages, while Tip and ShareData have no import
   * and so resolve in this package.
   */
  private Urgent urgent;
  private Invoice invoice;
  /**
   * statusCode, statusColor and statusName arrive as three separate strings, and nothing here ties
   * a code to its name or color.
   */
  private String statusCode;
  private String statusColor;
  private String statusName;
  private String url;
  private String productPrice;
  /**
   * There is no getValidDate; this value is read through getExpireDate.
   */
  private String validDate;
  private String usedDate;
  private ShareData shareData;

  public String getAirportName()
  {
    return this.airportName;
  }

  public String getBookDate()
  {
    return this.bookDate;
  }

  /**
   * Returns validDate, and it is the only way to read what setValidDate stored.
   */
  public String getExpireDate()
  {
    return this.validDate;
  }

  public String getFlyNo()
  {
    return this.flyNo;
  }

  public String getId()
  {
    return this.id;
  }

  public Invoice getInvoice()
  {
    return this.invoice;
  }

  public String getMoneyIndicator()
  {
    return this.moneyIndicator;
  }

  public String getName()
  {
    return this.name;
  }

  public String getOrderDesc()
  {
    return this.orderDesc;
  }

  public String getPickupDate()
  {
    return this.pickupDate;
  }

  public String getProductMessage()
  {
    return this.productMessage;
  }

  public String getProductPrice()
  {
    return this.productPrice;
  }

  public String getReceiverName()
  {
    return this.receiverName;
  }

  public String getReceiverPhone()
  {
    return this.receiverPhone;
  }

  public String getService()
  {
    return this.service;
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
  public String getStatusColor() {
    return this.statusColor;
  }
  public String getStatusName() {
    return this.statusName;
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
  public String getTotalPriceMessage() {
    return this.totalPriceMessage;
  }
  public Urgent getUrgent() {
    return this.urgent;
  }
  public String getUrl() {
    return this.url;
  }
  public String getUsedDate() {
    return this.usedDate;
  }
  public void setAirportName(String paramString) {
    this.airportName = paramString;
  }
  public void setBookDate(String paramString) {
    this.bookDate = paramString;
  }
  public void setFlyNo(String paramString) {
    this.flyNo = paramString;
  }
  public void setId(String paramString) {
    this.id = paramString;
  }
  public void setInvoice(Invoice paramInvoice) {
    this.invoice = paramInvoice;
  }
  public void setMoneyIndicator(String paramString) {
    this.moneyIndicator = paramString;
  }
  public void setName(String paramString) {
    this.name = paramString;
  }
  public void setOrderDesc(String paramString) {
    this.orderDesc = paramString;
  }
  public void setPickupDate(String paramString) {
    this.pickupDate = paramString;
  }
  public void setProductMessage(String paramString) {
    this.productMessage = paramString;
  }
  public void setProductPrice(String paramString) {
    this.productPrice = paramString;
  }
  public void setReceiverName(String paramString) {
    this.receiverName = paramString;
  }
  public void setReceiverPhone(String paramString) {
    this.receiverPhone = paramString;
  }
  public void setService(String paramString) {
    this.service = paramString;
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
  public void setStatusColor(String paramString) {
    this.statusColor = paramString;
  }
  public void setStatusName(String paramString) {
    this.statusName = paramString;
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
  public void setTotalPriceMessage(String paramString) {
    this.totalPriceMessage = paramString;
  }
  public void setUrgent(Urgent paramUrgent) {
    this.urgent = paramUrgent;
  }
  public void setUrl(String paramString) {
    this.url = paramString;
  }
  public void setUsedDate(String paramString) {
    this.usedDate = paramString;
  }
  /**
   * Writes the field that getExpireDate returns.
   */
  public void setValidDate(String paramString) {
    this.validDate = paramString;
  }
}
