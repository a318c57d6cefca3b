/*
 * Moves images between content Uris, Bitmaps, Views and multipart upload bodies, and saves a
 * Bitmap as a JPEG in shared Pictures. Below API 29 saveImage needs WRITE_EXTERNAL_STORAGE,
 * inserts via insertImage, resolves the file path and asks the media scanner to index it. From 29
 * it inserts a MediaStore row and streams the JPEG into it. Failures show a toast.
 */
package com.renronia.www.utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View

import com.renronia.www.R
import com.renronia.www.expand.showToast

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import pub.devrel.easypermissions.EasyPermissions

object FileUtils {


    /**
     * Throws IOException when the Uri cannot be opened or decoded, with ImageDecoder used from API
     * 29 and MediaStore.getBitmap below.
     */
    @Throws(IOException::class)
    fun getBitMapByUri(context: Context,uri: Uri):Bitmap{
        return if (Build.VERSION.SDK_INT >= 29) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            ImageDecoder.decodeBitmap(source)

        } else {
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }
    }

    fun getRequestBodyByUri(context: Context, uri: Uri): RequestBody? {
        // use closes the stream, and if the resolver gives no stream, bytes stays null and the
        // method returns null.
        val bytes = context.contentResolver.openInputStream(uri)?.use {
            it.readBytes()
        }
        // The whole image is read into memory and sent as one form part named file, with a name of
        // current epoch millis plus .jpg.
        return bytes?.toRequestBody("image/jpg".toMediaType(), 0, bytes.size)?.let {
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "${System.currentTimeMillis()}.jpg", it)
                .build()
        }

    }

    fun saveImage(context: Context, bitmap: Bitmap?) {
        // A null bitmap is ignored without any message.
        if (bitmap == null) return

        if (Build.VERSION.SDK_INT < 29) {
            if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                try {
                    // insertImage returns null on failure, and parsing that throws, so the catch
                    // below shows the failure toast.
                    val uri = Uri.parse(
                        MediaStore.Images.Media.insertImage(
                            context.contentResolver,
                            bitmap, "guoquan_invist.jpg", null
                        )
                    )
                    val realPath = getRealPathFromURI(uri, context)
                    // An empty path means the query returned no cursor.
                    if (realPath == "") {
                        showToast(context.getString(R.string.save_fail))
                    } else {
                        // Scanning the saved path makes the new file visible to apps that read the
                        // media index.
                        MediaScannerConnection.scanFile(
                            context, arrayOf(realPath), null,
                            null
                        )
                    }
                } catch (e: Exception) {
                    showToast(context.getString(R.string.save_fail))
                }
            } else {
                showToast(context.getString(R.string.text_need_permission_storage))
            }
        } else {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.ImageColumns.DESCRIPTION, "This is se tu")
                put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "guoquan_invist.jpg")
                put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.ImageColumns.TITLE, "Image.jpg")
                // RELATIVE_PATH places the file in the shared Pictures folder, which needs no
                // storage permission from API 29.
                put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/")
            }
            val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val insertUri = context.contentResolver.insert(external, contentValues)
            try {
                // A null insert result fails the !! here and is handled by the catch like a write
                // error.
                context.contentResolver.openOutputStream(insertUri!!).apply {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
                    this!!.close()
                }
            } catch (e: Exception) {
                Logger.d("android Q 保存失败")
                e.printStackTrace()
                // Deleting the inserted row keeps an empty or partial entry out of the gallery.
                insertUri?.let { context.contentResolver.delete(it, null, null) }
                showToast(context.getString(R.string.save_fail))
            } finally {
                Logger.d("android Q 保存成功")
            }
        }
    }

    /**
     * Reads the DATA column of the first result row, and returns an empty string when the query
     * yields no cursor.
     */
    private fun getRealPathFromURI(contentUri: Uri, context: Context): String {
        var result = ""
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor? = context.contentResolver.query(contentUri, proj, null, null, null)
        if (cursor != null) {
            val column_index =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            result = cursor.getString(column_index)
            cursor.close()
        }

        return result
    }

    /**
     * View转Bitmap
     */
    fun getCacheBitmapFromView(view: View): Bitmap? {
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache(true)
        val drawingCache = view.drawingCache
        return if (drawingCache != null) {
            Bitmap.createBitmap(drawingCache)
        } else {
            null
        }
    }

    /**
     * 将VIew视图内容实例化为Bitmap
     */

    fun getBitMapFromView(view: View): Bitmap {
        val view_width = view.width;
        val view_height = view.height;
        // A view with zero width or height, such as one not yet laid out, makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(view_width, view_height, Bitmap.Config.ARGB_8888);
        val canvas = Canvas(bitmap);
        // Laying the view out at the origin with its own size makes draw render it at the bitmap's
        // top-left corner.
        view.layout(0, 0, view_width, view_height);
        view.draw(canvas);
        return bitmap;
    }

}
