package com.renronia.www.comment

import android.view.View

/**
 * 全局数据：加入购物车动画的终点
 */
object AppData {

    //购物车入口在窗口中的位置
    var cartViewLocation: IntArray = IntArray(2)

    //购物车入口
    var windowView: View? = null
}
