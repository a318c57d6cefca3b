/*
 * Small helpers for building JSON request bodies, Gson serialisation, main-thread toasts, reading
 * a class's ViewModel type argument by reflection, and showing or hiding the soft keyboard for the
 * focused view. showToast relies on runOnMain, so it can be called from any thread.
 */
package com.renronia.www.expand

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.google.gson.Gson
import com.renronia.www.utils.Utils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.lang.reflect.ParameterizedType

/**
 * JSONObject 添加参数，可链式调用
 */
fun JSONObject.addParam(key: String, value: Any?): JSONObject {
    // On Android, putting a null value removes the key instead of storing JSON null.
    put(key, value)
    return this
}

/**
 * JSONObject 转为 json 请求体
 */
fun JSONObject.toBody(): RequestBody =
    toString().toRequestBody("application/json;charset=utf-8".toMediaType())

/**
 * 对象转 json 字符串
 */
fun Any?.toJson(): String = Gson().toJson(this)

/**
 * 在主线程弹出 Toast
 */
fun showToast(msg: String?) {
    // Null or empty messages are dropped without a toast.
    if (msg.isNullOrEmpty()) return
    runOnMain { Toast.makeText(Utils.app, msg, Toast.LENGTH_SHORT).show() }
}

/**
 * 在主线程执行：已在主线程则直接执行，否则 post 到主线程
 */
fun runOnMain(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
    } else {
        // Off the main thread a new Handler posts the action, so it runs after the caller has
        // returned.
        Handler(Looper.getMainLooper()).post { action() }
    }
}

/**
 * 获取当前类绑定的泛型 ViewModel 的 Class
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(owner: Any): Class<VM> {
    // Walks up from the owner's class to the first parameterized superclass and takes its first
    // type argument. For example, Foo : BaseFragment<HomeVM, X>() gives HomeVM.
    var clazz: Class<*>? = owner.javaClass
    while (clazz != null) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            return type.actualTypeArguments[0] as Class<VM>
        }
        clazz = clazz.superclass
    }
    // No parameterized ancestor anywhere up the chain ends in this exception.
    throw IllegalArgumentException("no ViewModel type argument on ${owner.javaClass}")
}

/**
 * 隐藏软键盘
 */
fun hideSoftKeyboard(activity: Activity?) {
    activity?.let {
        // With no focused view there is no window token, so nothing happens.
        val view = it.currentFocus ?: return
        val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

/**
 * 显示软键盘
 */
fun showSoftKeyboard(activity: Activity?) {
    activity?.let {
        // The keyboard only opens for a view that already has focus.
        val view = it.currentFocus ?: return
        val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
