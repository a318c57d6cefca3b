/*
 * Declares read-only top-level Pair constants for analytics tracking points across login, home,
 * location, search, category, menu, product detail, cart, order confirmation, order lists, order
 * details and the personal page. In every pair here the first string equals the property's own
 * name, so Kotlin's ban on duplicate top-level names in one package also keeps these ids distinct.
 * Labels are not unique, so only the first element identifies an event. Nothing is mutable and no
 * pair depends on another, so there is no call order or shared state to respect, and Java callers
 * reach them as getters on the PointEventKt file facade.
 */
package com.renronia.www.comment

// Tracking events: first is the event id, second its display label.
val login_page_submit = Pair("login_page_submit", "登录按钮")
/**
 * Success and failure are separate ids rather than one id with a result field, so the caller picks
 * the pair that matches how the login attempt ended.
 */
val login_page_success = Pair("login_page_success", "登录成功")
val login_page_fail = Pair("login_page_fail", "登录失败")
val login_return = Pair("login_return", "登录返回")

/**
 * The id string is reported exactly as spelled here. Changing it starts a new event id, and
 * renaming the property without the string, or the reverse, breaks the id-equals-name pattern the
 * whole file keeps.
 */
val hone_stop = Pair("hone_stop", "首页停留时间")

val home_location_click = Pair("home_location_click", "首页定位页面")
val home_location_agin = Pair("home_location_agin", "重新定位")
val home_location_coupon = Pair("home_location_coupon", "首页优惠券")

val home_search_click = Pair("home_search_click", "首页搜索页面")
val home_search_stop = Pair("home_search_stop", "首页搜索停留时间")
val home_search_result = Pair("home_search_result", "搜索成功")
val home_search_noresulf = Pair("home_search_noresulf", "搜索失败")
val home_search_productdetail = Pair("home_search_productdetail", "进入产品详情")
val home_search_resultstop = Pair("home_search_resultstop", "搜索结果页")
val home_search_shoppingbag = Pair("home_search_shoppingbag", "搜索结果页/产品详情页")

/**
 * The plain-text label "banner" belongs only to this home id; type_banner below has its own id and
 * label, so home and category banner taps report separately.
 */
val home_banner_click = Pair("home_banner_click", "banner")

val explosive_products_more = Pair("explosive_products_more", "点击更多")
val explosive_products_region = Pair("explosive_products_region", "产品区域")
val explosive_products_shoppingcart = Pair("explosive_products_shoppingcart", "加购物车")

val bottom_recommendation_tab = Pair("bottom_recommendation_tab", "分类tab")
/**
 * Shares its label with explosive_products_region, and the next pair shares one with
 * explosive_products_shoppingcart, so grouping events by label would merge two different home
 * sections.
 */
val bottom_recommendation_products = Pair("bottom_recommendation_products", "产品区域")
val bottom_recommendation_shoppingcart = Pair("bottom_recommendation_shoppingcart", "加购物车")

val type_click = Pair("type_click", "分类页面")
/**
 * Same label as type_click; the _click/_stop pairing recurs for search, order confirmation, my
 * page, login, order list and order detail. Where labels spell it out, as for hone_stop and
 * product_detail_stop, a _stop id names time spent on the page.
 */
val type_stop = Pair("type_stop", "分类页面")
val type_search = Pair("type_search", "点击搜索")
/**
 * Both cart ids carry an identical label, so the numeric suffix is the only thing telling the two
 * cart entry points apart.
 */
val type_shoppingcart1 = Pair("type_shoppingcart1", "点击购物车")
val type_shoppingcart2 = Pair("type_shoppingcart2", "点击购物车")
val type_order = Pair("type_order", "点击点菜tab")
val type_package = Pair("type_package", "点击套餐tab")
val type_banner = Pair("type_banner", "点击banner")


val menu_click_navigationbar = Pair("menu_click_navigationbar", "点击左侧导航")
val menu_shoppingcart = Pair("menu_shoppingcart", "点击加购物车")
val menu_productdetail_shoppingcart = Pair("menu_productdetail_shoppingcart", "加入购物车")
val menu_shoppingcart_settlement = Pair("menu_shoppingcart_settlement", "点击去结算")

/**
 * Unlike the cart pair above, the two share ids also differ in label (share 1, share 2).
 */
val product_detail_share1 = Pair("product_detail_share1", "分享1")
val product_detail_share2 = Pair("product_detail_share2", "分享2")
val product_detail_shoppingcart = Pair("product_detail_shoppingcart", "购物车")
val product_detail_stop = Pair("product_detail_stop", "详情停留时间")
val product_detail_recommend = Pair("product_detail_recommend", "查看推荐产品信息")
val product_detail_add_shoppingcart = Pair("product_detail_add_shoppingcart", "推荐产品加购")


val shoppingcart_collage = Pair("shoppingcart_collage", "去凑单")
val shoppingcart_recommend = Pair("shoppingcart_recommend", "推荐产品")
val shoppingcart_settlement = Pair("shoppingcart_settlement", "去结算")

val confirmorder_click = Pair("confirmorder_click", "确认订单页面")
val confirmorder_stop = Pair("confirmorder_stop", "确认订单页面")
val confirmorder_coupon = Pair("confirmorder_coupon", "选择优惠券")
val confirmorder_balancepay = Pair("confirmorder_balancepay", "点击余额支付")
val confirmorder_wechatpay = Pair("confirmorder_wechatpay", "选择微信支付")
val confirmorder_nowpay = Pair("confirmorder_nowpay", "立即支付按钮")
/**
 * Same label as confirmorder_nowpay; only the id separates the two pay buttons.
 */
val confirmorder_nowpay2 = Pair("confirmorder_nowpay2", "立即支付按钮")
val confirmorder_paysuccess = Pair("confirmorder_paysuccess", "支付成功")
val confirmorder_paycancel = Pair("confirmorder_paycancel", "取消支付")

val order_awaitpay_cancel = Pair("order_awaitpay_cancel", "待支付取消订单")
val order_awaitpay_nowpay = Pair("order_awaitpay_nowpay", "待支付立即支付")

val my_click = Pair("my_click", "我的页面")
val my_stop = Pair("my_stop", "我的页面")
val my_advertisingspace = Pair("my_advertisingspace", "运营位")
val my_recharge = Pair("my_recharge", "充值有礼")
val my_coupon = Pair("my_coupon", "优惠券包")
val my_integral = Pair("my_integral", "积分兑换")


/**
 * Declared apart from the earlier login_page pairs, which changes nothing, since top-level vals
 * here are independent constants.
 */
val login_page_click = Pair("login_page_click", "登录页面")
val login_page_stop = Pair("login_page_stop", "登录页面")
val login_wechat = Pair("login_wechat", "微信登录")

val wechat_binding_success = Pair("wechat_binding_success", "绑定成功")
val wechat_binding_check = Pair("wechat_binding_check", "获取验证码")
val wechat_binding_back = Pair("wechat_binding_back", "点击返回")
val wechat_binding_fail = Pair("wechat_binding_fail", "绑定失败")

val home_location_stop = Pair("home_location_stop", "定位页面")
val home_location_search = Pair("home_location_search", "定位搜索")
val home_location_myaddress = Pair("home_location_myaddress", "我的收货地址")
val home_location_nearby = Pair("home_location_nearby", "附近地址")
val home_location_addaddress = Pair("home_location_addaddress", "新增地址")
val home_location_switchcity = Pair("home_location_switchcity", "切换城市")
val home_location_member = Pair("home_location_member", "会员码")

val home_search_hot = Pair("home_search_hot", "热门搜索")
val home_search_history = Pair("home_search_history", "历史搜索")
val home_search_cancel = Pair("home_search_cancel", "取消搜索")
val home_search_record = Pair("home_search_record", "搜索记录")

/**
 * One pair per home category icon, with the category name as label; a new icon needs its own pair
 * here for a caller to report it.
 */
val home_icon_foodie = Pair("home_icon_foodie", "吃货套餐")
val home_icon_meat = Pair("home_icon_meat", "荤菜类")
val home_icon_vegetables = Pair("home_icon_vegetables", "素菜类")
val home_icon_noodles = Pair("home_icon_noodles", "粉面主食")
val home_icon_barbecue = Pair("home_icon_barbecue", "烧烤食材")
val home_icon_potbottom = Pair("home_icon_potbottom", "锅底类")
val home_icon_pillslide = Pair("home_icon_pillslide", "丸滑类")
val home_icon_wine = Pair("home_icon_wine", "酒水饮品")
val home_icon_snack = Pair("home_icon_snack", "小吃凉菜")
val home_icon_seasoning = Pair("home_icon_seasoning", "蘸料调料")
val home_icon_kitchenware = Pair("home_icon_kitchenware", "火锅厨具")


val type_more = Pair("type_more", "点击再来一单")
val type_search_shop = Pair("type_search_shop", "点击店铺区域")

val menu_click_product = Pair("menu_click_product", "点击产品区域")
val menu_productdetail_copywriting = Pair("menu_productdetail_copywriting", "点击文案")

val product_detail_sku = Pair("product_detail_sku", "选择规格")
val product_detail_purchasequantity = Pair("product_detail_purchasequantity", "编辑购买数量")

val shoppingcart_stroll = Pair("shoppingcart_stroll", "去逛逛")
val shoppingcart_empty = Pair("shoppingcart_empty", "清空失效商品")
val shoppingcart_delete = Pair("shoppingcart_delete", "删除")
val shoppingcart_product_message = Pair("shoppingcart_product_message","产品信息区域")
val shoppingcart_purchasequantity = Pair("shoppingcart_purchasequantity","操作数量")



val confirmorder_distribution = Pair("confirmorder_distribution","选择配送")
val confirmorder_selfraising = Pair("confirmorder_selfraising","选择自提")
val confirmorder_address = Pair("confirmorder_address","选择收货地址")
/**
 * This id and the next two share one label naming the address selection page, so delete, edit and
 * add are told apart only by id.
 */
val confirmorder_addressdelete = Pair("confirmorder_addressdelete","选择收货地址页面")
val confirmorder_addressedit = Pair("confirmorder_addressedit","选择收货地址页面")
val confirmorder_addressadd = Pair("confirmorder_addressadd","选择收货地址页面")
val confirmorder_suretime = Pair("confirmorder_suretime","选择送达时间")
val confirmorder_select_goods = Pair("confirmorder_select_goods","所选商品")
val confirmorder_again_choose = Pair("confirmorder_again_choose","重新选购")
val confirmorder_continue_pay = Pair("confirmorder_continue_pay","继续支付")

val order_list_click = Pair("order_list_click","订单页面")
val order_list_stop = Pair("order_list_stop","订单页面")
val order_click_all = Pair("order_click_all","全部列表")
/**
 * The labels name the list (completed, cancelled), while the anotherone suffix in the id names the
 * action taken on it.
 */
val order_finishlist_anotherone = Pair("order_finishlist_anotherone","已完成")
val order_cancellist_anotherone = Pair("order_cancellist_anotherone","已取消")
val order_list_awaitpay = Pair("order_list_awaitpay","待支付列表")
val order_awaitgoods = Pair("order_awaitgoods","待收货列表")
val order_awaitpay_anotherone = Pair("order_awaitpay_anotherone","待收货再来一单")
val order_selfraising = Pair("order_selfraising","待自提列表")
val order_pickupgoods_code = Pair("order_pickupgoods_code","查看提货码")

val orderdetail_click = Pair("orderdetail_click","查看订单详情页面")
val orderdetail_stop = Pair("orderdetail_stop","查看订单详情页面")
val orderdetail_contactrider = Pair("orderdetail_contactrider","联系骑手")
val orderdetail_contactmerchants = Pair("orderdetail_contactmerchants","联系商家")
val orderdetail_applyrefund = Pair("orderdetail_applyrefund","申请退款")
val orderdetail_anotherone = Pair("orderdetail_anotherone","备餐中")
val orderdetail_complete_anotherone = Pair("orderdetail_complete_anotherone","订单完成")
/**
 * Shares its label with the pair above; any lookup must use this id verbatim, spelling included.
 */
val orderadetail_complete_applyrefund = Pair("orderadetail_complete_applyrefund","订单完成")
val orderdetail_awaitlading_applyrefund  = Pair("orderdetail_awaitlading_applyrefund","待提单")



/**
 * Same label as orderdetail_applyrefund; the trailing 2 is the only distinction between the two
 * refund entry points.
 */
val orderdetail_applyrefund2 = Pair("orderdetail_applyrefund2","申请退款")


val my_personal_message = Pair("my_personal_message","个人资料")
val my_membership_code = Pair("my_membership_code","会员码")
val my_balance = Pair("my_balance","余额")
val my_red_envelopes  = Pair("my_red_envelopes","红包")
val my_order  = Pair("my_order","全部订单")
val my_await_pay  = Pair("my_await_pay","待支付")
val my_await_receivinggoods  = Pair("my_await_receivinggoods","待收货")
val my_awaitlading  = Pair("my_awaitlading","待自提")
val my_aftersale  = Pair("my_aftersale","售后/退款")
val my_address = Pair("my_address","地址管理")
val my_customer_service = Pair("my_customer_service","客服中心")
val my_set_up = Pair("my_set_up","设置")

/**
 * This group and the menu_*_click group below mirror each other: the source page comes first when
 * entering the menu, and menu comes first when leaving it for that page, as the labels show.
 */
val home_menu_click = Pair("home_menu_click","首页进入菜单页面")
val shoppingcart_menu_click = Pair("shoppingcart_menu_click","购物车进入菜单页面")
val order_menu_click = Pair("order_menu_click","我的订单进入菜单页面")
val my_menu_click = Pair("my_menu_click","我的进入菜单页面")

val menu_home_click = Pair("menu_home_click","菜单进入首页页面")
val menu_shoppingcart__click = Pair("menu_shoppingcart__click","菜单进入购物车页面")
val menu_order_click = Pair("menu_order_click","菜单进入我的订单页面")
val menu_my_click = Pair("menu_my_click","菜单进入我的页面")

val confirmorder_changeshop_click = Pair("confirmorder_changeshop_click","点击指定门店提供商品")

val capsule_position_click = Pair("capsule_position_click","点击胶囊位")

/**
 * Ids for the home address popup: it being shown, "don't remind again", changing address or store,
 * and confirming.
 */
val home_address_showtime = Pair("home_address_showtime","弹窗展示")
val home_address_noshow = Pair("home_address_noshow","不再提示")
val home_address_changeaddress = Pair("home_address_changeaddress","更换地址/门店")
val home_confirm_click = Pair("home_confirm_click","确认")

/**
 * Send and bring variants share the label "view details", so the delivery and self-pickup detail
 * taps differ only by id.
 */
val home_send_myaddress_detail_click = Pair("home_send_myaddress_detail_click","查看详情")
val home_change_myaddress_click = Pair("home_change_myaddress_click","新增/更换地址")
val home_bring_myaddress_detail_click = Pair("home_bring_myaddress_detail_click","查看详情")
val home_send_bring_click = Pair("home_send_bring_click","切换自提")
/**
 * The label means time on page even though the id lacks the _stop suffix, so picking dwell-time
 * events by suffix would miss it.
 */
val home_address = Pair("home_address","页面停留时间")
val home_shop_detail_phone_click = Pair("home_shop_detail_phone_click","拨打联系电话")
val home_address_click = Pair("home_address_click","定位选项")

/**
 * winshow ids mark a popup being shown and add_click ids mark adding to cart from that popup, for
 * the recommended and hot-package lists alike.
 */
val menu_recommend_winshow = Pair("menu_recommend_winshow","热门推荐弹窗")
val menu_recommend_add_click = Pair("menu_recommend_add_click","热门推荐加购")
val menu_hot_item_click = Pair("menu_hot_item_click","热门套餐分类")
val menu_hot_winshow = Pair("menu_hot_winshow","热门套餐弹窗")
val menu_hot_add_click = Pair("menu_hot_add_click","热门套餐加购")
val menu_address_click = Pair("menu_address_click","点击门店")
