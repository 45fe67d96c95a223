/*
 * Orders hotels by the realDis values already stored on them, nearest first; equal distances
 * compare as 0.
 */
package com.peltemex.cmn.map.baidu;

import com.peltemex.cmn.httpdata.Hotel;

import java.util.Comparator;

class HotelDistanceComparator implements Comparator<Hotel> {

	BaiduMap owner;

	HotelDistanceComparator(BaiduMap owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Hotel a, Hotel b) {
		return a.getRealDis() > b.getRealDis() ? 1 : (a.getRealDis() < b
				.getRealDis() ? -1 : 0);
	}
}
