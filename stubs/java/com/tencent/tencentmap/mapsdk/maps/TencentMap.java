/*
 * Stand-in for the Tencent map SDK's TencentMap (com.tencent.tencentmap.mapsdk.maps). No renderer:
 * it keeps the camera, markers and settings. A camera move reports the new centre to the
 * OnCameraChangeListener (onCameraChange, then onCameraChangeFinished) on the main thread. The
 * location source is activated while my-location is enabled and deactivated when it is disabled or
 * the map is destroyed. A marker's info window (from the InfoWindowAdapter) is shown on the map
 * view; a click on it goes to the OnInfoWindowClickListener.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();

    private CameraPosition mCameraPosition;
    private LocationSource mLocationSource;
    private boolean mLocationSourceActive;
    private boolean mMyLocationEnabled;
    private Location mMyLocation;
    private MyLocationStyle mMyLocationStyle;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;
    private OnCameraChangeListener mOnCameraChangeListener;

    private FrameLayout mMapView;
    private Marker mInfoWindowMarker;
    private View mInfoWindow;

    /**
     * Each fix is only kept in mMyLocation; the SDK's map would also move its my-location dot to
     * it.
     */
    private final LocationSource.OnLocationChangedListener mMyLocationListener = location -> mMyLocation = location;

    TencentMap() {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * The marker is only kept in mMarkers; nothing draws it on a map, unlike the SDK.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        final CameraPosition position = update.mPosition;
        mCameraPosition = position;
        mMainHandler.post(() -> {
            if (mOnCameraChangeListener != null) {
                mOnCameraChangeListener.onCameraChange(position);
                mOnCameraChangeListener.onCameraChangeFinished(position);
            }
        });
    }

    public void setLocationSource(LocationSource source) {
        deactivateLocationSource();
        mLocationSource = source;
        updateLocationSource();
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        updateLocationSource();
    }

    /**
     * The style is only stored; no my-location dot is drawn from it, unlike the SDK's map.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    /** Width of the map view in pixels, 0 before it is laid out. */
    public int getMapWidth() {
        return mMapView != null ? mMapView.getWidth() : 0;
    }

    public int getMapHeight() {
        return mMapView != null ? mMapView.getHeight() : 0;
    }

    private void updateLocationSource() {
        if (mMyLocationEnabled && mLocationSource != null) {
            if (!mLocationSourceActive) {
                mLocationSourceActive = true;
                mLocationSource.activate(mMyLocationListener);
            }
        } else {
            deactivateLocationSource();
        }
    }

    private void deactivateLocationSource() {
        if (mLocationSourceActive) {
            mLocationSourceActive = false;
            mLocationSource.deactivate();
        }
    }

    /** Called by SupportMapFragment with its view, or null when the view goes. */
    void attachView(FrameLayout mapView) {
        if (mMapView != null && mInfoWindow != null) {
            mMapView.removeView(mInfoWindow);
        }
        mInfoWindow = null;
        mMapView = mapView;
        if (mInfoWindowMarker != null) {
            showInfoWindow(mInfoWindowMarker);
        }
    }

    void destroy() {
        deactivateLocationSource();
    }

    /** Used by Marker.showInfoWindow. */
    public void showInfoWindow(final Marker marker) {
        mInfoWindowMarker = marker;
        if (mMapView == null) {
            return;
        }
        if (mInfoWindow != null) {
            mMapView.removeView(mInfoWindow);
            mInfoWindow = null;
        }
        View window = null;
        if (mInfoWindowAdapter != null) {
            window = mInfoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = mInfoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            return;
        }
        window.setOnClickListener(v -> {
            if (mOnInfoWindowClickListener != null) {
                mOnInfoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        mInfoWindow = window;
        // Every info window sits at the centre of the map view; the SDK places it above the
        // marker's position instead.
        mMapView.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinished(CameraPosition cameraPosition);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int width, int height, int x, int y);
    }
}
