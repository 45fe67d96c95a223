package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK v2: a layer of the map view (MapView.getOverlays()).
 */
public class Overlay {
}
