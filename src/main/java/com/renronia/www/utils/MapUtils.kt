/*
 * Shows a bottom dialog listing three map apps and, when one is tapped, opens it at a given point
 * with an ACTION_VIEW intent. The extension builds the adapter, a header row and a cancel footer,
 * then passes them to BottomViewListDialog. It wires the footer and item clicks before showing the
 * dialog.
 */
package com.renronia.www.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renronia.www.R
import com.renronia.www.adapter.BottomMapListAdapter
import com.renronia.www.dialog.BottomViewListDialog
import com.renronia.www.dialog.MapType
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.showToast

object MapUtils {


    fun Context.showMapListDialog(latitude: Double,longitude: Double,shopName:String){
        // The order of this list sets the row positions that the click handler indexes back into.
        val list= arrayListOf<MapType>(
            MapType.BaiDuMap,
            MapType.GaoDeMap,
            MapType.TencentMap
        )


        val adapter= BottomMapListAdapter()
        adapter.setList(list)

        val headView=View.inflate(this,R.layout.adapter_item_bottom_map_text,null)
        headView.findViewById<TextView>(R.id.tv_content).text=getString(R.string.text_select_map)

        val footView=View.inflate(this,R.layout.adapter_item_bottom_map_text,null)
        footView.findViewById<TextView>(R.id.tv_content).text=getString(R.string.text_cancle)
        footView.findViewById<TextView>(R.id.tv_content).setTextColor(ContextCompat.getColor(this,R.color.color_666666))

        val dialog = BottomViewListDialog(this,adapter,headView,footView)
        // The dialog is created first so that this closure can dismiss it.
        footView.clickNoNouble {
            dialog.dismiss()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            if (Utils.isPackageInstalled(list[position].packageName)) {
                // The tapped MapType's URI is a format string filled in order with latitude,
                // longitude and shopName.
                val str=String.format(list[position].URI,latitude,longitude,shopName)
                val uri: Uri =Uri.parse(str)
                val intent =Intent(Intent.ACTION_VIEW,uri)
                startActivity(intent)
            }else{
                // If the app is missing, only a toast appears and the dialog stays open.
                showToast(getString(R.string.text_no_map_app))
            }
        }
        dialog.show()

    }


}
