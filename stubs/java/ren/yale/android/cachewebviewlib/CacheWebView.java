/*
 * Stand-in for CacheWebView (ren.yale.android.cachewebviewlib): a WebView whose cache strategy,
 * text encoding and network-image blocking map onto its WebSettings. No cache of its own is kept.
 */
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CacheWebView extends WebView {

    private WebViewCache.CacheStrategy mCacheStrategy = WebViewCache.CacheStrategy.NORMAL;
    private String mEncoding;
    private boolean mBlockNetworkImage;

    public CacheWebView(Context context) {
        super(context);
    }

    public CacheWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewCache.CacheStrategy getCacheStrategy() {
        return mCacheStrategy;
    }

    public void setCacheStrategy(WebViewCache.CacheStrategy cacheStrategy) {
        mCacheStrategy = cacheStrategy;
        getSettings().setCacheMode(cacheStrategy == WebViewCache.CacheStrategy.NO_CACHE
                ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
    }

    public String getEncoding() {
        return mEncoding;
    }

    public void setEncoding(String encoding) {
        mEncoding = encoding;
        getSettings().setDefaultTextEncodingName(encoding);
    }

    public boolean getBlockNetworkImage() {
        return mBlockNetworkImage;
    }

    public void setBlockNetworkImage(boolean block) {
        mBlockNetworkImage = block;
        getSettings().setBlockNetworkImage(block);
    }
}
