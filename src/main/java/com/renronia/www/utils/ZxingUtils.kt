/*
 * Turns text into a black-and-white CODE_128 barcode bitmap using ZXing. The encoder's bit matrix
 * is copied pixel by pixel into an ARGB array. Empty text or an encoding failure gives null.
 */
package com.renronia.www.utils

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

object ZxingUtils {
    fun creatBarCode(content: String, mWidth: Int, mHeight: Int): Bitmap? {
        if (content.isEmpty()) {
            return null
        } else {
            try {
                val multiFormatWriter = MultiFormatWriter()
                val bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.CODE_128, mWidth, mHeight)
                // Dimensions come from the returned matrix, not the requested size, so the pixel
                // array matches the encoded output.
                val width = bitMatrix.width
                val height = bitMatrix.height
                val pixels = IntArray(width * height)
                for (i in 0 until height) {
                    for (j in 0 until width) {
                        if (bitMatrix.get(j, i)) {
                            // Index is row-major: with width 200, row 2 and column 5 map to
                            // 2*200+5 = 405.
                            pixels[i * width + j] = Color.BLACK
                        } else {
                            pixels[i * width + j] = Color.WHITE
                        }
                    }
                }
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                return bitmap
            } catch (e: WriterException) {
                // An encoding failure is logged and falls through to return null.
                e.printStackTrace()
            }

        }
        return null
    }
}
