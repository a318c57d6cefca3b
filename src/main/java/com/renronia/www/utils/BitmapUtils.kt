/*
 * Image helpers. One encodes a bitmap as JPEG, lowering quality to fit a byte limit. The other
 * downloads a bitmap over HTTP and falls back to a bundled default picture.
 */
package com.renronia.www.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.renronia.www.R

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapUtils {

    private const val IMAGE_SIZE = 32 * 1024

    /**
     * 将图片转成byteArray  直接传入bitmap有时候可能会内存，因为没有 recycle ，在这里回收bitmap，提高代码稳定性
     *
     * @param bmp      图片
     * @param imageSize 最大上传容量
     */
    fun bmpToByteArray(bmp: Bitmap, imageSize: Int = IMAGE_SIZE): ByteArray? {
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        var options = 100
        // Quality runs 100, 100, 90 and so on down to 20. Each pass re-encodes at options and then
        // lowers it by 10, and the loop stops once options reaches 10. So 20 is the lowest quality
        // tried, and the output can still exceed imageSize.
        while (baos.toByteArray().size > imageSize && options != 10) {
            // reset clears the previous output, so the size check measures only the newest
            // encoding.
            baos.reset()
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 10
        }
        // 回收bmp，避免出现OOM
        bmp.recycle()
        // bmp was recycled above, so callers must not draw or reuse it after this call.
        val buff = baos.toByteArray()
        try {
            baos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return buff
    }

    /**
     * 通过imageURL 获取网络图片，若无法获取图片则使用默认图片
     * 注意：必须放在后台线程操作
     */
    suspend fun getBitmapFromUrl(contex: Context, imageUrl: String): Bitmap {
        var bit: Bitmap? = null
        var inputStream: InputStream? = null
        try {
            val url = URL(imageUrl)
            val urlConnection: HttpURLConnection =  url.openConnection() as HttpURLConnection
            urlConnection.doInput = true
            urlConnection.connect()
            inputStream = urlConnection.inputStream
            bit = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
        } catch (e: MalformedURLException) {
            bit = null
        } catch (e: IOException) {
            bit = null
            inputStream?.close()
        }
        // decodeStream returns null for data it cannot decode. That case, like a caught
        // MalformedURLException or IOException, yields the default picture decoded on the main
        // dispatcher.
        return if (bit != null) bit else withContext(Dispatchers.Main){
            BitmapFactory.decodeResource(
                contex.resources,
                R.mipmap.default_goods_pic
            )
        }
    }
}
