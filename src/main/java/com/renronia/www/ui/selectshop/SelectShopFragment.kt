/*
 * Shows a list of shops near a location, lets the user search, and hands the chosen shop back to
 * the previous screen. lazyLoadData reads the LocationShopBean argument, picks the type and the
 * base location, then calls getShopList. The view model answers through mShopList and
 * mSearchAddress. createObserver sorts each answer so the selected shop comes first and puts it
 * into one of two adapters. Focus on the search field swaps the nearby list for the search list,
 * and search_cancle swaps them back. checkedShop stores the pick in eventViewModel, sets a
 * navigation result and pops the screen.
 */
package com.renronia.www.ui.selectshop

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.adapter.ShopAddressAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.Location
import com.renronia.www.bean.LocationShopBean
import com.renronia.www.bean.ShopBean
import com.renronia.www.databinding.FragmentSelectShopBinding
import com.renronia.www.expand.init
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.hideSoftKeyboard
import com.renronia.www.expand.setNavigationResult
import com.renronia.www.expand.showToast
import com.renronia.www.expand.parseState
import com.renronia.www.utils.CacheUtil
import com.renronia.www.widget.ViewUtils
import com.renronia.www.expand.setNoDoubleOnItemClickListener
import com.renronia.www.expand.setNoDoubleOnItemChildClickListener

import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_select_shop.*

class SelectShopFragment : BaseFragment<SelectShopViewModel, FragmentSelectShopBinding>() {

    companion object {
        /**
         * Result key used when the fragment was opened without a SPECIAL_SHOP_REQUEST argument.
         */
        const val RESPONSE = "SelectAddressFragment"
        /**
         * SPECIAL_SHOP_REQUEST is the argument key for the incoming LocationShopBean. When that
         * argument is present, the pick is returned under SPECIAL_SHOP_RESPONSE instead of
         * RESPONSE.
         */
        const val SPECIAL_SHOP_REQUEST = "SPECIAL_SHOP_REQUEST"
        const val SPECIAL_SHOP_RESPONSE = "SPECIAL_SHOP_RESPONSE"
    }

    // Separate adapters back recycle_view (nearby shops) and search_recycle_view (search results),
    // so each list keeps its own data.
    private val mShopAdapter by lazy { ShopAddressAdapter() }
    private val mSearchShopAdapter by lazy { ShopAddressAdapter() }
    private var addressInfo: Location? = null
    private var shopInfo: ShopBean? = null
    // Comes from the request's type. It is null when no argument was passed, and null then takes
    // every non-0, non-1 branch.
    private var type: Int? = 0
    override fun layoutId() = R.layout.fragment_select_shop


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .statusBarDarkFont(true)
            .init()
    }

    override fun createObserver() {

        // The comparator puts "is the selected shop" ahead of "is not", because false sorts before
        // true in compareValues. For ids [3, 7, 9] with selected id 7, comparing 7 with 3 gives
        // compareValues(false, true) = -1. The result is [7, 3, 9], and the others keep their
        // order because the sort is stable.
        mViewModel.mSearchAddress.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { data ->
                // The currently selected shop goes first
                mSearchShopAdapter.setList(data?.sortedWith { ab1, ab2 ->
                    compareValues(
                        ab2.id == shopInfo?.id,
                        ab1.id == shopInfo?.id
                    )
                })
                // The empty view is set only for a null or empty result, and nothing here removes
                // it.
                if (data.isNullOrEmpty()) {
                    mSearchShopAdapter.setEmptyView(
                        ViewUtils.getEmptyView(
                            requireActivity(),
                            search_recycle_view
                        )
                    )
                }
            })
        })
        mViewModel.mShopList.observe(viewLifecycleOwner, Observer {
            parseState(
                it, { data ->
                    data?.let {
                        // The currently selected shop goes first
                        mShopAdapter.setList(it.sortedWith { ab1, ab2 ->
                            compareValues(
                                ab2.id == shopInfo?.id,
                                ab1.id == shopInfo?.id
                            )
                        })
                        // Both texts get the list size. For example, 4 shops fill the format
                        // string with 4.
                        if (type == 1) {
                            near_shop.text =
                                String.format(
                                    this.getString(R.string.text_near_shop_count_self),
                                    data.size
                                )
                        } else {
                            near_shop.text =
                                String.format(
                                    this.getString(R.string.text_near_shop_count),
                                    data.size
                                )
                        }
                        // Called after setList so the mark lands on the freshly sorted list.
                        mShopAdapter.setSelect(shopInfo)
                    }
                }
            )
        })
    }

    override fun lazyLoadData() {
        val shopRequest = arguments?.getParcelable<LocationShopBean>(SPECIAL_SHOP_REQUEST)
        shopInfo = shopRequest?.shopBean
        type = shopRequest?.type
        // Type 0 takes the address shared through eventViewModel. Any other type, null included,
        // uses the cached current location.
        if (type == 0) {
            addressInfo = eventViewModel.addressInfo.value
        } else {
            addressInfo = CacheUtil.getCurrentLocation()
        }
        // In type 1 the header shows the selected shop's name and falls back to the location
        // title. Other types hide the header.
        if (type == 1) {
            location_address.text = shopInfo?.shopName ?: addressInfo?.title
            near_shop.visibility = View.VISIBLE
        } else {
            location_address.visibility = View.GONE
            near_shop.visibility = View.VISIBLE
        }
        getShopList()
    }

    // Type 1 centres the search on the selected shop's coordinates when one exists, and otherwise
    // on addressInfo; both pass false. Every other type queries around addressInfo and passes
    // true.
    private fun getShopList() {
        if (type == 1) {
            if (shopInfo == null) {
                mViewModel.getLocatorShop(
                    addressInfo?.lng,
                    addressInfo?.lat,
                    addressInfo?.city,
                    false,
                )
            } else {
                mViewModel.getLocatorShop(
                    shopInfo?.longitude,
                    shopInfo?.latitude,
                    shopInfo?.city,
                    false,
                )
            }
        } else {
            mViewModel.getLocatorShop(
                addressInfo?.lng,
                addressInfo?.lat,
                addressInfo?.city,
                true
            )
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        toolbar.setBackgroundColor(Color.WHITE)
        // top_view only takes clicks while the search field has focus in type 1; the focus listener
        // turns clicks on and search_cancle turns them off.
        top_view.isClickable = false
        // The toolbar cancel button leaves without setting any result.
        toobar_cancle.clickNoNouble {
            nav().navigateUp()
        }
        toobar_title.text = getText(R.string.select_shop)
        addEditListener()
        recycle_view.init(
            LinearLayoutManager(requireContext()), mShopAdapter
        )
        search_recycle_view.init(
            LinearLayoutManager(requireContext()), mSearchShopAdapter
        )
        // A row tap in either list picks the shop through checkedShop.
        mShopAdapter.setNoDoubleOnItemClickListener { adapter, _, position ->
            checkedShop(adapter, position)
        }

        mSearchShopAdapter.setNoDoubleOnItemClickListener { adapter, _, position ->
            checkedShop(adapter, position)
        }
        // In any type except 0, a tap returns to the nearby list and reloads around addressInfo,
        // not around the selected shop. getShopList uses the shop when one is set.
        top_view.clickNoNouble {
            if (type == 0)
                return@clickNoNouble
            recycle_view.visibility = View.VISIBLE
            search_recycle_view.visibility = View.GONE
            mViewModel.getLocatorShop(
                addressInfo?.lng,
                addressInfo?.lat,
                addressInfo?.city,
                false
            )
        }
        // Tapping item_detail opens the store detail screen with the row's ShopBean under
        // "storeDetailShopBean". It does not pick the shop.
        mSearchShopAdapter.addChildClickViewIds(R.id.item_detail)
        mSearchShopAdapter.setNoDoubleOnItemChildClickListener { adapter, _, position ->
            nav().navigate(
                R.id.action_mainfragment_to_storeDetailFragment,
                bundleOf("storeDetailShopBean" to adapter.getItem(position) as ShopBean)
            )
        }
        mShopAdapter.addChildClickViewIds(R.id.item_detail)
        mShopAdapter.setNoDoubleOnItemChildClickListener { adapter, _, position ->
            nav().navigate(
                R.id.action_mainfragment_to_storeDetailFragment,
                bundleOf(
                    "storeDetailShopBean" to adapter.getItem(position) as ShopBean
                )
            )
        }
    }

    // The local shopInfo shadows the field, so the field keeps the shop passed in. The result is
    // set before navigateUp, so the previous screen can read it after the pop. The current search
    // text travels with the shop in searchContent.
    private fun checkedShop(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val shopInfo = adapter.getItem(position) as ShopBean
        eventViewModel.shopinfo.value = shopInfo
        val shopParam = LocationShopBean(
            shopBean = shopInfo, searchContent = mViewModel.searchContent.get()
        )
        if (arguments?.getParcelable<LocationShopBean>(SPECIAL_SHOP_REQUEST) != null) {
            setNavigationResult(shopParam, SPECIAL_SHOP_RESPONSE)
        } else {
            setNavigationResult(shopParam, RESPONSE)
        }

        nav().navigateUp()
    }


    private fun addEditListener() {
        select_address_edit.clearFocus()
        // Only IME_ACTION_SEARCH runs a search. Empty text shows a toast and returns true, which
        // consumes the action. A real search passes type == 0 plus the base location, then returns
        // false like every other action.
        select_address_edit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchContent = select_address_edit.text.toString()
                if (searchContent.isEmpty()) {
                    showToast(this.getString(R.string.text_hind_address_search))
                    return@setOnEditorActionListener true
                }
                mViewModel.addressSearch(
                    searchContent,
                    type == 0,
                    addressInfo?.lng,
                    addressInfo?.lat,
                    addressInfo?.city
                )
            }
            false
        }
        // Gaining focus enters search mode: the search list replaces the nearby list. In type 1,
        // top_view becomes a clickable strip showing the current location title, and its tap
        // listener leads back to nearby shops. Losing focus only hides search_cancle, so the lists
        // stay as they are.
        select_address_edit.setOnFocusChangeListener { editText, hasFocus ->
            if (hasFocus) {
                search_cancle.visibility = View.VISIBLE
                recycle_view.visibility = View.GONE
                search_recycle_view.visibility = View.VISIBLE
                if (type == 1) {
                    location_address.text = String.format(
                        this.getString(R.string.text_current_location_address), addressInfo?.title
                    )
                    near_shop.visibility = View.GONE
                    top_view.visibility = View.VISIBLE
                    top_view.isClickable = true
                    top_view.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_e2f6ea))
                } else {
                    top_view.visibility = View.GONE
                }
            } else {
                search_cancle.visibility = View.GONE
            }

        }
        // Clears the query but stays in search mode. search_cancle stays visible so the user can
        // still leave.
        select_address_cancel.clickNoNouble {
            select_address_edit.text.clear()
            search_cancle.visibility = View.VISIBLE
        }
        // Leaves search mode: clears the text and focus, restores the nearby list and makes
        // top_view non-clickable again. In type 1 it also restores the header label and background
        // and reloads through getShopList.
        search_cancle.clickNoNouble {
            select_address_edit.text.clear()
            hideSoftKeyboard(mActivity)
            select_address_edit.clearFocus()
            recycle_view.visibility = View.VISIBLE
            search_recycle_view.visibility = View.GONE
            top_view.visibility = View.VISIBLE
            top_view.isClickable = false
            if (type == 1) {
                location_address.text = shopInfo?.shopName ?: addressInfo?.title
                near_shop.visibility = View.VISIBLE
                top_view.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_f5f5f5))
                getShopList()
            }
        }
    }


}
