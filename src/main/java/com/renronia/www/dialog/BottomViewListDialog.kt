/*
 * Bottom sheet that lists items from a caller-supplied BaseQuickAdapter in a vertical RecyclerView
 * with thin grey dividers. The optional header and footer views are added to that adapter during
 * construction, before it is attached. Closing is left to the BottomSheetDialog defaults, plus
 * tapping outside.
 */
package com.renronia.www.dialog

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renronia.www.R
import com.renronia.www.expand.init
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.widget.ItemDecoration.ColorDividerItemDecoration

class BottomViewListDialog<T,VH:BaseViewHolder>(private val mContext: Context, val pAdapter: BaseQuickAdapter<T,VH>,
                                                val headerView:View? = null,
                                                val footerView:View? = null):BottomSheetDialog(mContext,R.style.BottomSheetDialog) {



    /**
     * Lazy so the lookup runs after setContentView in init; if the layout lacks rv_bottom the
     * result is null and list setup is skipped.
     */
    private val rvBottom by lazy {
        findViewById<RecyclerView>(R.id.rv_bottom)
    }

    init {
        setContentView(layoutInflater.inflate(R.layout.adapter_bottom_map_list, null))
        setCanceledOnTouchOutside(true)
        headerView?.let {
            pAdapter.addHeaderView(it)
        }
        footerView?.let {
            pAdapter.addFooterView(it)
        }
        rvBottom?.let {
            it.init(LinearLayoutManager(mContext),pAdapter,false)
            // Divider sizes are given in dp and converted to pixels for the current screen
            // density.
            it.addItemDecoration(ColorDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, DisplayUtils.dp2px(0.5f), ContextCompat.getColor(mContext, R.color.color_d8d8d8), DisplayUtils.dp2px(15f)))
        }
    }

}
