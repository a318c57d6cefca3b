/*
 * Reacts to each new cart value and redraws the cart screen from it. The total and the select-all
 * state are recomputed on the fragment at once. A coroutine in the view's lifecycle scope then
 * switches between the empty and filled layouts, reloads the cart item adapter, copies cart
 * quantities into the recommended list, and shows or hides the invalid goods section. Every view
 * is looked up through requireView, so the work depends on the fragment still having its view when
 * the coroutine runs.
 */
package com.renronia.www.ui.cart

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.renronia.www.R
import com.renronia.www.bean.CartGoodsBean
import com.renronia.www.bean.CartsBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the fragment to call back into, which owns the adapters, the string resources and every
 * view changed here.
 */
class CartBeanObserver<T>(private val cartFragment: CartFragment) : Observer<CartsBean?> {

    override fun onChanged(bean: CartsBean?) {
        // A null value is ignored, so no totals, layouts or lists change.
        bean?.let {

            //数据改变后需要重新计算总金额  这里进行一次总金额计算
            cartFragment.calculateTotal(it)

            //检查是否全选了
            cartFragment.isAllSelect(it)

            // The view updates run later in the view's lifecycleScope, so they are dropped if the
            // fragment's view is destroyed by then.
            cartFragment.viewLifecycleOwner.lifecycleScope.launch {
                // Views are only changed on the main thread.
                withContext(Dispatchers.Main) {
                    //有商品则显示 没有商品添加一个空view
                    if (it.goodDetails.isNullOrEmpty() && it.invalidDetails.isNullOrEmpty()) {
                        // The empty layout is chosen only when both the valid and the invalid
                        // lists are null or empty, so a cart holding just invalid goods still
                        // shows ll_has_item.
                        cartFragment.requireView().findViewById<LinearLayout>(R.id.ll_has_item).visibility =
                            View.GONE
                        cartFragment.requireView().findViewById<ConstraintLayout>(R.id.cl_empty_cart).visibility =
                            View.VISIBLE
                    } else {
                        cartFragment.requireView().findViewById<LinearLayout>(R.id.ll_has_item).visibility =
                            View.VISIBLE
                        cartFragment.requireView().findViewById<ConstraintLayout>(R.id.cl_empty_cart).visibility =
                            View.GONE
                    }

                    //委托购物车列表插入
                    //======================================================================================不为空列表================================================================================
                    val goodsList: List<CartGoodsBean>? = it.goodDetails
                    // The adapter data is cleared before either branch runs, so nothing from the
                    // previous value is kept.
                    cartFragment.cartItemAdapter.data.clear()
                    if (!goodsList.isNullOrEmpty()) {
                        cartFragment.requireView().findViewById<RecyclerView>(R.id.rv_cart).visibility =
                            View.VISIBLE //购物车itemView
                        cartFragment.cartItemAdapter.setList(goodsList)
                        cartFragment.requireView().findViewById<ConstraintLayout>(R.id.cl_bt_checkout).visibility =
                            View.VISIBLE
                    }
                    //=======================================================================================空列表===========================================================================================================
                    else {
                        //通知刷新
                        cartFragment.cartItemAdapter.notifyDataSetChanged()
                        //清除适配器有可能的垃圾
                        cartFragment.cartItemAdapter.data.clear()
                        cartFragment.cartItemAdapter.notifyDataSetChanged()
                        // With no valid goods the list is hidden with GONE but the checkout bar
                        // only with INVISIBLE, so the bar still keeps its space in the layout.
                        cartFragment.requireView().findViewById<RecyclerView>(R.id.rv_cart).visibility =
                            View.GONE //购物车itemView
                        cartFragment.requireView().findViewById<ConstraintLayout>(R.id.cl_bt_checkout).visibility =
                            View.INVISIBLE
                    }
                    //推荐商品列表
                    if (cartFragment.recommendAdapter.data.isNotEmpty()) {
                        // Recommended items take the cart quantities from this value and are
                        // redrawn, and nothing happens while no recommendations are loaded.
                        cartFragment.run { recommendAdapter.data.setAddCartNum(it) }
                        cartFragment.recommendAdapter.notifyDataSetChanged()
                    }

                    //购物车内失效数据
                    val invalidDetails = it.invalidDetails?.takeIf { it.isNotEmpty() }
                    invalidDetails?.let {

                        // The footer button's tag, read as a nullable Boolean, is handed to
                        // clFooterBtnUIUpdate. It is null when no tag was set, and a tag of
                        // another type would throw ClassCastException.
                        cartFragment.clFooterBtnUIUpdate(
                            (cartFragment.requireView()
                                .findViewById<ConstraintLayout>(R.id.cl_footer_btn).tag as Boolean?)
                        )
                        //先展示
                        cartFragment.requireView().findViewById<ConstraintLayout>(R.id.cl_lose_efficacy).visibility =
                            View.VISIBLE
                        //改变展示文字
                        cartFragment.requireView()
                            .findViewById<TextView>(R.id.tv_lose_goods_count).text =
                            cartFragment.getString(
                                R.string.text_lose_efficacy_goods,
                                it.size.toString()
                            )
                        // The footer button shows only for more than one invalid item: two items
                        // make it VISIBLE, and a single item makes it GONE.
                        if (it.size > 1) {
                            cartFragment.requireView()
                                .findViewById<ConstraintLayout>(R.id.cl_footer_btn).visibility =
                                View.VISIBLE
                        } else {
                            // 仅有一个失效商品的话按钮隐藏
                            cartFragment.requireView()
                                .findViewById<ConstraintLayout>(R.id.cl_footer_btn).visibility =
                                View.GONE
                        }
                    }

                    //失效商品为空的情况
                    it.invalidDetails.isNullOrEmpty().takeIf { it }?.apply {

                        // Runs only when the invalid list is null or empty, so exactly one of this
                        // block and the one above runs for each value. The footer state is
                        // refreshed the same way before the invalid section is hidden.
                        cartFragment.clFooterBtnUIUpdate(
                            (cartFragment.requireView()
                                .findViewById<ConstraintLayout>(R.id.cl_footer_btn).tag as Boolean?)
                        )

                        cartFragment.requireView()
                            .findViewById<ConstraintLayout>(R.id.cl_lose_efficacy).visibility =
                            View.GONE
                    }
                }
            }
        }
    }

}
