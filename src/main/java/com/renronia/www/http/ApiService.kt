/*
 * Declares the app's HTTP endpoints as a Retrofit interface of suspend functions, each mapping to
 * one request that must be called from a coroutine. Backend calls use paths relative to the
 * configured base URL. All but two of them POST a RequestBody that the caller builds, and they
 * return an ApiResponse around a typed payload or Any. A few functions carry absolute URLs for
 * WeChat OAuth and the Tencent map web service, so Retrofit sends them straight to that host, and
 * their replies are parsed into the bean without the wrapper. Default parameter values fill in
 * fixed query fields, so callers usually pass only the values that vary.
 */
package com.renronia.www.http

import androidx.annotation.Keep
import com.renronia.www.bean.AccessTokenBean
import com.renronia.www.bean.AliPayModel
import com.renronia.www.bean.BannerResponse
import com.renronia.www.bean.BookingTimeModel
import com.renronia.www.bean.CartOperationResult
import com.renronia.www.bean.CartsBean
import com.renronia.www.bean.CityListBean
import com.renronia.www.bean.CouponUsedRespModel
import com.renronia.www.bean.CrmRecordListBean
import com.renronia.www.bean.GoodsBean
import com.renronia.www.bean.HomeData
import com.renronia.www.bean.HomeListData
import com.renronia.www.bean.HotGoodsBean
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.bean.MyOperationPic
import com.renronia.www.bean.OrderBean
import com.renronia.www.bean.OrderCouponModel
import com.renronia.www.bean.OrderSettlementModel
import com.renronia.www.bean.OrderStatusCountBean
import com.renronia.www.bean.PayBalanceModel
import com.renronia.www.bean.PopUpVo
import com.renronia.www.bean.QueryCusTicketListModel
import com.renronia.www.bean.RefundApplyResponse
import com.renronia.www.bean.RefundOrderBean
import com.renronia.www.bean.SaleAndRefundList
import com.renronia.www.bean.ScanCodeBean
import com.renronia.www.bean.SearchData
import com.renronia.www.bean.SearchGoods
import com.renronia.www.bean.ShopBean
import com.renronia.www.bean.ShopImage
import com.renronia.www.bean.ShopListBean
import com.renronia.www.bean.SortMenuBean
import com.renronia.www.bean.SortTree
import com.renronia.www.bean.TencentAddressCityBean
import com.renronia.www.bean.TencentPOIAddress
import com.renronia.www.bean.TradeOrderRespModel
import com.renronia.www.bean.UserInfo
import com.renronia.www.bean.VersionUpgrade
import com.renronia.www.bean.WxUserInfo
import com.renronia.www.comment.MAPKEY

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Keep
interface ApiService {

    //首页轮播图
    @POST("app/req/shop.index")
    suspend fun getHomeBannerData(@Body params: RequestBody): ApiResponse<List<BannerResponse>>

    //首页
    @POST("app/req/shop.indexIntegration")
    suspend fun getHomeData(@Body params: RequestBody): ApiResponse<List<HomeData>>

    /**
     * Posts to mall.index and returns the same List<HomeData> type as getHomeData, so either
     * result can feed the same home-page parsing.
     */
    @POST("app/req/mall.index")
    suspend fun homeAction(@Body params: RequestBody): ApiResponse<List<HomeData>>

    //首页商品
    @POST("app/req/shop.listIndexGoods")
    suspend fun homeListInddex(@Body params: RequestBody): ApiResponse<List<GoodsBean>>

    @POST("app/req/mall.myOperation")
    suspend fun myOperation(@Body params: RequestBody): ApiResponse<List<HomeListData>>

    //搜索
    @POST("app/req/shop.searchField")
    suspend fun searchField(@Body params: RequestBody): ApiResponse<SearchData>

    //搜索商品查询
    @POST("app/req/shop.searchGoods")
    suspend fun searchGoods(@Body params: RequestBody): ApiResponse<SearchGoods>

    //查询地址
    @POST("app/req/customer.getAddressList")
    suspend fun getAddressList(@Body params: RequestBody): ApiResponse<List<MyAddressBean>>

    //分类列表
    @POST("app/req/shop.cate")
    suspend fun getCateTreeData(@Body params: RequestBody): ApiResponse<SortMenuBean>

    //热销商品
    @POST("app/req/shop.queryHotGoods")
    suspend fun queryHotGoods(@Body params: RequestBody): ApiResponse<SortTree>


    //热卖推荐
    @POST("app/req/shop.listHotRecommendGoods")
    suspend fun listHotRecommendGoods(@Body params: RequestBody): ApiResponse<HotGoodsBean>

    //查询列表商品
    @POST("app/req/shop.goods")
    suspend fun getListCategoryGoods(@Body params: RequestBody): ApiResponse<List<GoodsBean>>

    //用户登录
    @POST("app/login")
    suspend fun appLogin(@Body params: RequestBody): ApiResponse<UserInfo>

    /**
     * The payload is typed as a plain String, so nothing beyond that string is parsed from the
     * response body.
     */
    @POST("app/req/validation.sendVerifyCode")
    suspend fun sendCode(@Body params: RequestBody): ApiResponse<String>

    /**
     * Returns UserInfo, the same type as appLogin, so a successful bind can be handled like a
     * normal login result.
     */
    @POST("app/bindPhoneAndLogin")
    suspend fun getPhoneAndLogin(@Body params: RequestBody): ApiResponse<UserInfo>

    @POST("app/req/customer.getUserId")
    suspend fun getUserBaseInfo(@Body params: RequestBody): ApiResponse<UserInfo>

    /**
     * Typed as ApiResponse<Any>, so the payload is left untyped and callers can act only on the
     * wrapper, not on specific payload fields.
     */
    @POST("app/logout")
    suspend fun loginOut(@Body params: RequestBody): ApiResponse<Any>

    @POST("app/req/customer.operationImageUrl")
    suspend fun operationImageUrl(@Body params: RequestBody): ApiResponse<List<MyOperationPic>>

    @POST("app/req/customer.updateCusInfo")
    suspend fun updateCusInfo(@Body params: RequestBody): ApiResponse<Any>

    @POST("app/req/customer.getRSAPublicKey")
    suspend fun getRSAPublicKey(@Body params: RequestBody): ApiResponse<String>

    @POST("app/req/customer.resetPayPwd")
    suspend fun resetPayPwd(@Body params: RequestBody): ApiResponse<Any>

    @POST("app/req/buy.queryOrderStatusCount")
    suspend fun queryOrderStatusCount(@Body params: RequestBody): ApiResponse<List<OrderStatusCountBean>>

    /**
     * Save, update and delete of addresses all return ApiResponse<Any>, so none of them hands back
     * the stored address; getAddressList is the only call here typed to return addresses.
     */
    @POST("app/req/customer.saveStoreMemberAddress")
    suspend fun saveStoreMemberAddress(@Body params: RequestBody): ApiResponse<Any>

    @POST("app/req/customer.updateStoreMemberAddress")
    suspend fun updateStoreMemberAddress(@Body params: RequestBody): ApiResponse<Any>

    /**
     * updateIsSelected, clearCartForGoods and operationCartMessage share CartOperationResult as
     * payload, so one result handler can serve all three cart changes; clearCart instead returns a
     * String.
     */
    @POST("app/req/buy.updateIsSelected")
    suspend fun updateIsSelected(@Body params: RequestBody): ApiResponse<CartOperationResult>

    @POST("app/req/customer.deleteStoreMemberAddress")
    suspend fun deleteStoreMemberAddress(@Body params: RequestBody): ApiResponse<Any>

    /**
     * Sends agreement and request_source as form fields instead of a RequestBody; request_source
     * defaults to "Android", so callers normally pass only the agreement number, and the payload
     * is parsed as a list of string lists.
     */
    @FormUrlEncoded
    @POST("app/req/member/protocolSettings")
    suspend fun protocolSettings(@Field("agreement") type: Int, @Field("request_source") source: String = "Android"): ApiResponse<List<List<String>>>

    @POST("app/req/buy.queryCartMessage")
    suspend fun queryCartMessage(@Body params: RequestBody): ApiResponse<CartsBean>

    /**
     * The near-shop calls differ in shape: this, getNewNearShop and getNearShop return
     * List<ShopBean>, getNearShopList wraps shops in ShopListBean, and getNearFirstShop and
     * getHomeNearShop return a single ShopBean.
     */
    @POST("app/req/customer.searchNearShop")
    suspend fun searchNearShop(@Body params: RequestBody): ApiResponse<List<ShopBean>>

    @POST("app/req/customer.newGetNearShop")
    suspend fun getNewNearShop(@Body params: RequestBody): ApiResponse<List<ShopBean>>

    @POST("app/req/customer.getNearShop")
    suspend fun getNearShop(@Body params: RequestBody): ApiResponse<List<ShopBean>>

    @POST("app/req/customer.getNearShopList")
    suspend fun getNearShopList(@Body params: RequestBody): ApiResponse<ShopListBean>

    @POST("app/req/customer.getNearFirstShop")
    suspend fun getNearFirstShop(@Body params: RequestBody): ApiResponse<ShopBean>

    /**
     * The endpoint path is customer.addressAlert while the function is named getHomeNearShop, so
     * look for addressAlert when tracing this request on the server side.
     */
    @POST("app/req/customer.addressAlert")
    suspend fun getHomeNearShop(@Body params: RequestBody): ApiResponse<ShopBean>

    @POST("app/req/customer.getPhoneWithAddAddress")
    suspend fun getPhone(@Body params: RequestBody): ApiResponse<String>


    @POST("app/req/buy.queryOrderCoupon")
    suspend fun queryOrderCoupon(@Body params: RequestBody): ApiResponse<OrderCouponModel>


    @POST("app/req/shop.fieryGoods")
    suspend fun fieryGoods(@Body params: RequestBody): ApiResponse<List<GoodsBean>>

    @POST("app/req/shop.getMallGoodsDetailModel")
    suspend fun getMallGoodsDetailModel(@Body params: RequestBody): ApiResponse<GoodsBean>

    @POST("app/req/shop.queryShopImage")
    suspend fun queryShopImage(@Body params: RequestBody): ApiResponse<ShopImage>

    @POST("app/req/mall.popUpPullUrl")
    suspend fun popUpPullUrl(@Body params: RequestBody): ApiResponse<List<PopUpVo>>


    //https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?")
    suspend fun getWxToken(@Query("appid") appid: String, @Query("secret") secret: String, @Query("code") code: String, @Query("grant_type") grant_type: String = "authorization_code"): AccessTokenBean

    //https://api.weixin.qq.com/sns/userinfo?
    @GET("https://api.weixin.qq.com/sns/userinfo?")
    suspend fun getWxUserInfo(@Query("access_token") accessToken: String, @Query("openid") openid: String): WxUserInfo

    //https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=APPID&refresh_token=REFRESH_TOKEN&grant_type=refresh_token
    @GET("https://api.weixin.qq.com/sns/oauth2/refresh_token?")
    suspend fun updataWxToken(@Query("appid") appid: String, @Query("refresh_token") refreshToken: String, @Query("grant_type") grant_type: String = "refresh_token"): AccessTokenBean

    @POST("app/req/customer.getScanCode")
    suspend fun getScanCode(@Body params: RequestBody): ApiResponse<ScanCodeBean>

    @POST("app/req/customer.getLocatorShop")
    suspend fun getLocatorShop(@Body params: RequestBody): ApiResponse<List<ShopBean>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL that the other relative paths keep; the caller builds the
     * RequestBody and sets its content type.
     */
    @POST("/upload/headimg")
    suspend fun upLoadFile(@Body file: RequestBody): ApiResponse<String>

    /**
     * The absolute URL sends this GET to the Tencent geocoder instead of the base URL; defaults
     * set key to MAPKEY, get_poi to 1 and poi_options to radius 5000, page_size 4, page_index 1,
     * policy 2, so callers pass only location.
     */
    @GET("https://apis.map.qq.com/ws/geocoder/v1/?")
    suspend fun getTencenPOIs(@Query("location") location: String, @Query("key") key: String = MAPKEY, @Query("get_poi") get_poi: Int = 1, @Query("poi_options") poi_options: String = "radius=5000;page_size=4;page_index=1;policy=2"): TencentPOIAddress
    /**
     * Same request as getTencenPOIs except that page_size is 20 instead of 4, so one page can hold
     * up to 20 points of interest.
     */
    @GET("https://apis.map.qq.com/ws/geocoder/v1/?")
    suspend fun getTencenPOIs20(@Query("location") location: String, @Query("key") key: String = MAPKEY, @Query("get_poi") get_poi: Int = 1, @Query("poi_options") poi_options: String = "radius=5000;page_size=20;page_index=1;policy=2"): TencentPOIAddress

    //https://apis.map.qq.com/ws/place/v1/search?
    @GET("https://apis.map.qq.com/ws/place/v1/search?")
    suspend fun getTencenSearch(@Query("keyword") keyword: String, @Query("boundary") boundary: String, @Query("key") key: String = MAPKEY): TencentPOIAddress

    //https://apis.map.qq.com/ws/location/v1/ip?
    @GET("https://apis.map.qq.com/ws/location/v1/ip?")
    suspend fun getCityByIp(@Query("ip") ip: String? = null, @Query("key") key: String = MAPKEY): TencentAddressCityBean

    @POST("app/req/customer.citySort")
    suspend fun getCityList(@Body body: RequestBody): ApiResponse<List<CityListBean>>


    /**
     * The absolute URL sends this to a separate recording host, yet the reply is still parsed as
     * ApiResponse<Any> like the backend calls.
     */
    @POST("https://data.records.example/data/api/record")
    suspend fun recordEvent(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Returns the refund details of one order as RefundOrderBean, while the list of after-sale and
     * refund entries comes from queryAfterSaleAndRefundList below as SaleAndRefundList.
     */
    @POST("app/req/buy.queryRefundInfo")
    suspend fun queryRefundInfo(@Body param: RequestBody): ApiResponse<RefundOrderBean>
    @POST("app/req/buy.queryAfterSaleAndRefundList")
    suspend fun queryAfterSaleAndRefundList(@Body body: RequestBody): ApiResponse<SaleAndRefundList>


    /**
     * getOrderDetails returns one OrderBean while pageQueryOrderList below returns a plain
     * List<OrderBean>; paging criteria travel in the RequestBody, because a plain list carries no
     * paging fields.
     */
    @POST("app/req/buy.getOrderDetails")
    suspend fun getOrderDetails(@Body body: RequestBody): ApiResponse<OrderBean>
    @POST("app/req/buy.pageQueryOrderList")
    suspend fun pageQueryOrderList(@Body body: RequestBody): ApiResponse<List<OrderBean>>
    @POST("app/req/customer.cusIntegraRecord")
    suspend fun getCusIntegraRecord(@Body body: RequestBody): ApiResponse<CrmRecordListBean>
    @POST("app/req/buy.usedCoupon")
    suspend fun usedCoupon(@Body body: RequestBody): ApiResponse<CouponUsedRespModel>
    /**
     * aliPay and balancePay below return different payload types, AliPayModel and PayBalanceModel,
     * so each payment path needs its own handling of the result.
     */
    @POST("app/req/buy.aliPay")
    suspend fun aliPay(@Body body: RequestBody): ApiResponse<AliPayModel>
    @POST("app/req/customer.queryCusTicketListUrl")
    suspend fun queryCusTicketListUrl(@Body body: RequestBody): ApiResponse<QueryCusTicketListModel>
    @POST("app/req/buy.clearCart")
    suspend fun clearCart(@Body body: RequestBody): ApiResponse<String>
    @POST("app/req/buy.clearCartForGoods")
    suspend fun clearCartForGoods(@Body body: RequestBody): ApiResponse<CartOperationResult>
    @POST("app/req/buy.getBookingTime")
    suspend fun getBookingTime(@Body body: RequestBody): ApiResponse<BookingTimeModel>
    @POST("app/req/buy.balancePay")
    suspend fun balancePay(@Body body: RequestBody): ApiResponse<PayBalanceModel>
    /**
     * cancelOrder and anotherOneOrder both return ApiResponse<Any>, so the outcome is read from
     * the wrapper only.
     */
    @POST("app/req/buy.cancelOrder")
    suspend fun cancelOrder(@Body body: RequestBody): ApiResponse<Any>
    @POST("app/req/buy.anotherOneOrder")
    suspend fun anotherOneOrder(@Body body: RequestBody): ApiResponse<Any>
    @POST("app/req/buy.refundApply")
    suspend fun refundApply(@Body body: RequestBody): ApiResponse<RefundApplyResponse>
    /**
     * Takes no parameters, so Retrofit posts an empty body; the path starts with mapp/ rather than
     * the app/ prefix of the other backend calls.
     */
    @POST("mapp/req/mall.getSwitch")
    suspend fun getSwitch(): ApiResponse<String>
    /**
     * orderSettlement returns OrderSettlementModel and submitOrder returns TradeOrderRespModel;
     * each is a separate request with its own RequestBody.
     */
    @POST("app/req/buy.orderSettlement")
    suspend fun orderSettlement(@Body body: RequestBody): ApiResponse<OrderSettlementModel>

    @POST("app/req/buy.submitOrder")
    suspend fun submitOrder(@Body body: RequestBody): ApiResponse<TradeOrderRespModel>

    @POST("app/req/buy.operationCartMessage")
    suspend fun operationCartMessage(@Body body: RequestBody): ApiResponse<CartOperationResult>
    /**
     * The upgrade details come back as VersionUpgrade inside the usual wrapper.
     */
    @POST("app/req/shop.checkAppUpgrade")
    suspend fun checkAppUpgrade(@Body body: RequestBody): ApiResponse<VersionUpgrade>
}
