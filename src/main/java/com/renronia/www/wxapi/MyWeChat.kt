/*
 * Wraps one WeChat OpenSDK handle, built once from the app context and WXAPP_ID, to start WeChat
 * login, web, image and mini-program shares, payment, and mini-program launches. Every sending
 * method first calls checkWxInstall, which shows a toast and returns false when WeChat is missing
 * or too old, and in that case nothing is sent. Each request is built from SDK model objects and
 * passed to wxapi.sendReq. The shares that take an image URL load the bitmap inside a GlobalScope
 * coroutine and send from there, so they return before the request goes out.
 */
package com.renronia.www.wxapi

import android.content.Context
import android.graphics.Bitmap

import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.renronia.www.R
import com.renronia.www.bean.PayResultBean
import com.renronia.www.comment.WXAPP_ID
import com.renronia.www.comment.WXMINIPROGRAMOBJECTID
import com.renronia.www.utils.BitmapUtils
import com.renronia.www.utils.Logger
import com.renronia.www.utils.Utils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 微信相关
 */
object MyWeChat {

    /**
     * Created when the object is first accessed and shared by every request below; the false
     * argument turns off the SDK's signature check.
     */
    val wxapi: IWXAPI = WXAPIFactory.createWXAPI(Utils.app, WXAPP_ID, false)

    /**
     * 微信登录
     */
    fun loginByWx() {
        if (checkWxInstall()) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // Using the current millisecond time gives each login request a different state value,
            // which can be matched against the state echoed back in the auth response.
            req.state = System.currentTimeMillis().toString()
            wxapi.sendReq(req)
        }
    }

    /**
     * 检测微信是否安装
     */
    fun checkWxInstall(): Boolean {
        // 需要已安装微信且其支持的 API 版本不低于支付所需的版本
        val installed =  wxapi.isWXAppInstalled && wxapi.wxAppSupportAPI >= Build.PAY_SUPPORTED_SDK_INT
        // The toast is shown here, so callers that get false only need to return.
        if (!installed) {
            Logger.toast(Utils.app.getString(R.string.text_hasnot_install_wx), Utils.app)
        }
        return installed
    }

    /**
     * 分享web网页
     * @param type 0 or 1 0好友 1朋友圈
     */
    fun shareWebUrl(contex: Context, webPageUrl: String, title: String, description: String, imageUrl: String, type:Int) {
        if (!checkWxInstall()) {
            return
        }
        val webpage = WXWebpageObject()
        webpage.webpageUrl = webPageUrl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        var thumbBmp: Bitmap? = null
        // The thumbnail is fetched off the calling thread; the request is built and sent only
        // after it arrives.
        GlobalScope.launch {
            thumbBmp =
                BitmapUtils.getBitmapFromUrl(
                    contex,
                    imageUrl
                )
            // If no bitmap comes back, thumbData stays null and the share is still sent, just
            // without a thumbnail.
            msg.thumbData = thumbBmp?.let {
                BitmapUtils.bmpToByteArray(
                    it
                )
            }
            val req = SendMessageToWX.Req()
            req.transaction = ""
            req.message = msg
            // Only WXSceneTimeline posts to the timeline; any other type value, including
            // unexpected ones, goes to a chat session.
            when (type) {
                SendMessageToWX.Req.WXSceneTimeline -> {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                }
                else -> {
                    req.scene = SendMessageToWX.Req.WXSceneSession
                }
            }
            wxapi.sendReq(req)
        }
    }


    /**
     * 微信小程序
     */
    fun shareWXMiniProgram(contex: Context, goodsName: String, path: String, imageUrl: String, description: String = "") {
        if (!checkWxInstall()) {
            return
        }
        val miniProgramObj =  WXMiniProgramObject()
        // Fallback web page for WeChat clients that cannot open the mini program itself.
        miniProgramObj.webpageUrl = "http://www.qq.com"
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        miniProgramObj.userName = WXMINIPROGRAMOBJECTID
        miniProgramObj.path = path
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = goodsName
        msg.description = description
        GlobalScope.launch {
            var bitmap: Bitmap =
                BitmapUtils.getBitmapFromUrl(
                    contex,
                    imageUrl
                )
            // Passes 128 * 1024 = 131072 to bmpToByteArray as a size argument; the other shares
            // use its default.
            msg.thumbData = BitmapUtils.bmpToByteArray(bitmap, 128 * 1024)
            val req = SendMessageToWX.Req()
            req.transaction = ""
            req.message = msg
            // Mini-program cards are always sent to a chat session; there is no timeline option
            // here.
            req.scene =
                SendMessageToWX.Req.WXSceneSession
            wxapi.sendReq(req)
        }

    }

    /**
     * 分享图片
     * @param type 0 or 1 0好友 1朋友圈
     */
    fun shareImage(contex: Context, imageUrl: String, type: Int) {
        if (!checkWxInstall()) {
            return
        }
        GlobalScope.launch {
            var bitmap: Bitmap =
                BitmapUtils.getBitmapFromUrl(
                    contex,
                    imageUrl
                )
            // Hands off to the Bitmap overload, which runs the install check a second time.
            shareImage(bitmap, type)
        }
    }

    /**
     *  分享图片
     */
    fun shareImage(bitmap: Bitmap, type: Int) {
        if (!checkWxInstall()) {
            return
        }
        // The same bitmap serves as both the full image and the thumbnail source.
        val imgObj = WXImageObject(bitmap)


        val msg = WXMediaMessage()
        msg.mediaObject = imgObj


        msg.thumbData = BitmapUtils.bmpToByteArray(bitmap)

        val req = SendMessageToWX.Req()
        req.transaction = ""
        req.message = msg
        if (type == SendMessageToWX.Req.WXSceneTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }

        wxapi.sendReq(req)
    }


    /**
     * 使用微信支付  预支付id
     */
    fun payByWX(wxPayResult: PayResultBean) {
        if (!checkWxInstall()) {
            return
        }
        // Fields are copied directly from the prepaid order: mchId becomes partnerId, packageExt
        // becomes packageValue, and paySign becomes sign.
        val req = PayReq()
        req.appId = wxPayResult.appId
        req.partnerId = wxPayResult.mchId
        req.prepayId = wxPayResult.prepayid
        req.packageValue = wxPayResult.packageExt
        req.nonceStr = wxPayResult.nonceStr
        req.timeStamp = wxPayResult.timeStamp
        req.sign = wxPayResult.paySign
        req.extData = "app data"
        wxapi.sendReq(req)
    }

    /**
     * 小程序
     * path 小程序路径 例如/pages/index/index?token=xxxx
     * appid 小程序ID
     */
    fun openWxMiniProgram(path:String, appid: String? = WXMINIPROGRAMOBJECTID){
        if (!checkWxInstall()) {
            return
        }
        val req = WXLaunchMiniProgram.Req()
        // appid is nullable and defaults to WXMINIPROGRAMOBJECTID; passing null explicitly leaves
        // userName null.
        req.userName = appid
        req.path = path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        wxapi.sendReq(req)
    }
}
