/*
 * Callback through which the map reports that a hotel was tapped.
 */
package com.peltemex.cmn.map;

import com.peltemex.cmn.httpdata.Hotel;

public interface MapClickListener {

	void tapOnHotelMap(Hotel hotel);
}
