/*
 * Maps the app's data-binding layouts to their binding classes and answers the reverse lookups the
 * binding runtime asks for. A layout resource id is first turned into a small internal number (1
 * to 62) through a static sparse table. getDataBinder then checks the root view's tag and builds
 * the matching binding class. The internal number picks one of two switch methods, holding 50 and
 * 12 cases. Two lazily built holder classes turn a root tag string back into a layout id and a
 * binding property id into its name. collectDependencies lists the extra mapper whose layouts this
 * one does not handle.
 */
package com.renronia.www;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.databinding.ActivityGuideBindingImpl;
import com.renronia.www.databinding.ActivityLoginBindingImpl;
import com.renronia.www.databinding.ActivityMainBindingImpl;
import com.renronia.www.databinding.ActivityTestBindingImpl;
import com.renronia.www.databinding.ActivityWxentryBindingImpl;
import com.renronia.www.databinding.AdapterBottomMapListBindingImpl;
import com.renronia.www.databinding.AdapterCarInvalidListItemBindingImpl;
import com.renronia.www.databinding.AdapterCarListItemBindingImpl;
import com.renronia.www.databinding.AdapterConfirmHorizontalBindingImpl;
import com.renronia.www.databinding.AdapterItemBottomMapTextBindingImpl;
import com.renronia.www.databinding.AdapterMenuHotBindingImpl;
import com.renronia.www.databinding.AdapterSortHomeBindingImpl;
import com.renronia.www.databinding.AdapterSortMenuBindingImpl;
import com.renronia.www.databinding.AdapterSortTextBindingImpl;
import com.renronia.www.databinding.AdapterTimeDialogDayBindingImpl;
import com.renronia.www.databinding.AdapterTimeDialogTimeDateBindingImpl;
import com.renronia.www.databinding.FragmentAddAddressBindingImpl;
import com.renronia.www.databinding.FragmentAddressManageBindingImpl;
import com.renronia.www.databinding.FragmentApplyRefundBindingImpl;
import com.renronia.www.databinding.FragmentBindPhoneBindingImpl;
import com.renronia.www.databinding.FragmentCartBindingImpl;
import com.renronia.www.databinding.FragmentConfirmOrderBindingImpl;
import com.renronia.www.databinding.FragmentCouponChildListBindingImpl;
import com.renronia.www.databinding.FragmentCouponListBindingImpl;
import com.renronia.www.databinding.FragmentCouponListMyBindingImpl;
import com.renronia.www.databinding.FragmentEnvelopBindingImpl;
import com.renronia.www.databinding.FragmentGoodsDetailBindingImpl;
import com.renronia.www.databinding.FragmentHome2BindingImpl;
import com.renronia.www.databinding.FragmentHomeBindingImpl;
import com.renronia.www.databinding.FragmentHomeListBindingImpl;
import com.renronia.www.databinding.FragmentListChilderBindingImpl;
import com.renronia.www.databinding.FragmentListCityBindingImpl;
import com.renronia.www.databinding.FragmentLoginBindingImpl;
import com.renronia.www.databinding.FragmentMainBindingImpl;
import com.renronia.www.databinding.FragmentMineBindingImpl;
import com.renronia.www.databinding.FragmentMyInfoBindingImpl;
import com.renronia.www.databinding.FragmentNearbyBindingImpl;
import com.renronia.www.databinding.FragmentOrderBindingImpl;
import com.renronia.www.databinding.FragmentOrderDetailBindingImpl;
import com.renronia.www.databinding.FragmentRechargeBindingImpl;
import com.renronia.www.databinding.FragmentRedeemBindingImpl;
import com.renronia.www.databinding.FragmentRefundBindingImpl;
import com.renronia.www.databinding.FragmentRefundDetailBindingImpl;
import com.renronia.www.databinding.FragmentRemarkBindingImpl;
import com.renronia.www.databinding.FragmentResetPasswordBindingImpl;
import com.renronia.www.databinding.FragmentSafeCenterBindingImpl;
import com.renronia.www.databinding.FragmentSearchAddressBindingImpl;
import com.renronia.www.databinding.FragmentSearchBindingImpl;
import com.renronia.www.databinding.FragmentSelectAddressBindingImpl;
import com.renronia.www.databinding.FragmentSelectCouponBindingImpl;
import com.renronia.www.databinding.FragmentSelectShopBindingImpl;
import com.renronia.www.databinding.FragmentSettingBindingImpl;
import com.renronia.www.databinding.FragmentShopDetailBindingImpl;
import com.renronia.www.databinding.FragmentSort2BindingImpl;
import com.renronia.www.databinding.FragmentSortBindingImpl;
import com.renronia.www.databinding.FragmentSortListBindingImpl;
import com.renronia.www.databinding.FragmentSortMealBindingImpl;
import com.renronia.www.databinding.FragmentStoreDetailBindingImpl;
import com.renronia.www.databinding.FragmentTestBindingImpl;
import com.renronia.www.databinding.FragmentWebviewBindingImpl;
import com.renronia.www.databinding.FramentGoodsListBindingImpl;
import com.renronia.www.databinding.FramentRefundListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless apart from the static lookup tables, which are filled once during class or holder
 * initialization and only read afterwards, so one instance can serve every call. Each lookup
 * method returns 0 or null for input it does not know rather than throwing. The binding methods
 * throw only when a known layout is handed a view whose tag is missing or does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * 0 can mean "not one of ours". The numbers run without gaps up to 62, following the character
   * order of the layout names. That is why fragment_home2 (29) comes before fragment_home_list
   * (30): '2' sorts below '_'.
   */
  private static final int LAYOUT_ACTIVITYGUIDE = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYTEST = 4;

  private static final int LAYOUT_ACTIVITYWXENTRY = 5;

  private static final int LAYOUT_ADAPTERBOTTOMMAPLIST = 6;

  private static final int LAYOUT_ADAPTERCARINVALIDLISTITEM = 7;

  private static final int LAYOUT_ADAPTERCARLISTITEM = 8;

  private static final int LAYOUT_ADAPTERCONFIRMHORIZONTAL = 9;

  private static final int LAYOUT_ADAPTERITEMBOTTOMMAPTEXT = 10;

  private static final int LAYOUT_ADAPTERMENUHOT = 11;

  private static final int LAYOUT_ADAPTERSORTHOME = 12;

  private static final int LAYOUT_ADAPTERSORTMENU = 13;

  private static final int LAYOUT_ADAPTERSORTTEXT = 14;

  private static final int LAYOUT_ADAPTERTIMEDIALOGDAY = 15;

  private static final int LAYOUT_ADAPTERTIMEDIALOGTIMEDATE = 16;

  private static final int LAYOUT_FRAGMENTADDADDRESS = 17;

  private static final int LAYOUT_FRAGMENTADDRESSMANAGE = 18;

  private static final int LAYOUT_FRAGMENTAPPLYREFUND = 19;

  private static final int LAYOUT_FRAGMENTBINDPHONE = 20;

  private static final int LAYOUT_FRAGMENTCART = 21;

  private static final int LAYOUT_FRAGMENTCONFIRMORDER = 22;

  private static final int LAYOUT_FRAGMENTCOUPONCHILDLIST = 23;

  private static final int LAYOUT_FRAGMENTCOUPONLIST = 24;

  private static final int LAYOUT_FRAGMENTCOUPONLISTMY = 25;

  private static final int LAYOUT_FRAGMENTENVELOP = 26;

  private static final int LAYOUT_FRAGMENTGOODSDETAIL = 27;

  /**
   * fragment_home, fragment_home2 and fragment_home_list are three separate layouts with three
   * separate binding classes; their numbers differ only by position in the sorted list.
   */
  private static final int LAYOUT_FRAGMENTHOME = 28;

  private static final int LAYOUT_FRAGMENTHOME2 = 29;

  private static final int LAYOUT_FRAGMENTHOMELIST = 30;

  private static final int LAYOUT_FRAGMENTLISTCHILDER = 31;

  private static final int LAYOUT_FRAGMENTLISTCITY = 32;

  private static final int LAYOUT_FRAGMENTLOGIN = 33;

  private static final int LAYOUT_FRAGMENTMAIN = 34;

  private static final int LAYOUT_FRAGMENTMINE = 35;

  private static final int LAYOUT_FRAGMENTMYINFO = 36;

  private static final int LAYOUT_FRAGMENTNEARBY = 37;

  private static final int LAYOUT_FRAGMENTORDER = 38;

  private static final int LAYOUT_FRAGMENTORDERDETAIL = 39;

  private static final int LAYOUT_FRAGMENTRECHARGE = 40;

  private static final int LAYOUT_FRAGMENTREDEEM = 41;

  private static final int LAYOUT_FRAGMENTREFUND = 42;

  private static final int LAYOUT_FRAGMENTREFUNDDETAIL = 43;

  private static final int LAYOUT_FRAGMENTREMARK = 44;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 45;

  private static final int LAYOUT_FRAGMENTSAFECENTER = 46;

  private static final int LAYOUT_FRAGMENTSEARCH = 47;

  private static final int LAYOUT_FRAGMENTSEARCHADDRESS = 48;

  private static final int LAYOUT_FRAGMENTSELECTADDRESS = 49;

  private static final int LAYOUT_FRAGMENTSELECTCOUPON = 50;

  private static final int LAYOUT_FRAGMENTSELECTSHOP = 51;

  private static final int LAYOUT_FRAGMENTSETTING = 52;

  private static final int LAYOUT_FRAGMENTSHOPDETAIL = 53;

  /**
   * fragment_sort, fragment_sort2 and fragment_sort_list follow the same ordering as the home
   * group: the name ending in "2" is numbered before the one continuing with an underscore.
   */
  private static final int LAYOUT_FRAGMENTSORT = 54;

  private static final int LAYOUT_FRAGMENTSORT2 = 55;

  private static final int LAYOUT_FRAGMENTSORTLIST = 56;

  private static final int LAYOUT_FRAGMENTSORTMEAL = 57;

  private static final int LAYOUT_FRAGMENTSTOREDETAIL = 58;

  /**
   * Numbers 51 to 62 (fragment_select_shop through frament_refund_list) fall in the second
   * dispatch block. A layout whose number crosses 50 after renumbering must have its case moved
   * between the two switch methods.
   */
  private static final int LAYOUT_FRAGMENTTEST = 59;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 60;

  /**
   * The last two numbers use the "frament_" prefix exactly as the layout resources are named, so
   * the tag strings and R.layout fields further down carry the same spelling.
   */
  private static final int LAYOUT_FRAMENTGOODSLIST = 61;

  private static final int LAYOUT_FRAMENTREFUNDLIST = 62;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. The initial capacity
   * of 62 equals the number of put calls below, so the array needs no growth during static
   * initialization.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(62);

  static {
    // Each layout gets exactly one entry, and insertion order has no effect on a SparseIntArray.
    // Any layout id absent here makes getDataBinder return null, because get yields 0 and fails
    // the "> 0" test.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wxentry, LAYOUT_ACTIVITYWXENTRY);
    // The adapter_* layouts get bindings through the same path as activities and fragments; the
    // mapper treats every layout alike, whatever its role.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_bottom_map_list, LAYOUT_ADAPTERBOTTOMMAPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_car_invalid_list_item, LAYOUT_ADAPTERCARINVALIDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_car_list_item, LAYOUT_ADAPTERCARLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_confirm_horizontal, LAYOUT_ADAPTERCONFIRMHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_bottom_map_text, LAYOUT_ADAPTERITEMBOTTOMMAPTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_menu_hot, LAYOUT_ADAPTERMENUHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_sort_home, LAYOUT_ADAPTERSORTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_sort_menu, LAYOUT_ADAPTERSORTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_sort_text, LAYOUT_ADAPTERSORTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_time_dialog_day, LAYOUT_ADAPTERTIMEDIALOGDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_time_dialog_time_date, LAYOUT_ADAPTERTIMEDIALOGTIMEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_address, LAYOUT_FRAGMENTADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_manage, LAYOUT_FRAGMENTADDRESSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_refund, LAYOUT_FRAGMENTAPPLYREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_phone, LAYOUT_FRAGMENTBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart, LAYOUT_FRAGMENTCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_order, LAYOUT_FRAGMENTCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_child_list, LAYOUT_FRAGMENTCOUPONCHILDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_list, LAYOUT_FRAGMENTCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_list_my, LAYOUT_FRAGMENTCOUPONLISTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_envelop, LAYOUT_FRAGMENTENVELOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_detail, LAYOUT_FRAGMENTGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home2, LAYOUT_FRAGMENTHOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_list, LAYOUT_FRAGMENTHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_childer, LAYOUT_FRAGMENTLISTCHILDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_city, LAYOUT_FRAGMENTLISTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_info, LAYOUT_FRAGMENTMYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nearby, LAYOUT_FRAGMENTNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge, LAYOUT_FRAGMENTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_redeem, LAYOUT_FRAGMENTREDEEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refund, LAYOUT_FRAGMENTREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refund_detail, LAYOUT_FRAGMENTREFUNDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remark, LAYOUT_FRAGMENTREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_safe_center, LAYOUT_FRAGMENTSAFECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_address, LAYOUT_FRAGMENTSEARCHADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_address, LAYOUT_FRAGMENTSELECTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_coupon, LAYOUT_FRAGMENTSELECTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_shop, LAYOUT_FRAGMENTSELECTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_detail, LAYOUT_FRAGMENTSHOPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sort, LAYOUT_FRAGMENTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sort2, LAYOUT_FRAGMENTSORT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sort_list, LAYOUT_FRAGMENTSORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sort_meal, LAYOUT_FRAGMENTSORTMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_detail, LAYOUT_FRAGMENTSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    // Last entry; the table then holds 62 keys, matching the 62 constants and the 62 cases split
    // across the two switch methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_goods_list, LAYOUT_FRAMENTGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_refund_list, LAYOUT_FRAMENTREFUNDLIST);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. The caller has already checked that the tag
   * is non-null. For each case, the expected root tag is compared against the view's tag. A match
   * constructs the binding with the given component and view; a mismatch throws with the received
   * tag in the message.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case block either returns or throws, so control never falls from one case into the
    // next. Numbers 51 and above match no case here and reach the final return null.
    switch(internalId) {
      case  LAYOUT_ACTIVITYGUIDE: {
        // Calling equals on the string literal means a non-String or null tag simply compares
        // false instead of failing. Only the "_0" form of the tag is accepted, so this layout has
        // a single tag string.
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        // Reached when the view was inflated from a different layout, or its root tag was changed
        // after inflation. For example, a view tagged "layout/activity_login_0" passed with the
        // activity_guide id ends here.
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWXENTRY: {
        if ("layout/activity_wxentry_0".equals(tag)) {
          return new ActivityWxentryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wxentry is invalid. Received: " + tag);
      }
      // First adapter layout case; like every other case it needs the tag string built from its
      // own layout name, so the same view cannot pass for two layouts.
      case  LAYOUT_ADAPTERBOTTOMMAPLIST: {
        if ("layout/adapter_bottom_map_list_0".equals(tag)) {
          return new AdapterBottomMapListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_bottom_map_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCARINVALIDLISTITEM: {
        if ("layout/adapter_car_invalid_list_item_0".equals(tag)) {
          return new AdapterCarInvalidListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_car_invalid_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCARLISTITEM: {
        if ("layout/adapter_car_list_item_0".equals(tag)) {
          return new AdapterCarListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_car_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCONFIRMHORIZONTAL: {
        if ("layout/adapter_confirm_horizontal_0".equals(tag)) {
          return new AdapterConfirmHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_confirm_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERITEMBOTTOMMAPTEXT: {
        if ("layout/adapter_item_bottom_map_text_0".equals(tag)) {
          return new AdapterItemBottomMapTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_bottom_map_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMENUHOT: {
        if ("layout/adapter_menu_hot_0".equals(tag)) {
          return new AdapterMenuHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_menu_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSORTHOME: {
        if ("layout/adapter_sort_home_0".equals(tag)) {
          return new AdapterSortHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_sort_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSORTMENU: {
        if ("layout/adapter_sort_menu_0".equals(tag)) {
          return new AdapterSortMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_sort_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSORTTEXT: {
        if ("layout/adapter_sort_text_0".equals(tag)) {
          return new AdapterSortTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_sort_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTIMEDIALOGDAY: {
        if ("layout/adapter_time_dialog_day_0".equals(tag)) {
          return new AdapterTimeDialogDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_time_dialog_day is invalid. Received: " + tag);
      }
      // adapter_time_dialog_time_date and adapter_time_dialog_day are distinct layouts; their tag
      // strings differ, so each case rejects the other's views.
      case  LAYOUT_ADAPTERTIMEDIALOGTIMEDATE: {
        if ("layout/adapter_time_dialog_time_date_0".equals(tag)) {
          return new AdapterTimeDialogTimeDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_time_dialog_time_date is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDADDRESS: {
        if ("layout/fragment_add_address_0".equals(tag)) {
          return new FragmentAddAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSMANAGE: {
        if ("layout/fragment_address_manage_0".equals(tag)) {
          return new FragmentAddressManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLYREFUND: {
        if ("layout/fragment_apply_refund_0".equals(tag)) {
          return new FragmentApplyRefundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply_refund is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDPHONE: {
        if ("layout/fragment_bind_phone_0".equals(tag)) {
          return new FragmentBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCART: {
        if ("layout/fragment_cart_0".equals(tag)) {
          return new FragmentCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMORDER: {
        if ("layout/fragment_confirm_order_0".equals(tag)) {
          return new FragmentConfirmOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUPONCHILDLIST: {
        if ("layout/fragment_coupon_child_list_0".equals(tag)) {
          return new FragmentCouponChildListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_child_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUPONLIST: {
        if ("layout/fragment_coupon_list_0".equals(tag)) {
          return new FragmentCouponListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUPONLISTMY: {
        if ("layout/fragment_coupon_list_my_0".equals(tag)) {
          return new FragmentCouponListMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_list_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENVELOP: {
        if ("layout/fragment_envelop_0".equals(tag)) {
          return new FragmentEnvelopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_envelop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOODSDETAIL: {
        if ("layout/fragment_goods_detail_0".equals(tag)) {
          return new FragmentGoodsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_detail is invalid. Received: " + tag);
      }
      // Exact string comparison separates fragment_home from fragment_home2 and
      // fragment_home_list; a tag "layout/fragment_home2_0" fails here and passes only in the next
      // case.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME2: {
        if ("layout/fragment_home2_0".equals(tag)) {
          return new FragmentHome2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMELIST: {
        if ("layout/fragment_home_list_0".equals(tag)) {
          return new FragmentHomeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTCHILDER: {
        if ("layout/fragment_list_childer_0".equals(tag)) {
          return new FragmentListChilderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_childer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTCITY: {
        if ("layout/fragment_list_city_0".equals(tag)) {
          return new FragmentListCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYINFO: {
        if ("layout/fragment_my_info_0".equals(tag)) {
          return new FragmentMyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEARBY: {
        if ("layout/fragment_nearby_0".equals(tag)) {
          return new FragmentNearbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDER: {
        if ("layout/fragment_order_0".equals(tag)) {
          return new FragmentOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERDETAIL: {
        if ("layout/fragment_order_detail_0".equals(tag)) {
          return new FragmentOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECHARGE: {
        if ("layout/fragment_recharge_0".equals(tag)) {
          return new FragmentRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDEEM: {
        if ("layout/fragment_redeem_0".equals(tag)) {
          return new FragmentRedeemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redeem is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFUND: {
        if ("layout/fragment_refund_0".equals(tag)) {
          return new FragmentRefundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refund is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFUNDDETAIL: {
        if ("layout/fragment_refund_detail_0".equals(tag)) {
          return new FragmentRefundDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refund_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREMARK: {
        if ("layout/fragment_remark_0".equals(tag)) {
          return new FragmentRemarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remark is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if ("layout/fragment_reset_password_0".equals(tag)) {
          return new FragmentResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAFECENTER: {
        if ("layout/fragment_safe_center_0".equals(tag)) {
          return new FragmentSafeCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_safe_center is invalid. Received: " + tag);
      }
      // fragment_search (47) and fragment_search_address (48) are kept apart only by their full
      // tag strings, not by a prefix check.
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHADDRESS: {
        if ("layout/fragment_search_address_0".equals(tag)) {
          return new FragmentSearchAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTADDRESS: {
        if ("layout/fragment_select_address_0".equals(tag)) {
          return new FragmentSelectAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_address is invalid. Received: " + tag);
      }
      // Number 50, the last case this method handles; (50 - 1) / 50 is 0 in getDataBinder, so it
      // is routed here and not to the second method.
      case  LAYOUT_FRAGMENTSELECTCOUPON: {
        if ("layout/fragment_select_coupon_0".equals(tag)) {
          return new FragmentSelectCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_coupon is invalid. Received: " + tag);
      }
    }
    // Returned only for a number with no case in this block; getDataBinder routes only 1 to 50
    // here, so in practice every call returns a binding or throws.
    return null;
  }

  /**
   * Second dispatch block, for internal numbers 51 to 62. Same contract as the first: return the
   * matching binding when the tag matches, throw when it does not, and return null when no case
   * matches.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 51: (51 - 1) / 50 is 1, so this is the first number getDataBinder sends to this
      // method.
      case  LAYOUT_FRAGMENTSELECTSHOP: {
        if ("layout/fragment_select_shop_0".equals(tag)) {
          return new FragmentSelectShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPDETAIL: {
        if ("layout/fragment_shop_detail_0".equals(tag)) {
          return new FragmentShopDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSORT: {
        if ("layout/fragment_sort_0".equals(tag)) {
          return new FragmentSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sort is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSORT2: {
        if ("layout/fragment_sort2_0".equals(tag)) {
          return new FragmentSort2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sort2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSORTLIST: {
        if ("layout/fragment_sort_list_0".equals(tag)) {
          return new FragmentSortListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sort_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSORTMEAL: {
        if ("layout/fragment_sort_meal_0".equals(tag)) {
          return new FragmentSortMealBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sort_meal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOREDETAIL: {
        if ("layout/fragment_store_detail_0".equals(tag)) {
          return new FragmentStoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEST: {
        if ("layout/fragment_test_0".equals(tag)) {
          return new FragmentTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new FragmentWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      // Tag and layout name both keep the "frament_" spelling; writing "fragment_goods_list_0"
      // here would make every inflated view of this layout fail the check.
      case  LAYOUT_FRAMENTGOODSLIST: {
        if ("layout/frament_goods_list_0".equals(tag)) {
          return new FramentGoodsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frament_goods_list is invalid. Received: " + tag);
      }
      // Number 62, the highest in use; (62 - 1) / 50 is 1, and block 1 could hold numbers up to
      // 100 before a third method would be needed.
      case  LAYOUT_FRAMENTREFUNDLIST: {
        if ("layout/frament_refund_list_0".equals(tag)) {
          return new FramentRefundListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frament_refund_list is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers with no case here; getDataBinder routes only 51 to 62 to this
    // method.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. The layout id is translated to an internal
   * number, and the root tag must be present. Returns null for a layout outside the table, so a
   * caller can read that as "not handled by this mapper".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 comes back for any id not put in the static table, including ids from other modules or
    // plain layouts without data binding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so both switch methods compare against the same
      // object.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error rather than a null result. A null
      // return would look like "unknown layout", while here the layout is known and the view is
      // wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Picks the switch method in blocks of 50. The minus one turns the 1-based numbers into
      // 0-based ones. For example, 1 to 50 give 0 (first method), 51 gives 50 / 50 = 1 and 62
      // gives 61 / 50 = 1 (second method). Without the subtraction, number 50 would land in block
      // 1, which has no case for it.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for ids not in the table, and for a block index other than 0 or 1, which the current
    // numbering cannot produce.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views. It checks the first view's tag for a
   * known layout, but no case builds a binding. As written it returns null or throws, never a
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method; only a positive number leads to the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every non-throwing path ends here with null, whether the layout is known or not.
    return null;
  }

  /**
   * Inverse of the tag check: turns a root tag string such as "layout/fragment_cart_0" back into
   * its R.layout id. Returns 0 for a null tag or any string not in the table, matching the 0 used
   * elsewhere for "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup so a null tag gives 0 at once, and getLayoutId never looks up
    // a null key.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its static initializer, so the string table
    // is built only when a tag lookup is first needed, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null from HashMap.get, which is mapped to 0 here rather than being
    // unboxed, which would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding property id from InnerBrLookup. An id outside 0 to 12
   * gives null, since SparseArray.get returns null for a missing key; there is no 0 or "" fallback
   * as in getLayoutId.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, the first call here runs InnerBrLookup's static initializer.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances and returns a fresh list. (BRVAH ships no
    // com.chad.library.DataBinderMapperImpl, so only the adapters mapper is listed.)
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper is constructed on each call; this mapper keeps no reference to it
    // or to the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The list goes to the caller, so changes to it do not affect later calls, which build their
    // own.
    return result;
  }

  /**
   * Holds the binding property id table in a nested class so it is filled on first use of sKeys.
   * Ids run from 0 to 12 without gaps; after the entry at 0, names follow alphabetical order.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 13 matches the thirteen put calls, ids 0 through 12.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 carries the name "_all", listed before the named properties, which start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "canPay");
      sKeys.put(2, "editContent");
      sKeys.put(3, "historyList");
      sKeys.put(4, "isSelfPay");
      sKeys.put(5, "item");
      sKeys.put(6, "itemVo");
      sKeys.put(7, "remarkHistory");
      sKeys.put(8, "shopBean");
      sKeys.put(9, "usedCoupon");
      sKeys.put(10, "view");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "vm");
    }
  }

  /**
   * String-to-layout-id table used only by getLayoutId, built on first access. Every key is one of
   * the tag strings the switch methods accept, so a tag that passes a case check also resolves
   * here to the same layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full root tag strings including the "layout/" prefix and "_0" suffix; a tag without
     * them gets 0 from getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(62);

    static {
      // Values are written with the fully qualified R class, and they are the same R.layout ids
      // used as keys in INTERNAL_LAYOUT_ID_LOOKUP. A round trip (tag to layout id, then layout id
      // to internal number) therefore reaches the right switch case.
      sKeys.put("layout/activity_guide_0", com.renronia.www.R.layout.activity_guide);
      sKeys.put("layout/activity_login_0", com.renronia.www.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.renronia.www.R.layout.activity_main);
      sKeys.put("layout/activity_test_0", com.renronia.www.R.layout.activity_test);
      sKeys.put("layout/activity_wxentry_0", com.renronia.www.R.layout.activity_wxentry);
      sKeys.put("layout/adapter_bottom_map_list_0", com.renronia.www.R.layout.adapter_bottom_map_list);
      sKeys.put("layout/adapter_car_invalid_list_item_0", com.renronia.www.R.layout.adapter_car_invalid_list_item);
      sKeys.put("layout/adapter_car_list_item_0", com.renronia.www.R.layout.adapter_car_list_item);
      sKeys.put("layout/adapter_confirm_horizontal_0", com.renronia.www.R.layout.adapter_confirm_horizontal);
      sKeys.put("layout/adapter_item_bottom_map_text_0", com.renronia.www.R.layout.adapter_item_bottom_map_text);
      sKeys.put("layout/adapter_menu_hot_0", com.renronia.www.R.layout.adapter_menu_hot);
      sKeys.put("layout/adapter_sort_home_0", com.renronia.www.R.layout.adapter_sort_home);
      sKeys.put("layout/adapter_sort_menu_0", com.renronia.www.R.layout.adapter_sort_menu);
      sKeys.put("layout/adapter_sort_text_0", com.renronia.www.R.layout.adapter_sort_text);
      sKeys.put("layout/adapter_time_dialog_day_0", com.renronia.www.R.layout.adapter_time_dialog_day);
      sKeys.put("layout/adapter_time_dialog_time_date_0", com.renronia.www.R.layout.adapter_time_dialog_time_date);
      sKeys.put("layout/fragment_add_address_0", com.renronia.www.R.layout.fragment_add_address);
      sKeys.put("layout/fragment_address_manage_0", com.renronia.www.R.layout.fragment_address_manage);
      sKeys.put("layout/fragment_apply_refund_0", com.renronia.www.R.layout.fragment_apply_refund);
      sKeys.put("layout/fragment_bind_phone_0", com.renronia.www.R.layout.fragment_bind_phone);
      sKeys.put("layout/fragment_cart_0", com.renronia.www.R.layout.fragment_cart);
      sKeys.put("layout/fragment_confirm_order_0", com.renronia.www.R.layout.fragment_confirm_order);
      sKeys.put("layout/fragment_coupon_child_list_0", com.renronia.www.R.layout.fragment_coupon_child_list);
      sKeys.put("layout/fragment_coupon_list_0", com.renronia.www.R.layout.fragment_coupon_list);
      sKeys.put("layout/fragment_coupon_list_my_0", com.renronia.www.R.layout.fragment_coupon_list_my);
      sKeys.put("layout/fragment_envelop_0", com.renronia.www.R.layout.fragment_envelop);
      sKeys.put("layout/fragment_goods_detail_0", com.renronia.www.R.layout.fragment_goods_detail);
      sKeys.put("layout/fragment_home_0", com.renronia.www.R.layout.fragment_home);
      // "layout/fragment_home2_0" and "layout/fragment_home_0" are distinct keys, so each resolves
      // to its own layout with no prefix ambiguity.
      sKeys.put("layout/fragment_home2_0", com.renronia.www.R.layout.fragment_home2);
      sKeys.put("layout/fragment_home_list_0", com.renronia.www.R.layout.fragment_home_list);
      sKeys.put("layout/fragment_list_childer_0", com.renronia.www.R.layout.fragment_list_childer);
      sKeys.put("layout/fragment_list_city_0", com.renronia.www.R.layout.fragment_list_city);
      sKeys.put("layout/fragment_login_0", com.renronia.www.R.layout.fragment_login);
      sKeys.put("layout/fragment_main_0", com.renronia.www.R.layout.fragment_main);
      sKeys.put("layout/fragment_mine_0", com.renronia.www.R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_info_0", com.renronia.www.R.layout.fragment_my_info);
      sKeys.put("layout/fragment_nearby_0", com.renronia.www.R.layout.fragment_nearby);
      sKeys.put("layout/fragment_order_0", com.renronia.www.R.layout.fragment_order);
      sKeys.put("layout/fragment_order_detail_0", com.renronia.www.R.layout.fragment_order_detail);
      sKeys.put("layout/fragment_recharge_0", com.renronia.www.R.layout.fragment_recharge);
      sKeys.put("layout/fragment_redeem_0", com.renronia.www.R.layout.fragment_redeem);
      sKeys.put("layout/fragment_refund_0", com.renronia.www.R.layout.fragment_refund);
      sKeys.put("layout/fragment_refund_detail_0", com.renronia.www.R.layout.fragment_refund_detail);
      sKeys.put("layout/fragment_remark_0", com.renronia.www.R.layout.fragment_remark);
      sKeys.put("layout/fragment_reset_password_0", com.renronia.www.R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_safe_center_0", com.renronia.www.R.layout.fragment_safe_center);
      sKeys.put("layout/fragment_search_0", com.renronia.www.R.layout.fragment_search);
      sKeys.put("layout/fragment_search_address_0", com.renronia.www.R.layout.fragment_search_address);
      sKeys.put("layout/fragment_select_address_0", com.renronia.www.R.layout.fragment_select_address);
      sKeys.put("layout/fragment_select_coupon_0", com.renronia.www.R.layout.fragment_select_coupon);
      sKeys.put("layout/fragment_select_shop_0", com.renronia.www.R.layout.fragment_select_shop);
      sKeys.put("layout/fragment_setting_0", com.renronia.www.R.layout.fragment_setting);
      sKeys.put("layout/fragment_shop_detail_0", com.renronia.www.R.layout.fragment_shop_detail);
      sKeys.put("layout/fragment_sort_0", com.renronia.www.R.layout.fragment_sort);
      sKeys.put("layout/fragment_sort2_0", com.renronia.www.R.layout.fragment_sort2);
      sKeys.put("layout/fragment_sort_list_0", com.renronia.www.R.layout.fragment_sort_list);
      sKeys.put("layout/fragment_sort_meal_0", com.renronia.www.R.layout.fragment_sort_meal);
      sKeys.put("layout/fragment_store_detail_0", com.renronia.www.R.layout.fragment_store_detail);
      sKeys.put("layout/fragment_test_0", com.renronia.www.R.layout.fragment_test);
      sKeys.put("layout/fragment_webview_0", com.renronia.www.R.layout.fragment_webview);
      sKeys.put("layout/frament_goods_list_0", com.renronia.www.R.layout.frament_goods_list);
      // Last of the 62 entries; the tag strings here and in the switch cases must change together,
      // or getLayoutId and getDataBinder will disagree about which layout a view belongs to.
      sKeys.put("layout/frament_refund_list_0", com.renronia.www.R.layout.frament_refund_list);
    }
  }
}
