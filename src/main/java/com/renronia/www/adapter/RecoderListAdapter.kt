/*
 * Lists CusRecord entries with load-more paging, showing the operation name, the time and
 * fAfterValue as a signed amount.
 */
package com.renronia.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.CusRecord

class RecoderListAdapter : BaseQuickAdapter<CusRecord, BaseViewHolder>(R.layout.adapter_recoder_list),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CusRecord) {
        holder.setText(R.id.item_name,item.fOperTypeName)
            .setText(R.id.item_time,item.fOperTime)
            .setText(R.id.item_code,"+${item.fAfterValue}")
        val fAfterValue = item.fAfterValue
        // The value is parsed as an int to choose the sign: "5" becomes "+5", while "0" and "-3"
        // are shown unchanged.
        if(fAfterValue!=null){
            if(Integer.parseInt(fAfterValue)>0){
                holder.setText(R.id.item_code,"+${item.fAfterValue}")
            }else{
                holder.setText(R.id.item_code,item.fAfterValue.toString())
            }

        }
    }
}
