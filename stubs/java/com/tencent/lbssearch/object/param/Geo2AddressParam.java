/*
 * Stand-in for the Tencent LBS search SDK's Geo2AddressParam (com.tencent.lbssearch.object.param):
 * the query of a reverse geocoding (coordinates to address and nearby POIs).
 */
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {

    private final LatLng mLocation;
    private boolean mGetPoi;
    private PoiOptions mPoiOptions;

    public Geo2AddressParam(LatLng location) {
        mLocation = location;
    }

    public Geo2AddressParam getPoi(boolean getPoi) {
        mGetPoi = getPoi;
        return this;
    }

    public Geo2AddressParam setPoiOptions(PoiOptions poiOptions) {
        mPoiOptions = poiOptions;
        return this;
    }

    /** Query parameter "location": "lat,lng". */
    public String locationQuery() {
        return mLocation.latitude + "," + mLocation.longitude;
    }

    /** Query parameter "get_poi": 1 or 0. */
    public String getPoiQuery() {
        return mGetPoi ? "1" : "0";
    }

    /** Query parameter "poi_options", e.g. "radius=5000;page_size=4;page_index=1;policy=2", or null. */
    public String poiOptionsQuery() {
        return mPoiOptions != null ? mPoiOptions.toQuery() : null;
    }

    public static class PoiOptions {
        private Integer mRadius;
        private Integer mPageSize;
        private Integer mPageIndex;
        private Integer mPolicy;

        public PoiOptions setRadius(int radius) {
            mRadius = radius;
            return this;
        }

        public PoiOptions setPageSize(int pageSize) {
            mPageSize = pageSize;
            return this;
        }

        public PoiOptions setPageIndex(int pageIndex) {
            mPageIndex = pageIndex;
            return this;
        }

        public PoiOptions setPolicy(int policy) {
            mPolicy = policy;
            return this;
        }

        String toQuery() {
            StringBuilder query = new StringBuilder();
            append(query, "radius", mRadius);
            append(query, "page_size", mPageSize);
            append(query, "page_index", mPageIndex);
            append(query, "policy", mPolicy);
            return query.length() > 0 ? query.toString() : null;
        }

        private static void append(StringBuilder query, String name, Integer value) {
            if (value != null) {
                if (query.length() > 0) {
                    query.append(';');
                }
                query.append(name).append('=').append(value);
            }
        }
    }
}
