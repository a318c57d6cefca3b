/*
 * A form screen that creates or edits a delivery address and hands the result back to the previous
 * screen through navigation results. initView fills the fields from an "addressData" argument when
 * one is given, and wires the area picker, the phone suggestion and the confirm button.
 * lazyLoadData takes the picked place from the area picker and writes it into the shared `address`
 * bean. The save handler reads area and coordinates from that bean, not from the views.
 * createObserver reacts to the view model's save, phone lookup, shop and address list results, and
 * `type` chooses between addAddress and updataAddress.
 */
package com.renronia.www.ui.address

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.bean.ShopBean
import com.renronia.www.bean.TencentPOIResult
import com.renronia.www.databinding.FragmentAddAddressBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.getNavigationResult
import com.renronia.www.expand.jumpByLogin
import com.renronia.www.expand.parseState
import com.renronia.www.expand.setNavigationResult
import com.renronia.www.expand.showToast
import com.renronia.www.ui.selectaddress.SelectAddressFragment
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger
import kotlinx.android.synthetic.main.fragment_add_address.*

class AddAddressFragement : BaseFragment<AddressViewModel, FragmentAddAddressBinding>() {

    override fun layoutId(): Int {
        return R.layout.fragment_add_address
    }

    // Holds area, coordinates, city and id. On add it becomes a blank MyAddressBean so picker
    // results have somewhere to land, and this same object is returned under "address" after a
    // successful save.
    var address: MyAddressBean? = null
    // Set when a shop lookup succeeds, and returned under RESPONSE_SHOPINFO once the address list
    // arrives.
    var nearFirstShop: ShopBean? = null

    //手机号码
    var userPhone: String? = null

    //0是新添加 1 是修改
    var type = 0

    //最新的一个用户名
    private var userName: String? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolbar.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_white
            )
        )
        toobar_cancle.clickNoNouble {
            nav().navigateUp()
        }

        // When the caller passes SelectAddressFragment's simple name, the confirm button reads as
        // save; otherwise it keeps the layout's text.
        if (arguments?.getString(REQUEST_FROM) == SelectAddressFragment::class.simpleName) {
            config.text = getString(R.string.text_save)
        }

        address = arguments?.getParcelable("addressData")
        // A missing argument means a new address: a blank bean and type 0, so the save handler
        // later calls addAddress.
        if (address == null) {
            address = MyAddressBean()
            type = 0
            toobar_title.text = getString(R.string.text_add_address)
        } else {
            type = 1
            toobar_title.text = getString(R.string.text_edit_address)
            address?.let { newadd ->
                user_name.setText(newadd.username)

                // A sex of 1 checks man; any other value, including the 2 written on save, checks
                // lady.
                radio_man.isChecked = newadd.sex == 1
                radio_lady.isChecked = newadd.sex != 1


                user_phone.setText(newadd.phone)

                user_address_area.text = newadd.area
                user_address_detail.setText(newadd.address)
                // Label 1 is home, 2 company and 3 school; any other value leaves all three
                // unchecked.
                when (newadd.addressLabel) {
                    1 -> radio_home.isChecked = true
                    2 -> radio_company.isChecked = true
                    3 -> radio_school.isChecked = true
                }
            }
        }

        // Opens the picker with from_type 1; the chosen place comes back as "address_info" and is
        // handled in lazyLoadData.
        user_address_area.clickNoNouble {
            nav().navigate(
                R.id.action_mainfragment_to_NearbySelectAddrFragment,
                bundleOf("from_type" to 1)
            )
        }


        // On focus, a name that differs from the last one looked up either starts a phone query
        // for this user id and name, or re-shows a phone already found. userName is only updated
        // when a query is sent, so a cached phone reappears on each focus. Losing focus hides the
        // suggestion.
        user_phone.setOnFocusChangeListener { v, hasFocus ->
            val newUser = user_name.text?.toString()
            if (hasFocus) {
                if (newUser != null && newUser != userName) {
                    if (userPhone.isNullOrEmpty()) {
                        mViewModel.getPhone(CacheUtil.getUser()?.id, newUser)
                        userName = newUser
                    } else {
                        my_phone.text = userPhone
                        my_phone.visibility = View.VISIBLE
                    }
                }
            } else {
                my_phone.visibility = View.GONE
            }
        }

        // Tapping the suggestion hides it and copies it into the phone field.
        my_phone.clickNoNouble {
            my_phone.visibility = View.GONE
            user_phone.setText(my_phone.text)
        }
        config.clickNoNouble {
            // The label starts from the edited record's value, or 0 for a new one, and a checked
            // radio overrides it; editing a label-2 record with nothing checked keeps 2.
            var addressLabel = address?.addressLabel ?: 0
            if (radio_home.isChecked) {
                addressLabel = 1
            } else if (radio_company.isChecked) {
                addressLabel = 2
            } else if (radio_school.isChecked) {
                addressLabel = 3
            }
            // Inside this block the checks run in order, and the first one that fails shows its
            // toast and stops the save.
            nav().jumpByLogin {
                val userName = user_name.text?.toString()
                // Sex is written as 1 for man and 2 otherwise.
                val sex = if (radio_man.isChecked) {
                    1
                } else {
                    2
                }
                val userPhone = user_phone.text?.toString()
                val userArea = address?.area
                val userDetail = user_address_detail.text?.toString()
                val latitude = address?.latitude
                val longitude = address?.longitude
                val user = CacheUtil.getUser()
                Logger.d("user = " + user?.id)
                if (userName.isNullOrEmpty()) {
                    showToast(getString(R.string.edit_user_name))
                } else if (userPhone.isNullOrEmpty()) {
                    showToast(getString(R.string.text_edit_user_phone))
                } else if (userArea.isNullOrEmpty()) {
                    showToast(getString(R.string.text_please_select_area))
                } else if (userDetail.isNullOrEmpty()) {
                    showToast(getString(R.string.text_edit_user_detail_address))
                } else if (latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) {
                    showToast(getString(R.string.text_please_select_area))
                } else if (user?.id.isNullOrEmpty()) {
                    showToast(getString(R.string.get_user_info_error))
                } else {
                    // Type 0 adds a new record; type 1 updates the existing one and also passes
                    // its id.
                    if (type == 0) {
                        mViewModel.addAddress(
                            user?.id,
                            userName,
                            sex,
                            userPhone,
                            userArea,
                            latitude,
                            longitude,
                            userDetail,
                            addressLabel
                        )
                    } else {
                        mViewModel.updataAddress(
                            user?.id,
                            address?.id,
                            userName,
                            sex,
                            userPhone,
                            userArea,
                            latitude,
                            longitude,
                            userDetail,
                            addressLabel
                        )
                    }
                }

            }
        }


    }





    override fun lazyLoadData() {
        // Only obtaining the result and registering the observer are inside the try; the observer
        // body runs later, outside it.
        try {
            val tenAddressData =
                getNavigationResult("address_info")
            tenAddressData?.observe(viewLifecycleOwner, Observer {
                val result = it as TencentPOIResult
                Logger.d("tenAddress ===>$result")
                // Copying title, coordinates and city into the bean is what makes the picked place
                // visible to the save handler; the area label shows the title.
                address?.area = result.title
                address?.latitude = result.location.lat
                address?.longitude = result.location.lng
                address?.city = result.ad_info?.city
                user_address_area.text = result.title
            })
        } catch (e: Exception) {

        }
    }






    override fun createObserver() {
        // On success the bean is returned under "address" if it exists, and the screen is popped
        // either way.
        mViewModel.saveData.observe(viewLifecycleOwner) {
            parseState(it, {
                address?.let {
                    setNavigationResult(it, "address")
                }
               nav().navigateUp()
            })
        }
        // A found phone is offered only when the phone field is empty or not 11 characters long,
        // so "138" gets the suggestion and a full 11-digit number does not. The phone is kept in
        // userPhone for later focus events; a failed lookup hides the suggestion.
        mViewModel.userPhone.observe(viewLifecycleOwner) {
            parseState(it, { phone ->
                if (!phone.isNullOrEmpty()) {
                    val newUser = user_phone.text?.toString()
                    if (newUser.isNullOrEmpty() || newUser.length != 11) {
                        my_phone.text = phone
                        my_phone.visibility = View.VISIBLE
                        userPhone = phone
                    }
                }
            }, {
                Logger.d("查询手机号失败")
                my_phone.visibility = View.GONE
            })
        }
        // A null shop shows a toast. Otherwise the shop is stored and the address list is
        // requested, and the list's observer then finishes the hand-off.
        mViewModel.shopInfo.observe(viewLifecycleOwner) {
            parseState(it, { shop ->
                if (shop == null) {
                    showToast(getString(R.string.shop_not_find))
                } else {
                    nearFirstShop = shop
                    //获取用户的地址信息
                    mViewModel.getAddressList()
                }
            })
        }
        // Returns the stored shop and the first address under the two response keys, then pops the
        // screen. On failure it ends smart_refresh's refresh with failure.
        mViewModel.mAddressData.observe(viewLifecycleOwner){
            parseState(it, {data->
                if (!data.isNullOrEmpty()) {
                    // If the list is empty, nothing is returned and the screen stays open.
                    setNavigationResult(nearFirstShop, RESPONSE_SHOPINFO)
                    setNavigationResult(data.first(), RESPONSE_ADDRESSINFO)
                    nav().navigateUp()
                }
            },{
                smart_refresh.finishRefresh(false)
            })
        }

    }


    companion object {
        const val REQUEST_DATA = "response_address"

        const val RESPONSE_SHOPINFO = "response_shopinfo"
        const val RESPONSE_ADDRESSINFO = "response_addressinfo"



        //来源页面的类名
        const val REQUEST_FROM = "REQUEST_FROM"
    }

}
