/*
 * Holds one process-wide map manager. initialize creates and inits it only on the first call;
 * later calls just return true.
 */
package com.drasavel.and.view.mapbd;

import android.content.Context;

import com.baidu.mapapi.BMapManager;

public class BdMapManager extends BMapManager {

	public static BdMapManager mapMan;

	public static boolean initialize(Context ctx) {
		return mapMan == null ? (mapMan = new BdMapManager(ctx)).init(null) : true;
	}

	private BdMapManager(Context context) {
		super(context);
	}

}
