/*
 * Stand-in for Umeng's analytics SDK (com.umeng.umsdk:common), an outside analytics service whose jar
 * does not load under Robolectric (no stack map frames). Page statistics are accepted and dropped.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
