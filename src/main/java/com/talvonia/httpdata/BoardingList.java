package com.talvonia.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's boarding passes with the list's texts: header, notice (pending passes),
 * footer, the voyage map (detr: its picture's address and last sync), the bound identity card,
 * whether passes can be edited, what a share of the list sends, and the id of the next page.
 * Parcelable as the server's JSON.
 */
public class BoardingList extends BaseData {

	private static final long serialVersionUID = 1L;

	private final JSONObject json;
	private final List<Boarding> boardings = new ArrayList<Boarding>();

	public BoardingList(JSONObject json) {
		this.json = json;
		setCode(json.optInt("code"));
		setDesc(json.optString("desc"));
		JSONArray list = json.optJSONArray("boardings");
		for (int i = 0; list != null && i < list.length(); i++)
			boardings.add(new Boarding(list.optJSONObject(i)));
	}

	public List<Boarding> getBoardings() { return boardings; }
	/** The edit hint; null when the passes can't be edited. */
	public String getEditInfo() { return json.isNull("editInfo") ? null : json.optString("editInfo"); }
	public String getFooterText() { return json.optString("footer"); }
	public String getDetrText() { return json.optString("detrUrl"); }
	public String getDetrSyncTime() { return json.optString("detrSync"); }
	public String getHeaderTitle() { return json.optString("headerTitle"); }
	public String getHeaderSubtitle() { return json.optString("headerSubtitle"); }
	public String getNotice() { return json.optString("notice"); }
	public String getBindCardNo() { return json.optString("bindCardNo"); }
	public String getNext() { return json.optString("next"); }

	public ShareData getShareData() {
		return shareData(json.optJSONObject("share"));
	}

	/** The share texts of a reply's "share" object (title, url, msg for WeChat and Moments; sms). */
	static ShareData shareData(JSONObject share) {
		ShareData data = new ShareData();
		if (share != null) {
			data.setWeixinTitle(share.optString("title"));
			data.setWeixinUrl(share.optString("url"));
			data.setWeixinMsg(share.optString("msg"));
			data.setFriendcircleTitle(share.optString("title"));
			data.setFriendcircleUrl(share.optString("url"));
			data.setFriendcircleMsg(share.optString("msg"));
			data.setSmsText(share.optString("msg") + " " + share.optString("url"));
		}
		return data;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JSONArray list = new JSONArray();
		for (Boarding boarding : boardings)
			list.put(boarding.toJson());
		try {
			dest.writeString(new JSONObject(json.toString()).put("boardings", list).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public static final Parcelable.Creator<BoardingList> CREATOR = new Parcelable.Creator<BoardingList>() {
		public BoardingList createFromParcel(Parcel in) {
			try {
				return new BoardingList(new JSONObject(in.readString()));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}

		public BoardingList[] newArray(int size) {
			return new BoardingList[size];
		}
	};
}
