/*
 * Stand-in for the Tencent map SDK's LocationSource (com.tencent.tencentmap.mapsdk.maps): the app
 * feeds the map's my-location through it. The map activates it while my-location is enabled.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
