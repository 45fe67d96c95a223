package com.talvonia.httpdata.pay;

import com.talvonia.httpdata.IBaseData;

/**
 * The server's answer to a payment, as PayOrderBaseActivity fills it: code 1 when the order is paid
 * (else code 0 and the reason in desc), the order id, the order's status code ("1" = paid), the
 * message, the title and the page to show after the payment.
 */
public interface IPayResult extends IBaseData {

	void setOrderId(String orderId);

	String getStatusCode();

	void setStatusCode(String statusCode);

	void setMsg(String msg);

	void setTitle(String title);

	String getUrl();

	void setUrl(String url);
}
