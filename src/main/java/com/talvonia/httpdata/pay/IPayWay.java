package com.talvonia.httpdata.pay;

/**
 * One way to pay in the pay-way chooser: its type ("alipay", "weixinpay", "quickpay", "corppay"...),
 * its title, and whether it is chosen, chosen by default, and can be chosen now.
 */
public interface IPayWay {

	String getType();

	String getTitle();

	boolean isSelected();

	void setSelected(boolean selected);

	boolean isDefaultSelected();

	boolean isEnable();

	void setEnable(boolean enable);
}
