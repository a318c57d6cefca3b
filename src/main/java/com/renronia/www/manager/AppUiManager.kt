/*
 * Keeps process-wide lists of live Activity and Fragment instances so screens can be finished one
 * at a time, all but one class, or all at once before the process exits. Both lists are
 * CopyOnWriteArrayList, so loops here walk a snapshot while finishActivity or finishFragment
 * removes entries.
 */
package com.renronia.www.manager

import android.app.Activity
import androidx.fragment.app.Fragment
import com.renronia.www.activity.login.LoginActivity
import com.renronia.www.activity.mainactivity.MainActivity
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.system.exitProcess

/**
 * 用于统一管理Activity以及Fragment界面
 */
object AppUiManager {
	private val activityStack = CopyOnWriteArrayList<Activity>()
	private val fragmentStack = CopyOnWriteArrayList<Fragment>()
	fun getActivityStack(): CopyOnWriteArrayList<Activity> {
		return activityStack
	}
	fun getFragmentStack(): CopyOnWriteArrayList<Fragment> {
		return fragmentStack
	}
	//添加Activity到堆栈
	fun addActivity(activity: Activity) {
		// Re-adding an activity moves it to the end, so addActivity never creates a duplicate and
		// the most recent addition is last.
		if (activityStack.contains(activity)) {
			activityStack.remove(activity)
		}
		activityStack.add(activity)
	}
	//从堆栈移除指定Activity
	fun removeActivity(activity: Activity?) {
		activityStack.remove(activity)
	}
	//结束指定的Activity
	fun finishActivity(activity: Activity?) {
		// A null argument makes both the finish and the removal do nothing.
		activity?.finish()
		removeActivity(activity)
	}
	//结束除指定的Activity以外的Activity
	fun finishOtherActivity(cls: Class<LoginActivity>) {
		// The snapshot iterator lets entries be removed inside the loop without a
		// ConcurrentModificationException.
		for (activity in activityStack) {
			if (activity.javaClass != cls) finishActivity(activity)
		}
	}

	//判断某个ACtivity是否存在
	fun findActivity(cls: Class<MainActivity>): Boolean {
		for (activity in activityStack) {
			// An exact class match, so subclasses of cls are not found.
			if (activity.javaClass == cls) return true
		}
		return false
	}
	//结束所有Activity
	fun finishAllActivity() {
		activityStack.forEach {
			finishActivity(it)
		}
	}
	//退出程序
	fun exitApp(){
		finishAllActivity()
		// Exits with status 0 once finish has been requested for every tracked activity.
		exitProcess(0)
	}
	//添加Fragment到堆栈
	fun addFragment(fragment: Fragment?) {
		fragment ?: return
		// Unlike addActivity, this has no duplicate check.
		fragmentStack.add(fragment)
	}
	//结束指定的Fragment
	fun finishFragment(fragment: Fragment?) {
		fragment?.onDestroy()
		fragmentStack.remove(fragment)
	}
	fun finishAllFragment() {
		fragmentStack.forEach {
			finishFragment(it)
		}
	}
}
