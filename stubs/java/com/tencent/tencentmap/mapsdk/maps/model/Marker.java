/*
 * Stand-in for the Tencent map SDK's Marker (com.tencent.tencentmap.mapsdk.maps.model): a point
 * added to a TencentMap. showInfoWindow asks the map to show the window its InfoWindowAdapter builds.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public final class Marker {

    private final TencentMap mMap;
    private final MarkerOptions mOptions;
    private int mFixingPointX;
    private int mFixingPointY;
    private boolean mFixingPointEnable;

    /** Made by TencentMap.addMarker. */
    public Marker(TencentMap map, MarkerOptions options) {
        mMap = map;
        mOptions = options;
    }

    public void showInfoWindow() {
        mMap.showInfoWindow(this);
    }

    /** Pins the marker to a screen point of the map view (pixels). */
    public void setFixingPoint(int x, int y) {
        mFixingPointX = x;
        mFixingPointY = y;
    }

    public boolean isFixingPointEnable() {
        return mFixingPointEnable;
    }

    public void setFixingPointEnable(boolean enable) {
        mFixingPointEnable = enable;
    }
}
