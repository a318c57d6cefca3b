/*
 * Stand-in for the Tencent location SDK's TencentLocation (com.tencent.map.geolocation), the fix
 * handed to TencentLocationListener. Only the members the app reads.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {

    /** Error code of a successful fix. */
    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    double getDirection();

    String getName();

    String getAddress();

    String getCity();
}
