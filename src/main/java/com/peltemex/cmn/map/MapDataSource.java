/*
 * Supplies the hotel list that the map reads on each redraw.
 */
package com.peltemex.cmn.map;

import com.peltemex.cmn.httpdata.Hotel;

import java.util.List;

public interface MapDataSource {

	List<Hotel> getHotels();
}
