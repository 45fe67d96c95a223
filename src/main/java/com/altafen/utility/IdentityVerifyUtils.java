package com.altafen.utility;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A passenger's identity check state from the server's check code (total_times): 99 passed, 98
 * failed; anything else is still open: waiting for the automatic check of an identity card (id
 * type "1"), or for other papers to be shown at a station.
 */
public class IdentityVerifyUtils {

	/** {"code": the check code, "desc": 已通过 / 未通过 / 待核验 / 请报验}. */
	public static Map<String, Object> getVerifyStatus(Context context, String totalTimes, String idTypeCode) {
		Map<String, Object> status = new HashMap<String, Object>();
		status.put("code", totalTimes);
		if ("99".equals(totalTimes)) {
			status.put("desc", "已通过");
		} else if ("98".equals(totalTimes)) {
			status.put("desc", "未通过");
		} else {
			status.put("desc", "1".equals(idTypeCode) ? "待核验" : "请报验");
		}
		return status;
	}
}
