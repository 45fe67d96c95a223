package cm.pass.sdk.entity;

import java.io.Serializable;

/** An account that signed in on this device: its id, its phone number and its status ("1": the device's own number). */
public class Account implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String id;
	private final String phone;
	private final String status;

	public Account(String id, String phone, String status) {
		this.id = id;
		this.phone = phone;
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public String getPhone() {
		return phone;
	}

	public String getStatus() {
		return status;
	}
}
