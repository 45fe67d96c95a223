package com.talvonia.control;

import com.talvonia.httpdata.pay.IPayWay;

/** Told when the user picks another pay way; result is true when the way picked before was corporate pay. */
public interface PayWayChangeListener {

	void OnChanged(IPayWay payWay, boolean result);
}
