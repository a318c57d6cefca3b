/*
 * Stand-in for the Tencent map SDK's UiSettings (com.tencent.tencentmap.mapsdk.maps). The app reads
 * the my-location button flag under both Kotlin names, isMyLocationButtonEnabled and
 * myLocationButtonEnabled, so both getters are here.
 */
package com.tencent.tencentmap.mapsdk.maps;

public final class UiSettings {

    private boolean mMyLocationButtonEnabled;

    UiSettings() {
    }

    public boolean isMyLocationButtonEnabled() {
        return mMyLocationButtonEnabled;
    }

    public boolean getMyLocationButtonEnabled() {
        return mMyLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }
}
