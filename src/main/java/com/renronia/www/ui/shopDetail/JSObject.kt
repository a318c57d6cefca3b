/*
 * Connects a page shown in a WebView to the native app in both directions. Page scripts call the
 * @JavascriptInterface methods to open the cart, the sort tab or the coupon list, go back, share,
 * or add goods to the cart. Cart additions go to the RequestViewModel, and tab changes go to the
 * EventViewModel. These bridge calls arrive off the main thread, so navigation and dialogs are
 * moved onto it through the fragment's viewModelScope. In the other direction, jsFunction and
 * getCartNum send script text back into the page.
 */
package com.renronia.www.ui.shopDetail

import android.os.Build
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.EventViewModel
import com.renronia.www.base.RequestViewModel
import com.renronia.www.base.TabIndex
import com.renronia.www.dialog.BottomShareDialog
import com.renronia.www.expand.jumpByLogin
import com.renronia.www.wxapi.MyWeChat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance keeps the fragment, both view models and the WebView it serves, and every handler
 * works through them.
 */
class JSObject(val baseFragment: BaseFragment<*, *>,
               val requestModel: RequestViewModel,
               val eventViewModel: EventViewModel,
               val webView: WebView,
               val goodsId: String? = null) {

    /**
     * 与js交互方法
     */
    companion object {
        //绑定到 javaScript 时 用到的字段
        const val WEBVIEW_NAME = "guoquan"

        /**
         * 执行js 方法
         */
        fun jsFunction(webView: WebView?, func: String) {
            webView?.let {
                // For example, "getCartNum(3)" becomes "javascript:getCartNum(3)".
                val load = String.format("javascript:%s", func)
                // Posting to the view runs the script on the WebView's UI thread, whichever thread
                // called jsFunction.
                it.post {
                    // evaluateJavascript exists from API 19, and its result callback is ignored
                    // here. Older releases fall back to loading the javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(load) { }
                    } else {
                        webView.loadUrl(load)
                    }
                }
            }

        }
    }

    /**
     * 到购物车
     */
    @JavascriptInterface
    fun handleToCar() {
        baseFragment.nav().jumpByLogin() {
            Log.d("JSObject", "去购物车")
            // viewModelScope dispatches on the main thread, so navigation from this bridge
            // callback happens on the UI thread.
            baseFragment.mViewModel.viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    baseFragment.nav().navigate(R.id.action_confirmOrderFragment_pop_including_mainfragment)
                    // The same pop action is used by handleToSortPage. Only the TabIndex posted
                    // afterwards decides which tab the main screen shows.
                    eventViewModel.tabState.postValue(TabIndex.CartTab)
                }
            }
        }
    }

    /**
     * 分享
     * {
     * sharePath: '' 分享链接
     * goodsDesc: '' 分享描述
     * shareImage:''  分享封面
     * goodsName: ''  分享标题
     * }
     *
     */
    @JavascriptInterface
    fun handleShare(param: String) {
        Log.d("JSObject", "分享")
        // An unparsable param is logged and leaves json null. Every share field then falls back to
        // its default.
        val json by lazy {
            try {
                JSONObject(param)
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        }
        val shareUrl by lazy {
            try {
                // A missing key makes getString look up "", which throws unless such a key exists.
                // The catch then turns the absent sharePath into "".
                json?.run {
                    getString(if (has("sharePath")) "sharePath" else "") ?: ""
                } ?: ""
            } catch (e: Exception) {
                ""
            }
        }
        val goodsDesc by lazy {
            try {
                // goodsDesc stays null when absent, so the localized text_share_desc string is
                // used in its place.
                json?.run {
                    getString(if (has("goodsDesc")) "goodsDesc" else "")
                }
            } catch (e: Exception) {
                null
            }
        }
        val shareImg by lazy {
            try {
                json?.run {
                    getString(if (has("shareImage")) "shareImage" else "")
                }
            } catch (e: Exception) {
                null
            }
        }
        val shareTitle by lazy {
            try {
                json?.run {
                    getString(if (has("goodsName")) "goodsName" else "")
                }
            } catch (e: Exception) {
                null
            }
        }
        // The lazy share fields are read only once the dialog is shown or a share target is
        // clicked, not when the page calls.
        baseFragment.mViewModel.viewModelScope.launch {
            withContext(Dispatchers.Main) {
                val shareDialog = BottomShareDialog(baseFragment.mActivity)
                shareDialog.show()
                val desc = goodsDesc ?: baseFragment.getString(R.string.text_share_desc)
                shareDialog.setOnShareListener {
                    when (it) {
                        // Only the two share targets send anything to MyWeChat. Any other click
                        // type falls through to the empty branch.
                        BottomShareDialog.ClickType.circleFriends, BottomShareDialog.ClickType.toFriends -> {
                            MyWeChat.shareWebUrl(
                                baseFragment.mActivity,
                                shareUrl,
                                shareTitle ?: "",
                                desc,
                                shareImg ?: "",
                                when (it) {
                                    // The chosen target becomes an int for shareWebUrl: circle of
                                    // friends is 1 and a single friend is 0.
                                    BottomShareDialog.ClickType.circleFriends -> 1
                                    BottomShareDialog.ClickType.toFriends -> 0
                                    BottomShareDialog.ClickType.cancel -> -1
                                }
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * 返回到前一页
     */
    @JavascriptInterface
    fun handleBack() {
        Log.d("JSObject", "返回")
        // Navigation is launched onto the main thread, but the WebStorage clear below runs right
        // away on the calling bridge thread.
        baseFragment.mViewModel.viewModelScope.launch { baseFragment.nav().navigateUp() }
        // This drops the web storage data held by WebView storage, not just data for the current
        // page.
        WebStorage.getInstance().deleteAllData()//关闭 localstorage 存储
    }

    /**
     * 到优惠券页
     */
    @JavascriptInterface
    fun handleToCouponPack() {
        baseFragment.nav().jumpByLogin() {
            Log.d("JSObject", "去券包")
            baseFragment.mViewModel.viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    // Unlike the cart and sort handlers, this path posts no tab change.
                    baseFragment.nav().navigate(R.id.action_mainfragment_to_couponMyListFragment)
                }
            }
        }

    }

    /**
     * 到分类
     */
    @JavascriptInterface
    fun handleToSortPage() {
        baseFragment.nav().jumpByLogin() {
            Log.d("JSObject", "去菜单页")
            baseFragment.mViewModel.viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    baseFragment.nav().navigate(R.id.action_confirmOrderFragment_pop_including_mainfragment)
                    eventViewModel.tabState.postValue(TabIndex.SortTab)
                }
            }
        }
    }

    /**
     * 加入购物车
     *  {
     *        id, num,  isSelected, cartId
     *  }
     */
    @JavascriptInterface
    fun handleAddCar(param: String) {
        baseFragment.nav().jumpByLogin() {

            Log.d("JSObject", "加入购物车")

            // The JSON is parsed inside the block passed to jumpByLogin, so param is read only
            // when that block runs.
            val json by lazy {
                try {
                    JSONObject(param)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            }

            // Each field is read on its own, so one bad field does not discard the others. cartId
            // is optional, and a null cartId still allows the add.
            val id = try {
                json?.run {
                    getString(if (has("id")) "id" else "")
                }
            } catch (e: Exception) {
                null
            }

            val num = try {
                json?.run {
                    // getInt also accepts a numeric string. For example,
                    // {"id":"88","num":"2","isSelected":true} leads to addGoodsCart("88", 2, 1,
                    // true, null).
                    getInt(if (has("num")) "num" else "")
                }
            } catch (e: Exception) {
                null
            }

            val isSelected = json?.run {
                try {
                    getBoolean(if (has("isSelected")) "isSelected" else "")
                } catch (e: Exception) {
                    null
                }
            }

            val cartId = try {
                json?.run {
                    getString(if (has("cartId")) "cartId" else "")
                }
            } catch (e: Exception) {
                null
            }
            //添加！
            // A page call lacking id, num or isSelected, or with one unreadable, adds nothing.
            if (id != null && num != null && isSelected != null) requestModel.addGoodsCart(id, num, 1, isSelected, cartId)

        }
    }

    /**
     * 刷新购物车角标
     */
    fun getCartNum(webView: WebView, num: Int) {
        Log.d("JSObject", "返回购物车角标")
        jsFunction(webView, "getCartNum($num)")
    }
}
