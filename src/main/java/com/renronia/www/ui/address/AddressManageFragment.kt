/*
 * Shows the user's saved addresses in a pull-to-refresh list with add, edit and delete, and when
 * opened with "canback" it also lets the user pick one address. The list is loaded through
 * RequestViewModel into the adapter. A delete goes from the TipDialog confirm to deletAddress, and
 * the deletData observer then removes the row at the stored position. A pick calls getLocatorShop,
 * and the mShopList observer sends the first shop and the chosen address back as navigation
 * results before going up. Both flows rely on position or selectAddress being set before their
 * observer fires.
 */
package com.renronia.www.ui.address

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.adapter.MyAddressAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.RequestViewModel
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.comment.confirmorder_addressadd
import com.renronia.www.comment.confirmorder_addressdelete
import com.renronia.www.comment.confirmorder_addressedit
import com.renronia.www.databinding.FragmentAddAddressBinding
import com.renronia.www.dialog.TipDialog
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.getNavigationResult
import com.renronia.www.expand.init
import com.renronia.www.expand.parseState
import com.renronia.www.expand.setNavigationResult
import com.renronia.www.expand.showToast
import com.renronia.www.ui.confirmOrder.ConfirmOrderViewModel
import com.renronia.www.utils.Logger
import kotlinx.android.synthetic.main.fragment_address_manage.*
import com.renronia.www.expand.setNoDoubleOnItemChildClickListener
import com.renronia.www.expand.setNoDoubleOnItemClickListener

//地址管理界面
class AddressManageFragment : BaseFragment<AddressViewModel, FragmentAddAddressBinding>() {

    /**
     * One lazily built adapter is shared by the list, the click handlers and the delete observer,
     * which reads and removes rows by index.
     */
    internal val mAddressAdapter: MyAddressAdapter by lazy { MyAddressAdapter() }

    /**
     * Address tapped in select mode. It is kept until the mShopList observer reads it and sends it
     * back.
     */
    var selectAddress: MyAddressBean? = null


    /**
     * Optional live data handed in by the caller under "viewMode". Each successfully deleted
     * address is appended to its value.
     */
    var deleteAddressList: ConfirmOrderViewModel.CustomMutableLiveData<ConfirmOrderViewModel.HistoryAddressOBJ<MyAddressBean?>>? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to false, which leaves the screen in manage-only mode. True also makes rows
        // selectable.
        val canback = arguments?.getBoolean("canback", false) ?: false
        // This is an unchecked cast of the passed value. When it is absent, deleteAddressList stays
        // null.
        arguments?.get("viewMode")?.let {
            deleteAddressList =
                it as ConfirmOrderViewModel.CustomMutableLiveData<ConfirmOrderViewModel.HistoryAddressOBJ<MyAddressBean?>>
            Logger.d("deleteAddressList--->" + deleteAddressList)

        }
        initToobar()
        recycle_view.init(
            LinearLayoutManager(mActivity),
            mAddressAdapter
        )
        add_address.clickNoNouble {
            pointViewModel.clickEvent(
                confirmorder_addressadd.first,
                confirmorder_addressadd.second,
                confirmorder_addressadd.first
            )
            jumpAddAddress(null)

        }
        // A pull reloads the whole list from the server.
        smart_refresh.setOnRefreshListener {
            getAddressList()
        }
        // The adapter reports child clicks only for ids registered here, so these two must match
        // the ids checked in the when below.
        mAddressAdapter.addChildClickViewIds(R.id.item_edit, R.id.item_dele)
        mAddressAdapter.setNoDoubleOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_edit -> {
                    pointViewModel.clickEvent(
                        confirmorder_addressedit.first,
                        confirmorder_addressedit.second,
                        confirmorder_addressedit.first
                    )
                    jumpAddAddress(adapter.getItem(position) as MyAddressBean)
                }
                R.id.item_dele -> {
                    // When the address has no id, showDeleDialog returns at once and no dialog
                    // appears.
                    showDeleDialog(position, (adapter.getItem(position) as MyAddressBean).id)
                }
            }
        }
        // Row taps are wired only in select mode. Otherwise tapping a row does nothing.
        if (canback) {
            toobar_title.text = getString(R.string.text_select_receive_address)
            mAddressAdapter.setNoDoubleOnItemClickListener { adapter, view, position ->
                val mapBean = adapter.getItem(position) as MyAddressBean
                selectAddress = mapBean
                // The coordinates and city ask for the nearest shop, and the answer arrives in the
                // mShopList observer in createObserver.
                selectAddress?.run {
                    //获取店铺信息
                    mViewModel.getLocatorShop(longitude, latitude, city, true)
                }
            }
        }
    }


    private val requestModel: RequestViewModel by viewModels()

    /**
     * Index of the row whose delete was confirmed. It stays -1 until the first confirm and is read
     * when deletData reports success.
     */
    var position = -1

    /**
     * 获取用户地址列表
     */
    private fun getAddressList() {
        // On success the refresh indicator stops, the adapter data is replaced, and a null or
        // empty list shows the empty layout. On error, finishRefresh(false) marks the refresh as
        // failed.
        requestModel.getAddressList(responseBlock = {
            smart_refresh?.finishRefresh()
            mAddressAdapter.setList(it)
            if (it.isNullOrEmpty()) {
                mAddressAdapter.setEmptyView(R.layout.layout_empty)
            }
        }, errorBlock = {
            smart_refresh?.finishRefresh(false)
        })
    }


    /**
     *  去往添加地址的界面
     */
    private fun jumpAddAddress(data: MyAddressBean?) {
        // Passes the address to edit, or null when adding, plus the "response_address" key for the
        // add screen.
        nav().navigate(
            R.id.action_addressManageFragment_to_addAddressFragement, bundleOf(
                "addressData" to data,
                "response_address" to "dataInfo"
            ),
            // Opened to answer with an address: the add screen takes this screen's place.
            if (arguments?.getString("response_address") != null) {
                NavOptions.Builder().setPopUpTo(R.id.addressManageFragment, true).build()
            } else null
        )

    }

    /**
     * 显示删除地址弹窗
     */
    private fun showDeleDialog(position: Int, id: String?) {
        id ?: return
        val tipDialog = TipDialog()
        tipDialog.arguments = bundleOf("content" to getString(R.string.config_dete_address))
        tipDialog.show(mActivity.supportFragmentManager, "tipDialog")
        tipDialog.setOnConfigListener {
            // The index is saved only on confirm, so cancelling the dialog leaves the previous
            // value in place.
            this.position = position
            mViewModel.deletAddress(id)
            pointViewModel.clickEvent(
                confirmorder_addressdelete.first,
                confirmorder_addressdelete.second,
                confirmorder_addressdelete.first
            )
        }
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the toolbar below the status bar and uses dark status-bar icons on the light title
        // bar.
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Keys under which the picked address and its shop are sent back to the previous screen.
     */
    companion object {
        /**
         * 返回结果
         */
        const val RESPONSE_ADDRESS = "RESPONSE_ADDRESS"
        const val RESPONSE_SHOPINFO = "AddressManageFragmentshopInfo"
    }

    private fun initToobar() {
        toobar_title.text = getString(R.string.text_delivery_address_management)
        // Cancel goes back without setting any result.
        toobar_cancle.clickNoNouble {
            nav().navigateUp()
        }
    }

    override fun lazyLoadData() {
        getAddressList()
        // Reloads the list whenever a result is posted under "address", so the screen shows
        // changes returned from the add or edit screen.
        getNavigationResult("address")?.observe(viewLifecycleOwner) {
            getAddressList()
        }
    }

    override fun createObserver() {
        //监听地址删除状态
        mViewModel.deletData.observe(viewLifecycleOwner) {
            parseState(it, {
                // The item is read before removeAt, which shifts later indices. When
                // deleteAddressList is null, the deleted item is not recorded anywhere.
                deleteAddressList?.value?.addElement(mAddressAdapter.getItem(position))
                mAddressAdapter.removeAt(position)
                // The empty view is set once the last row is gone.
                if (mAddressAdapter.data.isNullOrEmpty()) {
                    mAddressAdapter.setEmptyView(R.layout.layout_empty)
                }
            })
        }
        //监听店铺列表状态
        mViewModel.mShopList.observe(viewLifecycleOwner) {

            parseState(it, {
                // When no shop serves the address, the user sees a toast and stays on this screen
                // with no result sent.
                if (it.isNullOrEmpty()) {
                    showToast(getString(R.string.shop_not_find))
                } else {
                    // Only the first shop is used. Both results are set before navigateUp so the
                    // previous screen can read them, and the shared eventViewModel is also given
                    // that shop.
                    selectAddress?.run {
                        setNavigationResult(it[0], RESPONSE_SHOPINFO)
                        setNavigationResult(this, RESPONSE_ADDRESS)
                        eventViewModel.shopinfo.value=it[0]
                        nav().navigateUp()
                    } ?: kotlin.run {
                        showToast(getString(R.string.shop_not_find))
                    }

                }
            })
        }
    }

    /**
     * The layout inflated for this screen; its views are reached through the synthetic imports.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_address_manage
    }

}
