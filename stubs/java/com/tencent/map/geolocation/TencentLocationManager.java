/*
 * Stand-in for the Tencent location SDK's TencentLocationManager (com.tencent.map.geolocation),
 * whose native positioning cannot run off a device. It takes its fix from settings, else from
 * Android's LocationManager:
 *  - system properties location.lat and location.lng (degrees) give the fix, with
 *    location.name, location.address, location.city and location.accuracy (metres) beside them;
 *  - without them, the newest last known location of Android's LocationManager is used (a
 *    Robolectric test can set it through ShadowLocationManager); its name, address and city come
 *    from the same properties, else from the Location's extras "name", "address" and "city".
 * With no fix the listener gets ERROR_NO_FIX and a null location, as the SDK reports a failed fix.
 * Fixes are delivered on the given looper: once for requestSingleFreshLocation, and every
 * request interval for requestLocationUpdates until removeUpdates.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    /** Code reported when no fix can be had (not ERROR_OK). */
    static final int ERROR_NO_FIX = 404;

    private static TencentLocationManager sInstance;

    private Context mContext;
    private final Map<TencentLocationListener, Delivery> mUpdates = new HashMap<>();
    private final Map<TencentLocationListener, Delivery> mSingles = new HashMap<>();

    private TencentLocationManager() {
    }

    /** One manager per process; it reads fixes through the latest application context given. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager();
        }
        sInstance.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sInstance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        Looper looper = Looper.myLooper();
        return requestLocationUpdates(request, listener, looper != null ? looper : Looper.getMainLooper());
    }

    public synchronized int requestLocationUpdates(TencentLocationRequest request,
                                                   TencentLocationListener listener, Looper looper) {
        long interval = request != null && request.getInterval() > 0 ? request.getInterval()
                : TencentLocationRequest.create().getInterval();
        cancel(mUpdates.remove(listener));
        Delivery delivery = new Delivery(listener, looper, interval);
        mUpdates.put(listener, delivery);
        delivery.handler.post(delivery);
        return 0;
    }

    public synchronized int requestSingleFreshLocation(TencentLocationRequest request,
                                                       TencentLocationListener listener, Looper looper) {
        cancel(mSingles.remove(listener));
        Delivery delivery = new Delivery(listener, looper != null ? looper : Looper.getMainLooper(), 0);
        mSingles.put(listener, delivery);
        delivery.handler.post(delivery);
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        cancel(mUpdates.remove(listener));
        cancel(mSingles.remove(listener));
    }

    private void cancel(Delivery delivery) {
        if (delivery != null) {
            delivery.cancelled = true;
            delivery.handler.removeCallbacks(delivery);
        }
    }

    /** One registration: delivers a fix now, then every interval (0 = once). */
    private final class Delivery implements Runnable {
        final TencentLocationListener listener;
        final Handler handler;
        final long interval;
        boolean cancelled;

        Delivery(TencentLocationListener listener, Looper looper, long interval) {
            this.listener = listener;
            this.handler = new Handler(looper);
            this.interval = interval;
        }

        @Override
        public void run() {
            synchronized (TencentLocationManager.this) {
                if (cancelled) {
                    return;
                }
                if (interval > 0) {
                    handler.postDelayed(this, interval);
                } else {
                    mSingles.remove(listener);
                }
            }
            TencentLocation fix = currentFix();
            if (fix != null) {
                listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
            } else {
                listener.onLocationChanged(null, ERROR_NO_FIX, "no location fix available");
            }
        }
    }

    private TencentLocation currentFix() {
        String lat = System.getProperty("location.lat");
        String lng = System.getProperty("location.lng");
        if (lat != null && lng != null) {
            float accuracy = Float.parseFloat(System.getProperty("location.accuracy", "30"));
            return new Fix("network", Double.parseDouble(lat), Double.parseDouble(lng), accuracy, 0,
                    System.getProperty("location.name"), System.getProperty("location.address"),
                    System.getProperty("location.city"));
        }
        Location last = lastKnownLocation();
        if (last == null) {
            return null;
        }
        Bundle extras = last.getExtras();
        return new Fix(last.getProvider(), last.getLatitude(), last.getLongitude(), last.getAccuracy(),
                last.getBearing(),
                System.getProperty("location.name", extras != null ? extras.getString("name") : null),
                System.getProperty("location.address", extras != null ? extras.getString("address") : null),
                System.getProperty("location.city", extras != null ? extras.getString("city") : null));
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for, or no such, provider: no fix from it
            }
        }
        return newest;
    }

    private static final class Fix implements TencentLocation {
        private final String provider;
        private final double latitude;
        private final double longitude;
        private final float accuracy;
        private final double direction;
        private final String name;
        private final String address;
        private final String city;

        Fix(String provider, double latitude, double longitude, float accuracy, double direction,
            String name, String address, String city) {
            this.provider = provider;
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.direction = direction;
            this.name = name;
            this.address = address;
            this.city = city;
        }

        @Override public String getProvider() { return provider; }
        @Override public double getLatitude() { return latitude; }
        @Override public double getLongitude() { return longitude; }
        @Override public float getAccuracy() { return accuracy; }
        @Override public double getDirection() { return direction; }
        @Override public String getName() { return name; }
        @Override public String getAddress() { return address; }
        @Override public String getCity() { return city; }

        @Override
        public String toString() {
            return "TencentLocation{provider=" + provider + ", latitude=" + latitude
                    + ", longitude=" + longitude + ", accuracy=" + accuracy + ", name=" + name
                    + ", address=" + address + ", city=" + city + "}";
        }
    }
}
