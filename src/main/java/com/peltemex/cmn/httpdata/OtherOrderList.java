/*
 * Groups a list of AirportFlowerOrder entries with a title, service phone and share data for
 * serialization. The only logic is in getOrders, which creates an empty list on first read when
 * none was set, so callers can iterate without a null check.
 */
package com.peltemex.cmn.httpdata;

import com.talvonia.httpdata.ShareData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OtherOrderList implements Serializable {
    private static final long serialVersionUID = -84881023571473165L;
    /**
     * 其它订单列表
     */
    private List<AirportFlowerOrder> orders;
    /**
     * 电话
     */
    private String servicePhone;
    /**
     * 分享的消息体
     */
    private ShareData shareData;
    /**
     * 标题
     */
    private String title;

    /**
     * @return orders;
     */
    public List<AirportFlowerOrder> getOrders() {
        // The new empty list is stored in the field, so later calls return that same list and
        // items added through it are kept.
        if (orders == null) {
            orders = new ArrayList<>();
        }
        return orders;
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
        return shareData;
    }

    /**
     * @return title;
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param orders
     *            要设置的 orders
     */
    public void setOrders(List<AirportFlowerOrder> orders) {
        // Accepts null; the next getOrders call then replaces it with an empty list. The given
        // list is kept, not copied, so later changes to it show here.
        this.orders = orders;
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
     * @param title
     *            要设置的 title
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
