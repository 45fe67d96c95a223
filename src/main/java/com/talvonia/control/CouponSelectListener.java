package com.talvonia.control;

/** Told when the user picks another coupon in OrderCouponsView. */
public interface CouponSelectListener {

	void onCouponSelected();
}
