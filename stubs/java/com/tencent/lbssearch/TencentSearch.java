/*
 * Stand-in for the Tencent LBS search SDK's TencentSearch (com.tencent.lbssearch). geo2address asks
 * the geocoder web service, GET <base>ws/geocoder/v1/?location=lat,lng&get_poi=..&poi_options=..&key=..
 * (the path and query the app's ApiService uses), where <base> is the system property app.baseUrl
 * (the stand-in server on this machine), else https://apis.map.qq.com/. The key is the manifest
 * meta-data "TencentMapSDK" when present. The parsed answer goes to the listener on the main thread.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TencentSearch {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void geo2address(Geo2AddressParam param,
                            final HttpResponseListener<? super Geo2AddressResultObject> listener) {
        String base = System.getProperty("app.baseUrl", "https://apis.map.qq.com/");
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        HttpUrl.Builder url = HttpUrl.get(base).resolve("ws/geocoder/v1/").newBuilder()
                .addQueryParameter("location", param.locationQuery())
                .addQueryParameter("get_poi", param.getPoiQuery());
        if (param.poiOptionsQuery() != null) {
            url.addQueryParameter("poi_options", param.poiOptionsQuery());
        }
        String key = mapKey();
        if (key != null) {
            url.addQueryParameter("key", key);
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mMainHandler.post(() -> listener.onFailure(-1, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try (ResponseBody body = response.body()) {
                    String text = body != null ? body.string() : "";
                    if (!response.isSuccessful()) {
                        mMainHandler.post(() -> listener.onFailure(code, response.message(), null));
                        return;
                    }
                    final Geo2AddressResultObject object = Geo2AddressResultObject.fromJson(text);
                    mMainHandler.post(() -> {
                        if (object.status == 0) {
                            listener.onSuccess(code, object);
                        } else {
                            listener.onFailure(object.status, object.message, null);
                        }
                    });
                } catch (Exception e) {
                    mMainHandler.post(() -> listener.onFailure(code, e.getMessage(), e));
                }
            }
        });
    }

    private String mapKey() {
        try {
            ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString("TencentMapSDK") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
