/*
 * Runs the main screen: a view pager of tab pages driven by a bottom navigation bar. Bottom-bar
 * taps go to showCurrentFragment, which sends click events and posts a TabIndex to
 * eventViewModel.tabState. The tabState observer then checks the matching menu item and moves the
 * pager, so the shared LiveData, not the tap itself, decides which page shows. Other observers
 * feed user data into a cart query, the cart count into a badge on bottom item 2, and update
 * results into a dialog. lazyLoadData starts the update check and user fetch and records where the
 * cart item sits in the window.
 */
package com.renronia.www.ui.main

import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.RequestViewModel
import com.renronia.www.base.TabIndex
import com.renronia.www.comment.AppData
import com.renronia.www.comment.home_menu_click
import com.renronia.www.comment.login_page_click
import com.renronia.www.comment.menu_home_click
import com.renronia.www.comment.menu_my_click
import com.renronia.www.comment.menu_order_click
import com.renronia.www.comment.menu_shoppingcart__click
import com.renronia.www.comment.my_click
import com.renronia.www.comment.my_menu_click
import com.renronia.www.comment.order_menu_click
import com.renronia.www.comment.shoppingcart_menu_click
import com.renronia.www.databinding.FragmentMainBinding
import com.renronia.www.dialog.VersionUpdataDialog
import com.renronia.www.dialog.dialogmanage.DialogManager
import com.renronia.www.expand.init
import com.renronia.www.expand.initMain
import com.renronia.www.expand.jumpByLogin
import com.renronia.www.expand.parseState
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger
import com.renronia.www.widget.barge.Badge
import com.renronia.www.widget.barge.QBadgeView
import kotlinx.android.synthetic.main.fragment_main.view.*


class MainFragment : BaseFragment<MainViewModel, FragmentMainBinding>() {
    // Created on the first cart count in showCartBage and reused afterwards, so later counts only
    // change its number.
    private var badge: Badge? = null


    // Fragment-scoped request model, used here only for the cart query and its result.
    private val requestModel: RequestViewModel by viewModels()


    override fun layoutId() = R.layout.fragment_main

    override fun initView(savedInstanceState: Bundle?) {
        // The pager is set up before tabState is set, because the tabState observer later calls
        // setCurrentItem on it.
        requireView().mainViewpager.initMain(this)
        // Set synchronously with value, so the start state is Home before any bottom-bar callback
        // can post another tab.
        eventViewModel.tabState.value = TabIndex.HomeTab
        // The callback receives the tapped menu item id, which showCurrentFragment matches against
        // R.id values.
        requireView().mainBottom.init {
            showCurrentFragment(it)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Shares both the hidden flag and the pager's current page index, so observers can tell
        // which page became hidden or visible.
        eventViewModel.viewPageHiddenObserver.postValue(Pair(hidden, mDatabind.mainViewpager.currentItem))
    }


    // Turns a bottom-bar item id into click events and a posted TabIndex; it never moves the pager
    // itself. Each clickEvent call passes the event pair's first value as both its first and third
    // argument.
    private fun showCurrentFragment(index: Int) {
        // Read before any new state is posted, so the events below describe the tab the user is
        // leaving.
        val currentTab = eventViewModel.tabState.value
        when (index) {
            R.id.menu_main -> {
                when (currentTab) {
                    TabIndex.HomeTab -> {

                    }
                    TabIndex.SortTab -> {

                    }
                    TabIndex.CartTab -> {

                    }
                    TabIndex.MineTab -> {

                    }
                    TabIndex.OrderTab -> {
                    }
                    else -> {}
                }

                // The Home item sends the same event whatever tab was current and is not passed
                // through jumpByLogin.
                pointViewModel.clickEvent(menu_home_click.first, menu_home_click.second, menu_home_click.first)
                eventViewModel.tabState.postValue(TabIndex.HomeTab)
            }
            // The event sent depends on the tab being left. For example, tapping this item while
            // on CartTab sends shoppingcart_menu_click, and leaving SortTab itself sends nothing.
            R.id.menu_sort -> {
                when (currentTab) {
                    TabIndex.HomeTab -> {
                        pointViewModel.clickEvent(home_menu_click.first, home_menu_click.second, home_menu_click.first)
                    }
                    TabIndex.SortTab -> {

                    }
                    TabIndex.CartTab -> {
                        pointViewModel.clickEvent(
                            shoppingcart_menu_click.first,
                            shoppingcart_menu_click.second,
                            shoppingcart_menu_click.first
                        )
                    }
                    TabIndex.MineTab -> {
                        pointViewModel.clickEvent(my_menu_click.first, my_menu_click.second, my_menu_click.first)
                    }
                    TabIndex.OrderTab -> {
                        pointViewModel.clickEvent(order_menu_click.first, order_menu_click.second, order_menu_click.first)
                    }
                    else -> {}
                }
                // Sets from on the SortTab value before posting it, so observers of tabState can
                // read that the switch came from this fragment.
                eventViewModel.tabState.postValue(TabIndex.SortTab.apply {
                    from = TabIndex.SortTab.FromType.MainFragment
                })
            }

            R.id.menu_cart -> {
                // Cart, me and order all go through jumpByLogin with two blocks: the first sends
                // the login-page event, tagged with that tab's own enventContent label, plus the
                // menu event; the second posts the tab state.
                jumpByLogin(nav(), {
                    pointViewModel.clickEvent(
                        login_page_click.first,
                        login_page_click.second,
                        login_page_click.first,
                        enventContent = "购物车"
                    )
                    when (currentTab) {
                        TabIndex.HomeTab -> {
                        }
                        TabIndex.SortTab -> {

                        }
                        TabIndex.CartTab -> {

                        }
                        TabIndex.MineTab -> {
                        }
                        else -> {}
                    }
                    pointViewModel.clickEvent(
                        menu_shoppingcart__click.first,
                        menu_shoppingcart__click.second,
                        menu_shoppingcart__click.first
                    )
                }, {
                    eventViewModel.tabState.postValue(TabIndex.CartTab)
                })
            }


            R.id.menu_me ->

                jumpByLogin(nav(), {
                    pointViewModel.clickEvent(
                        login_page_click.first,
                        login_page_click.second,
                        login_page_click.first,
                        enventContent = "我的"
                    )
                    when (currentTab) {
                        TabIndex.HomeTab -> {
                        }
                        TabIndex.SortTab -> {

                        }
                        TabIndex.CartTab -> {

                        }
                        TabIndex.MineTab -> {
                        }
                        else -> {}
                    }
                    pointViewModel.clickEvent(menu_my_click.first, menu_my_click.second, menu_my_click.first)
                }, {
                    eventViewModel.tabState.postValue(TabIndex.MineTab)
                })
            R.id.menu_order ->
                jumpByLogin(nav(), {
                    pointViewModel.clickEvent(
                        login_page_click.first,
                        login_page_click.second,
                        login_page_click.first,
                        enventContent = "订单"
                    )
                    when (currentTab) {
                        TabIndex.HomeTab -> {
                        }
                        TabIndex.SortTab -> {

                        }
                        TabIndex.CartTab -> {

                        }
                        TabIndex.MineTab -> {
                        }
                        else -> {}
                    }
                    pointViewModel.clickEvent(menu_order_click.first, menu_order_click.second, menu_order_click.first)
                }, {
                    eventViewModel.tabState.postValue(TabIndex.OrderTab)
                })
        }
    }

    // The badge is attached to bottom item 2, the cart item, matching pager page 2 in
    // observerTabState.
    private fun showCartBage(number: Int) {
        if (badge == null) {
            badge = QBadgeView(mActivity)
                .setGravityOffset(12f, 2f, true)
                .setBadgeBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_ff5400))
                .bindTarget(requireView().mainBottom.getBottomNavigationItemView(2))
        }
        badge?.setBadgeNumber(number)

    }

    // Maps each TabIndex to a bottom item and pager page: Home 0, Sort 1, Cart 2, Order 3, Mine 4.
    // setCurrentItem passes false, so the switch happens without a scroll animation.
    private fun observerTabState(tab: TabIndex) {
        if (tab == TabIndex.HomeTab) {
            requireView().mainBottom.menu.getItem(0)?.isChecked = true
            requireView().mainViewpager.setCurrentItem(0, false)
        } else if (tab == TabIndex.SortTab) {
            requireView().mainBottom.menu.getItem(1)?.isChecked = true
            requireView().mainViewpager.setCurrentItem(1, false)
        } else if (tab == TabIndex.CartTab) {
            // Cart and Order select their page only inside jumpByLogin, while Home, Sort and Mine
            // select theirs directly.
            jumpByLogin(nav()) {
                requireView().mainBottom.menu.getItem(2)?.isChecked = true
                requireView().mainViewpager.setCurrentItem(2, false)
            }
        } else if (tab == TabIndex.MineTab) {
            // Mine sends my_click whenever it becomes the tab state, including when the state is
            // posted from outside this fragment.
            pointViewModel.clickEvent(my_click.first, my_click.second, my_click.first)
            requireView().mainBottom.menu.getItem(4)?.isChecked = true
            requireView().mainViewpager.setCurrentItem(4, false)
        } else if (tab == TabIndex.OrderTab) {
            jumpByLogin(nav()) {
                requireView().mainBottom.menu.getItem(3)?.isChecked = true
                requireView().mainViewpager.setCurrentItem(3, false)
            }
        }
    }

    override fun createObserver() {
        // Every tab switch, whether from a tap here or from another screen posting tabState, goes
        // through this observer.
        eventViewModel.tabState.observe(viewLifecycleOwner, Observer {
            observerTabState(it)
        })
        // The cart count comes from cartData further down, so this badge follows every successful
        // cart query.
        eventViewModel.cartCount.observe(viewLifecycleOwner, Observer {
            showCartBage(it)
        })
        // A successful user result is cached first, then shared as userinfo, then used to request
        // the cart, so the badge is refreshed after each user load.
        shareViewModel.userData.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                CacheUtil.setUser(it)
                shareViewModel.userinfo.postValue(it)
                requestModel.queryCartMessage()

            }, {
                // A failed user load is only logged, so the cached user and the cart badge keep
                // their earlier values.
                Logger.d("exce = " + it.errorMsg + "--" + it.errCode)
            })
        })
        eventViewModel.userChange.observe(viewLifecycleOwner, Observer {
            // Only a true value triggers a reload; false and null are ignored.
            if (it == false) return@Observer
            // Reloads with the cached user's id, which is null when no user is cached.
            shareViewModel.getUserInfo(CacheUtil.getUser()?.id)
        })
        requestModel.cartData.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                it?.let {
                    // Written with value on the main thread, which directly re-runs the cartCount
                    // observer above.
                    eventViewModel.cartCount.value = it.count


                }
            })
        })

        mViewModel.upgradeData.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                // A dialog is shown only when method is "remind" or "force"; a null result or any
                // other method shows nothing.
                if (it != null && (it.method == "remind" || it.method == "force")) {
                    val dialog = VersionUpdataDialog().apply {
                        val bundle = Bundle().apply {
                            // The result is passed under the key "updata", which
                            // VersionUpdataDialog reads from its arguments.
                            putParcelable("updata", it)
                        }
                        arguments = bundle
                    }
                    // Queued through DialogManager at LEVEL_1 on the child fragment manager, not
                    // shown directly.
                    DialogManager.addDialog(dialog, DialogManager.LEVEL_1, childFragmentManager)
                }
            })
        })
    }

    override fun lazyLoadData() {
        // The update check runs on every lazy load, while the user fetch below runs only when
        // CacheUtil reports a login.
        mViewModel.checkUpdate()
        if (CacheUtil.isLogin()) {
            shareViewModel.getUserInfo(CacheUtil.getUser()?.id)
        }
        // Item 2 is the cart item, the same view the badge is bound to.
        val itemView = requireView().mainBottom.getBottomNavigationItemView(2)
        // Record the item's window position once it has been laid out
        itemView?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed on its first call, so the position is recorded once; returning true lets
                // that first draw go ahead.
                itemView.viewTreeObserver.removeOnPreDrawListener(this)
                val location = IntArray(2)
                itemView.getLocationInWindow(location)
                // Stored together with the view itself in AppData, so other code can read the cart
                // item's window position and view.
                AppData.cartViewLocation = location
                AppData.windowView = itemView
                return true
            }
        })
        val location = IntArray(2)
        itemView.getLocationInWindow(location)
    }


}
