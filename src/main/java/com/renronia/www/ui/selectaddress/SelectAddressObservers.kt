/*
 * Listener and observer factories for SelectAddressFragment, each acting on the fragment's
 * members. Address results fill the adapter. Both shop results set eventViewModel.shopinfo and go
 * back, or show a toast when no shop is found. The toolbar action logs a tracking event and opens
 * the add-address page, passing this screen's class name as its source. The reverse-geocoding
 * listener turns the map service's nearby POIs into TencentPOIResult rows for the nearby list.
 */
package com.renronia.www.ui.selectaddress

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.renronia.www.R
import com.renronia.www.bean.AdInfo
import com.renronia.www.bean.Location
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.bean.ShopBean
import com.renronia.www.bean.TencentPOIResult
import com.renronia.www.comment.home_location_addaddress
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.parseState
import com.renronia.www.expand.showToast
import com.renronia.www.ui.address.AddAddressFragement
import com.renronia.www.utils.Logger
import com.renronia.www.widget.ViewUtils

/**
 * 标题栏“新增地址”：打开新增地址页，并告知来源页面
 */
fun toobarActionClick(fragment: SelectAddressFragment): () -> Unit = {
    fragment.pointViewModel.clickEvent(
        home_location_addaddress.first,
        home_location_addaddress.second,
        home_location_addaddress.first
    )
    fragment.nav().navigate(
        R.id.action_addressManageFragment_to_addAddressFragement,
        bundleOf(AddAddressFragement.REQUEST_FROM to SelectAddressFragment::class.simpleName)
    )
}

/**
 * 我的收货地址列表
 */
fun addressDataObserver(fragment: SelectAddressFragment) =
    Observer<ResultState<List<MyAddressBean>>?> {
        // Only onSuccess is passed, so an error just closes the loading dialog.
        fragment.parseState(it, { list ->
            fragment.myAddressList = list
            // The list is also kept in myAddressList, so other code can read it.
            fragment.mAddressAdapter.setList(list)
            // An empty list replaces the "not logged in" view set before login.
            if (list.isNullOrEmpty()) {
                // The empty view is only set for an empty list. A non-empty list keeps whatever
                // empty view was set before.
                fragment.mAddressAdapter.setEmptyView(
                    ViewUtils.getEmptyViewCenter(fragment.requireActivity(),
                        fragment.requireView().findViewById<RecyclerView>(R.id.select_address_mine))
                )
            }
        })
    }

/**
 * 选中地址附近的门店：有则切换当前门店并返回，没有则提示
 */
fun shopInfoObserver(fragment: SelectAddressFragment) =
    Observer<ResultState<ShopBean?>?> {
        // A Success carrying a null shop shows a toast and stays on this page.
        fragment.parseState(it, { shop ->
            if (shop == null) {
                showToast(fragment.getString(R.string.shop_not_find))
            } else {
                // value is set before navigateUp, so the previous page already holds the new shop
                // when it returns.
                fragment.eventViewModel.shopinfo.value = shop
                fragment.nav().navigateUp()
            }
        })
    }

/**
 * 我的收货地址附近的门店：取第一家
 */
fun shopListObserver(fragment: SelectAddressFragment) =
    Observer<ResultState<List<ShopBean>?>?> {
        fragment.parseState(it, { list ->
            if (list.isNullOrEmpty()) {
                showToast(fragment.getString(R.string.shop_not_find))
            } else {
                // Only the first shop is used, so the list's order decides which shop becomes
                // current.
                fragment.eventViewModel.shopinfo.value = list[0]
                fragment.nav().navigateUp()
            }
        })
    }

/**
 * 逆地址解析得到的周边poi，填入附近地址列表
 */
fun SelectAddressFragment.nearAddressPoiListener() =
    object : HttpResponseListener<Geo2AddressResultObject> {
        override fun onSuccess(statusCode: Int, result: Geo2AddressResultObject?) {
            // If the result or its pois are null, setList gets null. A missing latLng turns into
            // the text "null" in lat and lng. AdInfo gets an empty middle field.
            mNearAddressAdapter.setList(result?.result?.pois?.map { poi ->
                TencentPOIResult(
                    poi.id ?: "",
                    poi.title ?: "",
                    poi.address,
                    poi.category ?: "",
                    Location(lat = "${poi.latLng?.latitude}", lng = "${poi.latLng?.longitude}"),
                    poi.ad_info?.let { AdInfo(it.district ?: "", "", it.city ?: "") }
                )
            })
        }

        // A failure is only logged, and the nearby list keeps its previous rows.
        override fun onFailure(statusCode: Int, responseMsg: String?, throwable: Throwable?) {
            Logger.d("nearAddressPoi error--->$statusCode $responseMsg")
        }
    }
