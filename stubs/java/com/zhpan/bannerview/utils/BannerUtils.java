/*
 * Stand-in for BannerViewPager's BannerUtils (com.zhpan.bannerview.utils).
 */
package com.zhpan.bannerview.utils;

public final class BannerUtils {

    private BannerUtils() {
    }

    /**
     * Maps an adapter position to an index of the page list: the position modulo the page count
     * (the stand-in banner has one adapter item per page, looping or not).
     */
    public static int getRealPosition(boolean isCanLoop, int position, int pageSize) {
        if (pageSize <= 0) {
            return 0;
        }
        return position % pageSize;
    }
}
