package com.peltemex.cmn.httpdata;

import java.io.Serializable;

/**
 * Holds one entry of an order list. ordertype tells flower orders (ORDER_TYPE_FLOWER) from coupon
 * orders (ORDER_TYPE_COUNPONS). Every text field stays null until its setter is called.
 */
public class AirportFlowerOrder implements Serializable {
    /**
     * Fixed so that instances serialized earlier can still be read back. Changing it makes those
     * stored instances unreadable.
     */
    private static final long serialVersionUID = 8228539333716965536L;
    /** 订单类型：   花束 */
    public final static int ORDER_TYPE_FLOWER = 1;
    /** 订单类型：   优惠券 */
    public final static int ORDER_TYPE_COUNPONS = 2;
    /** 创建时间 */
    private String createDate;
    /** 订单Id */
    private String Id;
    /** 花费 */
    private String moneyExtend;
    /** 品名 */
    private String name;
    /** 订单详细的地址 */
    private String orderDetailUrl;
    /** 订单类型 */
    private int ordertype;
    /** 花束订单的价格 */
    private String price;
    /** 花束敬请人 */
    private String receiverMsg;
    /** 花束收货人 */
    private String receiverName;
    /** 花束订单的状态 */
    private String status;
    /** 状态的颜色 */
    private String statusColor;
    /** 状态的信息 */
    private String statusMsg;

    /** 优惠券id */
    private String couponid;

    /**
     * @return couponid;
     */
    public String getCouponid() {
        // This holds the coupon id. It is only filled for coupon orders, and is null otherwise.
        return couponid;
    }

    /**
     * @return createDate
     */
    public String getCreateDate() {
        return createDate;
    }

    /**
     * @return id;
     */
    public String getId() {
        // The backing field is spelled Id with a capital letter, but the accessors are
        // getId/setId. Anything that binds by field name sees "Id", while anything that binds by
        // bean property sees "id".
        return Id;
    }

    /**
     * @return moneyExtend;
     */
    public String getMoneyExtend() {
        return moneyExtend;
    }

    /**
     * @return name;
     */
    public String getName() {
        return name;
    }

    /**
     * @return 订单详细的地址
     */
    public String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    /**
     * @return 订单类型
     */
    public int getOrdertype() {
        // Returns 0 when setOrdertype was never called. 0 matches neither ORDER_TYPE_FLOWER (1)
        // nor ORDER_TYPE_COUNPONS (2), so callers must handle it as an unknown type.
        return ordertype;
    }

    /**
     * @return 花束订单的价格
     */
    public String getPrice() {
        // The price is kept as text exactly as received and is not parsed here. Any arithmetic
        // needs an explicit conversion that can fail on empty or malformed text.
        return price;
    }

    /**
     * @return 花束敬请人
     */
    public String getReceiverMsg() {
        return receiverMsg;
    }

    /**
     * @return 花束收货人
     */
    public String getReceiverName() {
        return receiverName;
    }

    /**
     * @return status;
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return statusColor;
     */
    public String getStatusColor() {
        return statusColor;
    }

    /**
     * @return statusMsg;
     */
    public String getStatusMsg() {
        return statusMsg;
    }

    /**
     * @param couponid
     *            要设置的 couponid
     */
    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    /**
     * @param createDate
     *            要设置的 createDate
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * @param id
     *            要设置的 id
     */
    public void setId(String id) {
        Id = id;
    }

    /**
     * @param moneyExtend
     *            要设置的 moneyExtend
     */
    public void setMoneyExtend(String moneyExtend) {
        this.moneyExtend = moneyExtend;
    }

    /**
     * @param name
     *            要设置的 name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param orderDetailUrl
     *            要设置的 orderDetailUrl
     */
    public void setOrderDetailUrl(String orderDetailUrl) {
        this.orderDetailUrl = orderDetailUrl;
    }

    /**
     * @param ordertype
     *            要设置的 ordertype
     */
    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    /**
     * @param price
     *            要设置的 price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @param receiverMsg
     *            要设置的 receiverMsg
     */
    public void setReceiverMsg(String receiverMsg) {
        this.receiverMsg = receiverMsg;
    }

    /**
     * @param receiverName
     *            要设置的 receiverName
     */
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    /**
     * @param status
     *            要设置的 status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param statusColor
     *            要设置的 statusColor
     */
    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    /**
     * @param statusMsg
     *            要设置的 statusMsg
     */
    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }
}
