package com.talvonia.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the server's reply objects: the reply code, its description, the module and page ids,
 * and the plain key/value results. Subclasses parcel this state first, then their own.
 */
public class BaseData implements IBaseData, Parcelable, Serializable {

	private static final long serialVersionUID = 1L;

	public int code;
	public String desc = "";
	private String mod = "";
	private int pid;
	private Map<String, String> simpleXmlResult = new HashMap<String, String>();

	public BaseData() {
	}

	protected BaseData(Parcel in) {
		this.code = in.readInt();
		this.desc = in.readString();
		this.mod = in.readString();
		this.pid = in.readInt();
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			this.simpleXmlResult.put(in.readString(), in.readString());
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.code);
		dest.writeString(this.desc);
		dest.writeString(this.mod);
		dest.writeInt(this.pid);
		dest.writeInt(this.simpleXmlResult.size());
		for (Map.Entry<String, String> entry : this.simpleXmlResult.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeString(entry.getValue());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getMod() {
		return mod;
	}

	public int getPid() {
		return pid;
	}

	public Map<String, String> getSimpleXmlResult() {
		return simpleXmlResult;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setMod(String mod) {
		this.mod = mod;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setSimpleXmlResult(Map<String, String> simpleXmlResult) {
		this.simpleXmlResult = simpleXmlResult == null ? new HashMap<String, String>() : simpleXmlResult;
	}
}
