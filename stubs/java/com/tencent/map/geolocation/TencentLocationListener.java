/*
 * Stand-in for the Tencent location SDK's TencentLocationListener (com.tencent.map.geolocation).
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    /** error is TencentLocation.ERROR_OK with a fix, else another code and a null location. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
