/*
 * Stand-in for the Tencent map SDK's SupportMapFragment (com.tencent.tencentmap.mapsdk.maps), here
 * an androidx Fragment. No map is rendered: the fragment shows a plain view, on which the map
 * places the info window of a marker. Destroying the fragment deactivates the map's location source.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final TencentMap mMap = new TencentMap();

    public SupportMapFragment() {
    }

    public TencentMap getMap() {
        return mMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout mapView = new FrameLayout(inflater.getContext());
        mapView.setBackgroundColor(Color.rgb(0xE4, 0xEC, 0xE0));
        mMap.attachView(mapView);
        return mapView;
    }

    @Override
    public void onDestroyView() {
        mMap.attachView(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mMap.destroy();
        super.onDestroy();
    }
}
