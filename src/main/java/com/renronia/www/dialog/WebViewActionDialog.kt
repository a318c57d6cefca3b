/*
 * Shows a full-screen dialog that loads the page named by the "webUrl" argument into a
 * CacheWebView. onStart stretches the dialog window to fill its parent. initView, reached through
 * the base class, fits the status bar to the toolbar, applies the web view settings and then loads
 * the address. Without a "webUrl" argument, the web view is set up but nothing is loaded.
 */
package com.renronia.www.dialog

import android.os.Build
import android.view.WindowManager
import android.webkit.WebSettings
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.utils.Logger
import ren.yale.android.cachewebviewlib.CacheWebView

class WebViewActionDialog : BaseDialogFragment() {
    override fun setLayoutId(): Int = R.layout.dialog_webview_action

    override fun onStart() {
        super.onStart()
        // mWindow must already be non-null when onStart runs, or the !! throws.
        this.mWindow!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).titleBar(requireView().findViewById<Toolbar>(R.id.toolbar)).statusBarDarkFont(true).init()
        // The arguments bundle or its key may be absent, so mWebUrl is nullable and decides below
        // whether anything is loaded.
        val mWebUrl = arguments?.getString("webUrl")
        Logger.d("weburl = $mWebUrl")
        requireView().findViewById<CacheWebView>(R.id.webView).isVerticalScrollBarEnabled = true
        requireView().findViewById<CacheWebView>(R.id.webView).isHorizontalScrollBarEnabled = false
        requireView().findViewById<CacheWebView>(R.id.webView).settings.domStorageEnabled = true
        requireView().findViewById<CacheWebView>(R.id.webView).settings.setAppCacheEnabled(true)
        requireView().findViewById<CacheWebView>(R.id.webView).settings.blockNetworkImage = true
        requireView().findViewById<CacheWebView>(R.id.webView).settings.javaScriptEnabled = true //设置使用够执行JS脚本
        requireView().findViewById<CacheWebView>(R.id.webView).settings.setSupportZoom(false)  //设置不支持缩放
        requireView().findViewById<CacheWebView>(R.id.webView).settings.builtInZoomControls = true //设置出现缩放工具
        requireView().findViewById<CacheWebView>(R.id.webView).settings.displayZoomControls = false
        requireView().findViewById<CacheWebView>(R.id.webView).settings.allowFileAccess = true //设置可以访问文件
        requireView().findViewById<CacheWebView>(R.id.webView).setBlockNetworkImage(true) //支持不从网络上加载图片
        // mixedContentMode and its constants exist only from API 21, so older devices keep the web
        // view's default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<CacheWebView>(R.id.webView).settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (mWebUrl != null) {
            requireView().findViewById<CacheWebView>(R.id.webView).loadUrl(mWebUrl)
        }
    }

}
