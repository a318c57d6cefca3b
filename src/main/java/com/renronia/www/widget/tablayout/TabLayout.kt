package com.renronia.www.widget.tablayout

import android.content.Context
import android.util.AttributeSet

/**
 * Material 的 TabLayout；Tab 与 OnTabSelectedListener 以本类的嵌套名提供（Kotlin 不继承嵌套类）
 */
class TabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.material.tabs.TabLayout(context, attrs) {

    open class Tab : com.google.android.material.tabs.TabLayout.Tab()

    interface OnTabSelectedListener : com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener<Tab>

    // 所有 Tab 都由这里创建，监听器收到的 Tab 因此都是本类的 Tab
    override fun createTabFromPool(): com.google.android.material.tabs.TabLayout.Tab = Tab()
}
