/*
 * Stand-in for CacheWebView's WebViewCache (ren.yale.android.cachewebviewlib): holds the cache
 * strategies of CacheWebView.
 */
package ren.yale.android.cachewebviewlib;

public final class WebViewCache {

    private WebViewCache() {
    }

    public enum CacheStrategy {
        /** The WebView's usual cache use. */
        NORMAL,
        /** Every load goes to the network. */
        NO_CACHE
    }
}
