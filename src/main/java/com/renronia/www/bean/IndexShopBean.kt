/*
 * Makes two optional shop lists and an optional default shop passable through an Android Parcel.
 * writeToParcel writes the fields in a fixed order: the distribution list, then the picked-up
 * list, then the default shop. Each field starts with an int flag, 1 when present and 0 when null,
 * and each list also writes its size before its elements. CREATOR reads the fields back in exactly
 * the same order, so any change to one method must be mirrored in the other.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class IndexShopBean(
    val distributionShopList: List<ShopBean>?,
    val pickedUpShopList: List<ShopBean>?,
    val defaultShop: ShopBean?):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only the flag 0, while an empty list writes 1 and then size 0, so
        // null and empty stay distinct after reading.
        if (distributionShopList != null) {
            dest.writeInt(1)
            dest.writeInt(distributionShopList.size)
            distributionShopList.forEach {
                // Elements are written inline through ShopBean's own writeToParcel, with no type
                // header, so the reader must rebuild them with ShopBean.createFromParcel.
                it.writeToParcel(dest,0)
            }
        }else{
            dest.writeInt(0)
        }

        if (pickedUpShopList != null) {
            dest.writeInt(1)
            dest.writeInt(pickedUpShopList.size)
            pickedUpShopList.forEach {
                it.writeToParcel(dest,0)
            }
        }else{
            dest.writeInt(0)
        }

        if (defaultShop != null) {
            dest.writeInt(1)
            defaultShop.writeToParcel(dest,0)
        }else{
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<IndexShopBean> {
        override fun createFromParcel(parcel: Parcel): IndexShopBean {
            var distributionShopListStatus = parcel.readInt()
            val distributionShopList=if (distributionShopListStatus!=0){
                // The same variable is reused as a countdown: a stored size of 3 reads three
                // ShopBeans, going 3, 2, 1, 0.
                distributionShopListStatus =  parcel.readInt()
                val list= ArrayList<ShopBean>(distributionShopListStatus)
                while (distributionShopListStatus!=0){
                    list.add(ShopBean.createFromParcel(parcel))
                    distributionShopListStatus--
                }
                list
            }else{
                null
            }


            var pickedUpShopListStatus = parcel.readInt()
            val pickedUpShopList=if (pickedUpShopListStatus!=0){
                pickedUpShopListStatus =  parcel.readInt()
                val list= ArrayList<ShopBean>(pickedUpShopListStatus)
                while (pickedUpShopListStatus!=0){
                    list.add(ShopBean.createFromParcel(parcel))
                    pickedUpShopListStatus--
                }
                list
            }else{
                null
            }


            // The default shop has only a presence flag and no size, matching the single value
            // written for it.
            val defaultShopStatus = parcel.readInt()
            val defaultShop=if (defaultShopStatus!=0){
                ShopBean.createFromParcel(parcel)
            }else{
                null
            }


            return IndexShopBean(distributionShopList,pickedUpShopList,defaultShop)

        }

        override fun newArray(size: Int): Array<IndexShopBean?> {
            return arrayOfNulls(size)
        }

    }
}
