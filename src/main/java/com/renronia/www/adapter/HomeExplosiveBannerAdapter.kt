/*
 * Presents products three per banner page: each page's data is a list whose first three GoodsBean
 * entries fill three fixed slots with a rounded image, a name, a formatted price and a cart-count
 * badge. Full binds go through onBind and showViewData, while a bind carrying any payload only
 * re-reads the counts from mList and refreshes the badges through showBage. Taps on a slot's image
 * or add-cart icon are passed to two listener fields set by setOnItemClickListener and
 * setOnAddCartClickListener; if a listener is unset, its taps do nothing.
 */
package com.renronia.www.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.utils.BannerUtils
import com.renronia.www.R
import com.renronia.www.bean.GoodsBean
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.TextFormatUtils

/**
 * @Description: 爆品专区
 */
class HomeExplosiveBannerAdapter : BaseBannerAdapter<List<GoodsBean>,BannerExplosiveViewHolder>() {
    /**
     * Receives the slot's container layout and the product's goodId.
     */
    private var itemClickListener: ((View, String?) -> Unit)? = null
    /**
     * Receives the tapped slot's product image, its GoodsBean and the holder's binding position.
     */
    private var addCartListener: ((ImageView,GoodsBean,Int) -> Unit)? = null
    override fun createViewHolder(itemView: View, viewType: Int): BannerExplosiveViewHolder  {
        return BannerExplosiveViewHolder(itemView)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.adapter_home_explosive_adapter
    }


    /**
     * A non-empty payload list takes the light path, where only the three badges are redrawn from
     * current data and images and text are left untouched; an empty one falls back to the full
     * bind.
     */
    override fun onBindViewHolder(
        holder: BannerExplosiveViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.size > 0) {
            // Converts the adapter position to an index into mList before reading the page's
            // products.
            val realPosition: Int = BannerUtils.getRealPosition(true,position,mList.size)
            // Every page list must hold at least three items, or these reads throw.
            val data1:GoodsBean = mList[realPosition][0]
            val data2 = mList[realPosition][1]
            val data3 = mList[realPosition][2]

            val bage1 = holder.itemView.findViewById<TextView>(R.id.item_count_1)
            val bage2 = holder.itemView.findViewById<TextView>(R.id.item_count_2)
            val bage3 = holder.itemView.findViewById<TextView>(R.id.item_count_3)

            showBage(bage1, data1.addCartNum)
            showBage(bage2, data2.addCartNum)
            showBage(bage3, data3.addCartNum)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onBind(
        holder: BannerExplosiveViewHolder?,
        data: List<GoodsBean>?,
        position: Int,
        pageSize: Int
    ) {
        // data is forced non-null and indexed 0 to 2 below, so a null or shorter page list throws.
        holder!!.bindData(data, position, pageSize)

        val imageView1 = holder.itemView.findViewById<ImageView>(R.id.item_goods_pic_1)
        val imageView2 = holder.itemView.findViewById<ImageView>(R.id.item_goods_pic_2)
        val imageView3 = holder.itemView.findViewById<ImageView>(R.id.item_goods_pic_3)
        val goodsName1 = holder.itemView.findViewById<TextView>(R.id.item_goods_name_1)
        val goodsName2 = holder.itemView.findViewById<TextView>(R.id.item_goods_name_2)
        val goodsName3 = holder.itemView.findViewById<TextView>(R.id.item_goods_name_3)
        val goodsPrice1 = holder.itemView.findViewById<TextView>(R.id.item_goods_price)
        val goodsPrice2 = holder.itemView.findViewById<TextView>(R.id.item_goods_price_2)
        val goodsPrice3 = holder.itemView.findViewById<TextView>(R.id.item_goods_price_3)
        val bage1 = holder.itemView.findViewById<TextView>(R.id.item_count_1)
        val bage2 = holder.itemView.findViewById<TextView>(R.id.item_count_2)
        val bage3 = holder.itemView.findViewById<TextView>(R.id.item_count_3)
        showViewData(imageView1,goodsName1,goodsPrice1,bage1,data!![0])
        showViewData(imageView2,goodsName2,goodsPrice2,bage2,data[1])
        showViewData(imageView3,goodsName3,goodsPrice3,bage3,data[2])

        val item1 = holder.itemView.findViewById<ConstraintLayout>(R.id.item_goods_1)
        val item2 = holder.itemView.findViewById<ConstraintLayout>(R.id.item_goods_2)
        val item3 = holder.itemView.findViewById<ConstraintLayout>(R.id.item_goods_3)


        val addCart1 = holder.itemView.findViewById<ImageView>(R.id.item_add_cart_1)
        val addCart2 = holder.itemView.findViewById<ImageView>(R.id.item_add_cart_2)
        val addCart3 = holder.itemView.findViewById<ImageView>(R.id.item_add_cart_3)

        // The position is read from the holder when the icon is tapped, not when it is bound, so
        // it reflects the holder's position at that time.
        addCart1.clickNoNouble {
            addCartListener?.invoke(imageView1,data[0],holder.bindingAdapterPosition)
        }
        addCart2.clickNoNouble {
            addCartListener?.invoke(imageView2,data[1],holder.bindingAdapterPosition)
        }
        addCart3.clickNoNouble {
            addCartListener?.invoke(imageView3,data[2],holder.bindingAdapterPosition)
        }

        // The image is the tap target, but the listener gets the whole slot layout, item1 to
        // item3.
        imageView1.clickNoNouble { itemClickListener?.invoke(item1,data[0].goodId) }
        imageView2.clickNoNouble { itemClickListener?.invoke(item2,data[1].goodId) }
        imageView3.clickNoNouble { itemClickListener?.invoke(item3,data[2].goodId) }

    }

    /**
     * Counts above 99 show as "99" (150 shows 99), and zero or negative counts hide the badge.
     */
    fun showBage(bage:TextView,nub:Int) {
        if (nub > 0) {
            bage.visibility = View.VISIBLE
            bage.text = if(nub > 99) "99" else "$nub"
        }else {
            bage.visibility = View.GONE
        }
    }

    fun showViewData(imageView: ImageView, textName: TextView, textPrice: TextView, bage:TextView,item: GoodsBean) {
        // Corners are rounded by 5dp converted to pixels through DisplayUtils.dp2px, and
        // default_goods_pic covers loading and failure.
        Glide.with(imageView)
            .load(item.thumb)
            .placeholder(R.mipmap.default_goods_pic)
            .error(R.mipmap.default_goods_pic)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(
                        DisplayUtils.dp2px(5f)
                    )
                )
            )
            .into(imageView)
        textName.text = item.showName
        textPrice.text = TextFormatUtils.formatPrice(item.showPrice,19)
        // Repeats showBage's rule inline: a count of 0 hides the badge, and 100 displays 99.
        if (item.addCartNum > 0) {
            bage.visibility = View.VISIBLE
            bage.text = if(item.addCartNum > 99) "99" else "${item.addCartNum}"
        }else {
            bage.visibility = View.GONE
        }
    }

    fun setOnItemClickListener(listener: (View, String?) -> Unit) {
        itemClickListener = listener
    }

    fun setOnAddCartClickListener(listener: (ImageView,GoodsBean,Int) -> Unit) {
        addCartListener = listener
    }

}
