/*
 * Shows a full-screen dialog that loads one of three fixed pages into a CacheWebView, chosen by
 * the integer "type" argument. initView maps the type to a toolbar title string and to one of
 * APP_USER_RULE, APP_PRIVACY_RULE or APP_ABOUT_US. It then sets the title, makes the close icon
 * dismiss the dialog, applies the same web view settings as WebViewActionDialog and loads the
 * address. Any type other than 1, 2 or 3 leaves the title empty and loads nothing.
 */
package com.renronia.www.dialog

import android.os.Build
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.comment.APP_ABOUT_US
import com.renronia.www.comment.APP_PRIVACY_RULE
import com.renronia.www.comment.APP_USER_RULE
import com.renronia.www.expand.clickNoNouble
import ren.yale.android.cachewebviewlib.CacheWebView

class WebViewDialog : BaseDialogFragment() {
    override fun setLayoutId(): Int = R.layout.dialog_webview

    override fun onStart() {
        super.onStart()
        this.mWindow!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).titleBar(requireView().findViewById<Toolbar>(R.id.toolbar)).statusBarDarkFont(true).init()
        // The close icon in the toolbar dismisses this dialog through the clickNoNouble listener.
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            dismiss()
        }
        // getInt gives 0 when the key is missing, and arguments?. gives null when there is no
        // bundle. Both fall to the else branches, so type 0 yields a null title and a null url.
        val resType = arguments?.getInt("type")
        val title = when (resType) {
            1 -> {
                getString(R.string.user_rule)
            }
            2 -> {
                getString(R.string.text_privacy)
            }
            3 -> {
                getString(R.string.about_us)
            }
            else -> null
        }
        // These branches must stay paired with the title branches above: type 2 gives the privacy
        // title together with APP_PRIVACY_RULE.
        val url = when (resType) {
            1 -> {
                APP_USER_RULE
            }
            2 -> {
                APP_PRIVACY_RULE
            }
            3 -> {
                APP_ABOUT_US
            }
            else -> null
        }
        // A null title sets empty text, replacing whatever text the layout gave the toolbar title.
        requireView().findViewById<TextView>(R.id.toobar_title).text = title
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
        // This setting is applied only on API 21 and later, where mixed content mode exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<CacheWebView>(R.id.webView).settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (url != null) {
            requireView().findViewById<CacheWebView>(R.id.webView).loadUrl(url)
        }
    }
}
