/*
 * Base for the app's dialog fragments. A subclass supplies a layout id; the base inflates it,
 * makes the root swallow clicks, and then calls initData followed by initView. onStart caches the
 * dialog window in mWindow and the real screen size in mWidth and mHeight. Subclasses read these
 * values in their own onStart, after calling super. Callbacks are stored through the setters, but
 * only dismissListener is invoked here, and only when the shown dialog is dismissed. onResume
 * hides any open soft keyboard.
 */
package com.renronia.www.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.DialogFragment

import com.renronia.www.R

abstract class BaseDialogFragment : DialogFragment(), View.OnClickListener {


    protected var mActivity: Activity? = null

    protected var mRootView : View? = null

    protected var mWidth: Int = 0
    protected var mHeight: Int = 0
    protected var mWindow: Window? = null

    private var mInputMethodManager: InputMethodManager? = null

    protected var clickListener: OnDialogClickListener? = null //取消和确定的点击监听事件

    protected var configClickListener: (()->Unit)? = null
    protected var cancelClickListener: (()->Unit)? = null
    private var dismissListener: (()->Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host context is not an Activity; hideSoftKeyBoard relies on
        // mActivity being set here.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // super.onStart has shown the dialog by now, so its window exists; subclasses must call
        // super first or mWindow is still null for their !! accesses.
        dialog!!.setCanceledOnTouchOutside(true)
        mWindow = dialog.window

        val dm = DisplayMetrics()
        // getRealMetrics includes the system bars, so on a 1080x2340 panel mWidth is 1080 and
        // mHeight is 2340, whatever the navigation bar takes.
        requireActivity().windowManager.defaultDisplay.getRealMetrics(dm)
        mWidth = dm.widthPixels
        mHeight = dm.heightPixels
        mWindow?.setWindowAnimations(R.style.Dialog_left)

    }


    protected abstract fun setLayoutId(): Int


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because DialogFragment itself places the returned view into the
        // dialog.
        mRootView = inflater.inflate(setLayoutId(), container, false)
        mRootView?.isClickable = true
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs before initView, so a subclass can load state first and then bind views to
        // it.
        view.setOnClickListener(this)
        initData()
        initView()

    }


    protected open fun initData() {}
    protected open fun initView() {}

    protected val isImmersionBarEnabled: Boolean
        get() = true

    override fun onClick(v: View?) {
        //防止子视图穿透
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        //隐藏虚拟键盘
        hideSoftKeyBoard()
    }

    fun hideSoftKeyBoard() {
        // With no focused view there is no window token, so nothing is hidden; the manager is
        // fetched once and reused.
        val localView = mActivity!!.currentFocus
        if (mInputMethodManager == null)
            mInputMethodManager = mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (localView != null && mInputMethodManager != null)
            mInputMethodManager!!.hideSoftInputFromWindow(localView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * onConfig and onCancel are for subclasses to call from their buttons; none of the dialogs
     * below calls them.
     */
    interface OnDialogClickListener {
        fun onConfig()

        fun onCancel()
    }

    fun setOnclickListener(listener: OnDialogClickListener) {
        clickListener = listener
    }

    fun setOnConfigClickListener(listener: () -> Unit) {
        configClickListener = listener
    }

    fun setOnCancelClickListener(listener: () -> Unit){
        cancelClickListener = listener
    }

    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // DialogFragment also calls onDismiss while its view is torn down (rotation, host closed);
        // only a dismissal of the shown dialog is reported.
        if (isResumed) dismissListener?.invoke()
    }
}
