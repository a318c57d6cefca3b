package com.renronia.www.bean

// 将 PopBean 定义为 ArrayList<PopUpVo> 的子类
class PopBean : ArrayList<PopUpVo>()
