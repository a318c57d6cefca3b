/*
 * Navigation helpers. A login gate runs an action when logged in and otherwise opens
 * LoginActivity. Two shortcuts open the H5 detail fragment with a URL. Results pass back through
 * the back stack's SavedStateHandle: setNavigationResult writes into the previous entry, and that
 * page later reads the key as LiveData from its own entry with getNavigationResult.
 */
package com.renronia.www.expand

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renronia.www.R
import com.renronia.www.activity.login.LoginActivity
import com.renronia.www.bean.WebGoodsDetailSource
import com.renronia.www.comment.WEBURL
import com.renronia.www.comment.goodsDetailUrl
import com.renronia.www.ui.shopDetail.ShopDetailWebFragment
import com.renronia.www.utils.CacheUtil

/**
 * 需要登录的操作：已登录则执行 action，否则打开登录页
 * 可在任意线程调用，统一切到主线程执行
 */
fun NavController.jumpByLogin(action: (NavController) -> Unit) {
    jumpByLogin(this, {}, action)
}

/**
 * @param noLogin 未登录时（打开登录页之前）执行
 * @param action 已登录时执行
 */
fun jumpByLogin(nav: NavController, noLogin: () -> Unit = {}, action: (NavController) -> Unit) {
    // Both the login check and startActivity run on the main thread, wherever the caller is.
    runOnMain {
        if (CacheUtil.isLogin()) {
            action(nav)
        } else {
            // noLogin runs before the login page is started.
            noLogin()
            val context = nav.context
            val intent = Intent(context, LoginActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

/**
 * 打开商品详情 H5 页
 * @param id 商品id
 * @param reqCount 购物车数量
 * @param source 来源页面
 */
fun NavController.showGoodsDetail(id: String?, reqCount: Int, source: WebGoodsDetailSource) {
    // The bundle carries both the built URL and the raw id. A null id is stored as null.
    navigate(
        R.id.action_to_shopDetailWebFragment,
        bundleOf(
            WEBURL to goodsDetailUrl(id, reqCount, source.pageName),
            ShopDetailWebFragment.GOODS_ID to id
        )
    )
}

/**
 * 打开积分商城 H5 页
 */
fun NavController.integralShop(path: String) {
    // This goes to the same destination but with only a URL and no goods id.
    navigate(R.id.action_to_shopDetailWebFragment, bundleOf(WEBURL to path))
}

/**
 * 把结果交给上一个页面
 */
fun <T> Fragment.setNavigationResult(result: T, key: String = "result") {
    // With no previous entry nothing is stored, and the result is lost silently.
    NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle?.set(key, result)
}

/**
 * 获取下一个页面交回的结果
 */
fun Fragment.getNavigationResult(key: String = "result"): MutableLiveData<Any?>? =
    NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle?.getLiveData(key)
