/*
 * Stand-in for the Tencent LBS search SDK's reverse geocoding result
 * (com.tencent.lbssearch.object.result): the answer of the geocoder web service
 * (ws/geocoder/v1/), read from its JSON.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Geo2AddressResultObject {

    public int status;
    public String message;
    public ReverseAddressResult result;

    /**
     * Only address and pois are kept, while the SDK's result also carries fields such as
     * address_component and formatted_addresses.
     */
    public static class ReverseAddressResult {
        public String address;
        public List<Poi> pois = new ArrayList<>();
    }

    public static class Poi {
        public String id;
        public String title;
        public String address;
        public String category;
        public LatLng latLng;
        public float _distance;
        public AdInfo ad_info;
    }

    public static class AdInfo {
        public String province;
        public String city;
        public String district;
    }

    /** Reads the service's JSON answer. */
    public static Geo2AddressResultObject fromJson(String json) throws org.json.JSONException {
        JSONObject root = new JSONObject(json);
        Geo2AddressResultObject object = new Geo2AddressResultObject();
        object.status = root.optInt("status", -1);
        object.message = root.optString("message", null);
        JSONObject result = root.optJSONObject("result");
        if (result != null) {
            object.result = new ReverseAddressResult();
            object.result.address = result.optString("address", null);
            JSONArray pois = result.optJSONArray("pois");
            for (int i = 0; pois != null && i < pois.length(); i++) {
                JSONObject item = pois.getJSONObject(i);
                Poi poi = new Poi();
                poi.id = item.optString("id", null);
                poi.title = item.optString("title", null);
                poi.address = item.optString("address", null);
                poi.category = item.optString("category", null);
                JSONObject location = item.optJSONObject("location");
                if (location != null) {
                    poi.latLng = new LatLng(location.optDouble("lat"), location.optDouble("lng"));
                }
                poi._distance = (float) item.optDouble("_distance", 0);
                JSONObject adInfo = item.optJSONObject("ad_info");
                if (adInfo != null) {
                    poi.ad_info = new AdInfo();
                    poi.ad_info.province = adInfo.optString("province", null);
                    poi.ad_info.city = adInfo.optString("city", null);
                    poi.ad_info.district = adInfo.optString("district", null);
                }
                object.result.pois.add(poi);
            }
        }
        return object;
    }
}
