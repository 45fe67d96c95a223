package com.peltemex.cmn.httpdata;

import com.talvonia.httpdata.ShareData;

import java.io.Serializable;

/**
 * Detail view of one order. Java serialization of an instance also serializes invoice, shareData,
 * tip and urgent. Each of those types therefore has to be Serializable whenever the field is
 * non-null, otherwise writing the object throws NotSerializableException.
 */
public class AirportFlowerOrderDetail implements Serializable {
    /**
     * Fixed so that previously serialized details stay readable. Changing it breaks reading them
     * back.
     */
    private static final long serialVersionUID = 3369152043760562546L;
    /**
     * 送达机场
     */
    private String airportName;
    /**
     * 预订下单时间
     */
    private String bookDate;
    /**
     * 航班号
     */
    private String flyNo;
    /**
     * 订单Id
     */
    private String id;

    /**
     * 开发票信息
     */
    private Invoice invoice;
    /**
     * 单位
     */
    private String moneyIndicator;
    /**
     * 品名
     */
    private String name;
    /**
     * 订单说明
     */
    private String orderDesc;

    /**
     * 取货或自取时间
     */
    private String pickupDate;
    /**
     * 商品信息
     */
    private String productMessage;
    /**
     * 商品费用
     */
    private String productPrice;
    /**
     * 收货人
     */
    private String receiverName;
    /**
     * 手机号
     */
    private String receiverPhone;
    /**
     * 服务
     */
    private String service;
    /**
     * 服务电话
     */
    private String servicePhone;
    /**
     * 分享信息
     */
    private ShareData shareData;
    /**
     * 订单状态码
     */
    private String statusCode;
    /**
     * 订单状态显示颜色
     */
    private String statusColor;
    /**
     * 订单状态显示名称
     */
    private String statusName;
    /**
     * 注意事项
     */
    private Tip tip;
    /**
     * 标题
     */
    private String title;
    /**
     * 总费用
     */
    private String totalPrice;
    /**
     * 金额信息
     */
    private String totalPriceMessage;
    /**
     * 补提醒费用
     */
    private Urgent urgent;
    /**
     * 订单详细url
     */
    private String url;
    /**
     * 使用时间或自取时间
     */
    private String usedDate;

    /**
     * 有效日期
     */
    private String validDate;

    /**
     * @return airportName;
     */
    public String getAirportName() {
        return airportName;
    }

    /**
     * @return bookDate;
     */
    public String getBookDate() {
        return bookDate;
    }

    /**
     * @return validDate
     */
    public String getExpireDate() {
        // Returns validDate, the value stored by setValidDate. No getValidDate exists, so this
        // property is read as expireDate and written as validDate.
        return validDate;
    }

    /**
     * @return flyNo;
     */
    public String getFlyNo() {
        return flyNo;
    }

    /**
     * @return id;
     */
    public String getId() {
        return id;
    }

    /**
     * @return invoice;
     */
    public Invoice getInvoice() {
        // Returns null when no invoice was set. Unlike OtherOrderList.getOrders, nothing is
        // created lazily here.
        return invoice;
    }

    /**
     * @return moneyIndicator;
     */
    public String getMoneyIndicator() {
        // The unit is kept apart from productPrice and totalPrice, which are plain text. Callers
        // combine the two for display.
        return moneyIndicator;
    }

    /**
     * @return name;
     */
    public String getName() {
        return name;
    }

    /**
     * @return orderDesc;
     */
    public String getOrderDesc() {
        return orderDesc;
    }

    /**
     * @return pickupDate;
     */
    public String getPickupDate() {
        return pickupDate;
    }

    /**
     * @return productMessage;
     */
    public String getProductMessage() {
        return productMessage;
    }

    /**
     * @return productPrice;
     */
    public String getProductPrice() {
        // Text as received, not a number. An empty or missing value stays empty or null.
        return productPrice;
    }

    /**
     * @return receiverName;
     */
    public String getReceiverName() {
        return receiverName;
    }

    /**
     * @return receiverPhone;
     */
    public String getReceiverPhone() {
        return receiverPhone;
    }

    /**
     * @return service;
     */
    public String getService() {
        return service;
    }

    /**
     * @return servicePhone;
     */
    public String getServicePhone() {
        return servicePhone;
    }

    /**
     * @return shareData;
     */
    public ShareData getShareData() {
        // Returns null when no share data was set. Callers must check before use.
        return shareData;
    }

    /**
     * @return statusCode;
     */
    public String getStatusCode() {
        // statusCode is independent of statusName and statusColor. Setting one does not update the
        // others, so all three have to be kept consistent by whoever fills them.
        return statusCode;
    }

    /**
     * @return statusColor;
     */
    public String getStatusColor() {
        return statusColor;
    }

    /**
     * @return statusName;
     */
    public String getStatusName() {
        return statusName;
    }

    /**
     * @return tip;
     */
    public Tip getTip() {
        // Returns null when no tip was set.
        return tip;
    }

    /**
     * @return title;
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return totalPrice;
     */
    public String getTotalPrice() {
        // Stored as text. It is not recomputed from productPrice or urgent, so it only matches
        // them if the sender made it so.
        return totalPrice;
    }

    /**
     * @return totalPriceMessage;
     */
    public String getTotalPriceMessage() {
        return totalPriceMessage;
    }

    /**
     * @return urgent;
     */
    public Urgent getUrgent() {
        // Returns null when there is no urgent part. The nested Urgent carries its own price and
        // unit.
        return urgent;
    }

    /**
     * @return url;
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return usedDate;
     */
    public String getUsedDate() {
        return usedDate;
    }

    /**
     * @param airportName
     *            要设置的 airportName
     */
    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    /**
     * @param bookDate
     *            要设置的 bookDate
     */
    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    /**
     * @param flyNo
     *            要设置的 flyNo
     */
    public void setFlyNo(String flyNo) {
        this.flyNo = flyNo;
    }

    /**
     * @param id
     *            要设置的 id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param invoice
     *            要设置的 invoice
     */
    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    /**
     * @param moneyIndicator
     *            要设置的 moneyIndicator
     */
    public void setMoneyIndicator(String moneyIndicator) {
        this.moneyIndicator = moneyIndicator;
    }

    /**
     * @param name
     *            要设置的 name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param orderDesc
     *            要设置的 orderDesc
     */
    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    /**
     * @param pickupDate
     *            要设置的 pickupDate
     */
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    /**
     * @param productMessage
     *            要设置的 productMessage
     */
    public void setProductMessage(String productMessage) {
        this.productMessage = productMessage;
    }

    /**
     * @param productPrice
     *            要设置的 productPrice
     */
    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * @param receiverName
     *            要设置的 receiverName
     */
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    /**
     * @param receiverPhone
     *            要设置的 receiverPhone
     */
    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    /**
     * @param service
     *            要设置的 service
     */
    public void setService(String service) {
        this.service = service;
    }

    /**
     * @param servicePhone
     *            要设置的 servicePhone
     */
    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    /**
     * @param shareData
     *            要设置的 shareData
     */
    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    /**
     * @param statusCode
     *            要设置的 statusCode
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * @param statusColor
     *            要设置的 statusColor
     */
    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    /**
     * @param statusName
     *            要设置的 statusName
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * @param tip
     *            要设置的 tip
     */
    public void setTip(Tip tip) {
        this.tip = tip;
    }

    /**
     * @param title
     *            要设置的 title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param totalPrice
     *            要设置的 totalPrice
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * @param totalPriceMessage
     *            要设置的 totalPriceMessage
     */
    public void setTotalPriceMessage(String totalPriceMessage) {
        this.totalPriceMessage = totalPriceMessage;
    }

    /**
     * @param urgent
     *            要设置的 urgent
     */
    public void setUrgent(Urgent urgent) {
        this.urgent = urgent;
    }

    /**
     * @param url
     *            要设置的 url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @param usedDate
     *            要设置的 usedDate
     */
    public void setUsedDate(String usedDate) {
        this.usedDate = usedDate;
    }

    /**
     * @param validDate
     *            要设置的 validDate
     */
    public void setValidDate(String validDate) {
        // Written under the name validDate and read back through getExpireDate.
        this.validDate = validDate;
    }

}
