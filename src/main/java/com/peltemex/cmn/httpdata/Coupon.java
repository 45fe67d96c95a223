package com.peltemex.cmn.httpdata;

/**
 * Reply data of the hotel server, read by CouponParser.
 */
public class Coupon {
	private float amount;
	private int default_;
	private String id;
	private String name;
	private int select;

	public float getAmount() { return amount; }
	public void setAmount(float amount) { this.amount = amount; }
	public int getDefault_() { return default_; }
	public void setDefault_(int default_) { this.default_ = default_; }
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getSelect() { return select; }
	public void setSelect(int select) { this.select = select; }

	private boolean selected;

	/** Whether the user has picked this coupon (kept on the device only). */
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
}
