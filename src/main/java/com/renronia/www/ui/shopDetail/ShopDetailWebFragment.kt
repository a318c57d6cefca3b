/*
 * Shows a product detail page in a CacheWebView added to the layout's root_view container, and
 * links that page to the app's cart. The page URL and goods id come from the fragment arguments,
 * and nothing is loaded when the URL is absent. A JSObject exposed to the page's JavaScript shares
 * the request view model, the event view model and the web view. Cart changes flow from
 * requestModel.cartChange through queryCartMessage into cartData, whose count is sent back to the
 * page and to the event view model.
 */
package com.renronia.www.ui.shopDetail

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.viewModels

import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.BaseViewModel
import com.renronia.www.base.RequestViewModel
import com.renronia.www.comment.WEBURL
import com.renronia.www.databinding.FragmentShopDetailBinding
import com.renronia.www.expand.parseState

import ren.yale.android.cachewebviewlib.CacheWebView
import ren.yale.android.cachewebviewlib.WebViewCache

class ShopDetailWebFragment : BaseFragment<BaseViewModel, FragmentShopDetailBinding>() {
    private var mGoodsId: String? = null
    private val requestModel: RequestViewModel by viewModels()
    private var mProductDetail: String? = null
    /**
     * Built on first access, so it captures whatever mGoodsId holds at that moment. initView
     * assigns mGoodsId before initWebViewOri first touches this property.
     */
    private val jsObject: JSObject by lazy {
        JSObject(
            this,
            requestModel,
            eventViewModel,
            webView,
            mGoodsId
        )
    }


    /**
     * Lazy, so it is only created once a URL is present and initWebViewOri runs.
     */
    private val webView: CacheWebView by lazy { CacheWebView(mActivity) }

    override fun initView(savedInstanceState: Bundle?) {
        // Both values come from the arguments bundle under the WEBURL and GOODS_ID keys. A missing
        // bundle or key leaves them null.
        mProductDetail = arguments?.getString(WEBURL)
        mGoodsId = arguments?.getString(GOODS_ID)
        mProductDetail?.let {
            // root_view must be a FrameLayout in fragment_shop_detail, because the web view is
            // added to it as a child.
            initWebViewOri(requireView().findViewById(R.id.root_view), it)
        }
    }


    private fun initWebViewOri(pContainer: FrameLayout, pUrl: String) {
        // NO_CACHE makes the CacheWebView load from the network instead of serving a locally
        // cached copy.
        webView.cacheStrategy = WebViewCache.CacheStrategy.NO_CACHE
        pContainer.addView(webView)
        val webSettings = webView.settings

        //如果访问的页面中要与Javascript交互
        webSettings.javaScriptEnabled = true

        webSettings.setSupportZoom(false) //关闭缩放支持
        webSettings.builtInZoomControls = true //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.displayZoomControls = false //隐藏原生的缩放控件

        webSettings.allowFileAccess = true //设置可以访问文件

        webSettings.domStorageEnabled = true //设置支持DomStorage
        webView.encoding = "utf-8"
        // Registered before loadUrl so the page's scripts can reach the object as soon as they
        // run.
        webView.addJavascriptInterface(jsObject, JSObject.WEBVIEW_NAME)
        // Network images are not fetched while this is true; onPageFinished clears it.
        webView.blockNetworkImage = true
        webView.visibility = View.VISIBLE
        // WebViewClient
        webView.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView, url: String
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, url)
            }

            override fun shouldInterceptRequest(
                view: WebView, request: WebResourceRequest
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest
            ): Boolean {
                val url = if (Build.VERSION.SDK_INT >= 21) {
                    request.url.toString()
                } else {
                    request.toString()
                }

                // Returning the default result lets the WebView open every link itself instead of
                // handing it to the app.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Posts to the shared loading state, so showing and dismissing the dialog is
                // handled through the base view model's LiveData.
                mViewModel.loadingChange.showDialog.postValue("")
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                mViewModel.loadingChange.dismissDialog.postValue(false)
                webView.blockNetworkImage = false
                super.onPageFinished(view, url)
            }

            override fun onReceivedHttpError(
                view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedError(
                view: WebView, errorCode: Int, description: String, failingUrl: String
            ) {
            }

            override fun onReceivedError(
                view: WebView, request: WebResourceRequest, error: WebResourceError
            ) {
            }
        }

        // WebChromeClient
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // 在进度改变时触发
                super.onProgressChanged(view, newProgress)
            }

        }

        webView.loadUrl(pUrl)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Makes the status bar transparent with dark icons, and offsets the title placeholder so
        // it sits below the status bar.
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_transparent)
            .titleBar(requireView().findViewById<LinearLayout>(R.id.ll_title_placeholder))
            .statusBarDarkFont(true).init()
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
        // Any cart change triggers a fresh cart query, whose result arrives through cartData
        // below. The same value is also relayed to two event view model streams.
        requestModel.cartChange.observe(viewLifecycleOwner) {
            requestModel.queryCartMessage()
            eventViewModel.cartChange.postValue(it)
            eventViewModel.shopDetailWebCartChange.postValue(it)
        }
        requestModel.cartData.observe(viewLifecycleOwner) {
            // Only the success branch is handled here. A null data payload is skipped, so neither
            // the page nor cartCount receives a value.
            parseState(it, { data ->
                data?.let { carts ->
                    val count = carts.count
                    // Sends the new count into the page through the bridge, so the page's cart
                    // badge follows changes made elsewhere in the app.
                    jsObject.getCartNum(webView, count)
                    eventViewModel.cartCount.postValue(count)
                }
            })
        }
    }

    override fun layoutId(): Int = R.layout.fragment_shop_detail

    override fun onDestroy() {
        // The web view is taken out of the layout and destroyed with the fragment, which also
        // releases the page bridge.
        mProductDetail?.let {
            (webView.parent as? ViewGroup)?.removeView(webView)
            // The guard runs this only when a URL was given. Otherwise reading the lazy webView
            // here would create a web view only to destroy it.
            webView.destroy()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Argument key under which callers pass the goods id that JSObject receives.
         */
        const val GOODS_ID = "GOODS_ID"
    }
}
