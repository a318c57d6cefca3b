/*
 * Stand-in for the Tencent location SDK's TencentLocationRequest (com.tencent.map.geolocation).
 * Holds the options the app sets; the stand-in manager uses the interval.
 */
package com.tencent.map.geolocation;

public final class TencentLocationRequest {

    /** Level whose fixes carry name, address and city. */
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;

    private long mInterval = 10000;
    private int mRequestLevel;
    private boolean mAllowGPS = true;
    private boolean mAllowDirection;
    private boolean mIndoorLocationMode;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public long getInterval() {
        return mInterval;
    }

    /** Milliseconds between two fixes of requestLocationUpdates. */
    public TencentLocationRequest setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        mRequestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        mAllowGPS = allowGPS;
        return this;
    }

    public TencentLocationRequest setAllowDirection(boolean allowDirection) {
        mAllowDirection = allowDirection;
        return this;
    }

    public TencentLocationRequest setIndoorLocationMode(boolean indoorLocationMode) {
        mIndoorLocationMode = indoorLocationMode;
        return this;
    }
}
