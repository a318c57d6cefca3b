package com.renronia.www.ui.web

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.BaseViewModel
import com.renronia.www.comment.WEBURL
import com.renronia.www.databinding.FragmentWebviewBinding

/**
 * 网页页面：加载参数 WEBURL 指定的地址
 */
class WebViewFragment : BaseFragment<BaseViewModel, FragmentWebviewBinding>() {

    override fun layoutId(): Int = R.layout.fragment_webview

    override fun initView(savedInstanceState: Bundle?) {
        val webView = WebView(mActivity)
        (requireView() as ViewGroup).addView(
            webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        arguments?.getString(WEBURL)?.let { webView.loadUrl(it) }
    }

    override fun createObserver() {
    }

    override fun lazyLoadData() {
    }
}
