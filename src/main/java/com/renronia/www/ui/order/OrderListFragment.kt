package com.renronia.www.ui.order

/**
 * Argument key under which each list receives its OrderListTab.
 */
const val ORDER_TAB_TYPE = "ORDER_TAB_TYPE"
