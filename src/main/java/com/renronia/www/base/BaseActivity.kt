/*
 * Base activity that inflates a data-binding layout, creates a ViewModel scoped to the activity,
 * and runs a fixed startup order in onCreate. That order is: set the content view, create the
 * ViewModel, apply the immersive status bar, route the ViewModel's loading signals to a loading
 * dialog, call initView, call createObserver, then observe network state. Application-scoped
 * shared and event ViewModels are fetched lazily from the application's provider. The class also
 * adapts screen density on every resource lookup, reports resume and pause to the analytics agent,
 * and hides the soft keyboard when a touch lands outside the focused text field.
 */
package com.renronia.www.base

import android.content.res.Resources
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.immersionBar
import com.umeng.analytics.MobclickAgent
import com.renronia.www.SmartAppliction
import com.renronia.www.dialog.LoadingDialog
import com.renronia.www.expand.getVmClazz
import com.renronia.www.expand.hideSoftKeyboard
import com.renronia.www.manager.network.NetState
import com.renronia.www.manager.network.NetworkStateManager
import me.jessyan.autosize.AutoSizeCompat

/**
 * Activity 的基类
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    /**
     * Lazy, so the application lookup happens only on first access to shareViewModel. That access
     * throws NullPointerException if the application is not a SmartAppliction or has no provider.
     */
    private val shareViewModelDelegate = lazy {
        (application as? SmartAppliction)?.appViewModelProvider?.get(SharedViewModel::class.java)
            ?: throw NullPointerException("你的Application没有继承框架自带的SmartAppliction类，暂时无法使用getAppViewModel该方法")
    }

    private val eventViewModelDelegate = lazy {
        (application as? SmartAppliction)?.appViewModelProvider?.get(EventViewModel::class.java)
            ?: throw NullPointerException("你的Application没有继承框架自带的SmartAppliction类，暂时无法使用getAppViewModel该方法")
    }
    var toolbar: Toolbar? = null
    /**
     * Created on demand by showLoading and set back to null by dismissLoading, so the next show
     * builds a new dialog.
     */
    private var dialog: LoadingDialog? = null
    open fun showLoading(message: String = "") {
        if (dialog == null) {
            dialog = LoadingDialog(this)
        }
        dialog?.show()
    }

    open fun dismissLoading() {
        dialog?.dismiss()
        dialog = null
    }

    open fun onNetworkStateChanged(netState: NetState) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化DataBinding
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while
        // this activity is active.
        mDatabind.lifecycleOwner = this

        //创建ViewModel
        mViewModel = createViewModel()

        initImmersionBar()
        // The ViewModel has to exist before its loading signals are observed here. initView and
        // createObserver run afterwards, so subclasses can use both mDatabind and mViewModel.
        registerUiChange()
        //页面数据初始化方法
        initView(savedInstanceState)

        //页面数据观察者方法
        createObserver()
        // Observed with this activity as the owner, so callbacks stop when it is destroyed.
        // onNetworkStateChanged does nothing unless a subclass overrides it.
        NetworkStateManager.instance.mNetworkStateCallback.observe(this, Observer {
            onNetworkStateChanged(it)
        })
    }

    //沉浸式状态栏，子类需要对ImmersionBar改动的话，可以重写该方法
    open fun initImmersionBar() {
        immersionBar()
        // Only a toolbar assigned before onCreate reaches this call gets title-bar padding,
        // because initView runs later.
        toolbar?.let {
            ImmersionBar.setTitleBar(this, it)
        }

    }

    private fun createViewModel(): VM {
        // ViewModelProvider(this) scopes the instance to this activity, so the same ViewModel is
        // returned across configuration changes.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    private fun registerUiChange() {
        //显示弹窗
        mViewModel.loadingChange.showDialog.observe(this, Observer {
            showLoading(it)
        })
        //关闭弹窗
        mViewModel.loadingChange.dismissDialog.observe(this, Observer {
            dismissLoading()
        })

    }


    override fun getResources(): Resources {
        //AutoSize 全局屏幕密度适配
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        return super.getResources()
    }

    /**
     * 友盟统计：页面恢复
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    /**
     * 友盟统计：页面暂停
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        // The check runs only on ACTION_DOWN, and the event is always passed on to super, so the
        // touched view still receives it.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                hideSoftKeyboard(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            // For example, a field at left 100 and top 200 that measures 300 by 80 keeps the
            // keyboard for a touch at (150, 250) and hides it for one at (50, 250). Touches
            // exactly on an edge count as outside because the comparisons are strict.
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // When focus is not on an EditText, or nothing has focus, the keyboard is never hidden
        // here.
        return false
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun layoutId(): Int

    abstract fun createObserver()

    /**
     * 获取 Application 作用域的 ViewModel
     * @return ViewModel 派生类
     */
    val eventViewModel: EventViewModel
        get() = eventViewModelDelegate.value

    /**
     * 获取 Application 作用域的 ViewModel
     * @return ViewModel 派生类
     */
    val shareViewModel: SharedViewModel
        get() = shareViewModelDelegate.value

}
