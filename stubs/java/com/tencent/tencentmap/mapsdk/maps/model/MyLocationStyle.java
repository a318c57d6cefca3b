/*
 * Stand-in for the Tencent map SDK's MyLocationStyle (com.tencent.tencentmap.mapsdk.maps.model):
 * how the my-location dot is drawn. Nothing is drawn here; the type is kept.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public final class MyLocationStyle {

    private int mMyLocationType;

    public MyLocationStyle myLocationType(int type) {
        mMyLocationType = type;
        return this;
    }
}
