/*
 * Base for data-bound fragments. onCreateView inflates layoutId into the binding. onViewCreated
 * ties the binding to the view lifecycle and creates the fragment-scoped view model of the class
 * getVmClazz returns. It then calls initView, initImmersionBar, initData, the loading observers
 * and createObserver in that order. lazyLoadData runs on the first onResume after each view
 * creation. onNetworkStateChanged hears only flips in availability. The application-scoped view
 * models come from SmartAppliction's provider, so all fragments share them.
 */
package com.renronia.www.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renronia.www.SmartAppliction
import com.renronia.www.dialog.LoadingDialog
import com.renronia.www.expand.getVmClazz
import com.renronia.www.manager.network.NetState
import com.renronia.www.manager.network.NetworkStateManager

/**
 * Fragment 的基类
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /**
     * Set in onAttach, and the cast there throws if the host is not an AppCompatActivity.
     */
    lateinit var mActivity: AppCompatActivity

    /**
     * 是否第一次加载（懒加载完成后为 false）
     */
    var isFirst: Boolean = true

    /**
     * 当前网络是否可用
     */
    var netState: Boolean = true

    /**
     * Created on the first showLoading after a dismiss and dropped on dismissLoading, so a show
     * after a dismiss builds a new dialog.
     */
    private var dialog: LoadingDialog? = null

    //Application 作用域的 ViewModel
    val eventViewModel: EventViewModel by lazy { appViewModelProvider().get(EventViewModel::class.java) }

    val shareViewModel: SharedViewModel by lazy { appViewModelProvider().get(SharedViewModel::class.java) }

    val pointViewModel: BuriedPointViewModel by lazy { appViewModelProvider().get(BuriedPointViewModel::class.java) }

    /**
     * The application must be SmartAppliction, or this cast throws.
     */
    private fun appViewModelProvider(): ViewModelProvider =
        (mActivity.application as SmartAppliction).appViewModelProvider

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    /**
     * 懒加载：页面第一次可见时调用
     */
    abstract fun lazyLoadData()

    open fun initData() {}

    //沉浸式状态栏，子类需要对ImmersionBar改动的话，可以重写该方法
    open fun initImmersionBar() {}

    open fun onNetworkStateChanged(netState: NetState) {}

    /**
     * Finds the controller of the nearest enclosing NavHostFragment, and throws if this fragment
     * is not inside one.
     */
    fun nav(): NavController = NavHostFragment.findNavController(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view, so a fragment whose view is recreated loads again on its next
        // resume.
        isFirst = true
        // Lets LiveData used in binding expressions update the views only while this view's
        // lifecycle is active.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        // Scoped to the fragment, not its view, so the same instance survives a view being
        // recreated while the fragment lives.
        mViewModel = ViewModelProvider(this).get(getVmClazz(this))
        initView(savedInstanceState)
        initImmersionBar()
        initData()
        // After initView, so a view model set there as mViewModel is the one observed.
        registerUiChange()
        createObserver()
        // Seeds netState from the last posted value, or true if none was posted. Example: a seed
        // of false followed by a false update calls nothing, and a later true calls
        // onNetworkStateChanged once.
        netState = NetworkStateManager.instance.mNetworkStateCallback.value?.isSuccess ?: true
        NetworkStateManager.instance.mNetworkStateCallback.observe(viewLifecycleOwner, Observer {
            // Only a change is passed on; the initial state NetworkStateManager posts is not one.
            if (it.isSuccess != netState) {
                netState = it.isSuccess
                onNetworkStateChanged(it)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, and the flag limits lazyLoadData to the
        // first one per view.
        if (isFirst) {
            lazyLoadData()
            isFirst = false
        }
    }

    private fun registerUiChange() {
        //显示弹窗
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner, Observer {
            showLoading(it)
        })
        //关闭弹窗
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner, Observer {
            dismissLoading()
        })
    }

    open fun showLoading(message: String = "") {
        // An open dialog is reused, so repeated show events do not stack dialogs.
        if (dialog == null) {
            dialog = LoadingDialog(mActivity)
        }
        dialog?.show()
    }

    open fun dismissLoading() {
        dialog?.dismiss()
        dialog = null
    }

    override fun onDestroyView() {
        // Closes any dialog shown for this view before the view goes, since the dialog is built on
        // the activity, not on the view.
        dismissLoading()
        super.onDestroyView()
    }
}
