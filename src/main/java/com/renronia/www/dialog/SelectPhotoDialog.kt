/*
 * Lets the user take a picture with the camera or pick one from the gallery, optionally runs it
 * through the system crop activity, and passes the resulting Uri to the callback set by
 * setSelectCallBack. Each outside activity is started for a result under its own request code, and
 * onActivityResult routes on that code. With canCrop true, album and camera results go through
 * crop, which comes back as GET_BY_CROP; otherwise the Uri is delivered at once and the dialog
 * closes. The camera file path is kept between launch and result, and the crop's output Uri is
 * kept in cropPictureTempUri.
 */
package com.renronia.www.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button

import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.net.toUri

import com.renronia.www.R
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.utils.DisplayUtils

import java.io.File

import kotlin.random.Random

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class SelectPhotoDialog : BaseDialogFragment() {

    /**
     * Request codes that onActivityResult switches on; they are separate from the permission
     * request codes 1 and 2 used with EasyPermissions.
     */
    private val GET_BY_ALBUM = 33
    private val GET_BY_CAMERA = 34
    private val GET_BY_CROP = 35

    /**
     * Both are assigned only in getPicByCamera, before the camera starts, and are read by the
     * GET_BY_CAMERA branch. The file path is kept in the saved state, for a dialog recreated while
     * the camera is open.
     */
    private lateinit var takePictureUri: Uri
    private lateinit var takePictureFile: String

    /**
     * Receives the chosen Uri, a success flag and a message; on success the message is empty, and
     * on failure the Uri is null.
     */
    private var selectCallback:((file:Uri?,isOk:Boolean,msg:String)->Unit)? = null

    /**
     * Must match the authority of the FileProvider declared for the app, or getUriForFile throws
     * IllegalArgumentException.
     */
    private val authorities = "com.renronia.www.fileProvider"

    /**
     * Set by crop to a file Uri in the external cache directory before the crop activity starts,
     * and read by the GET_BY_CROP branch.
     */
    private var cropPictureTempUri: Uri? = null

    /**
     * When true, album and camera results are passed to crop before the callback runs.
     */
    var canCrop = true

    override fun setLayoutId() = R.layout.dialog_bottom_select_photo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the path so that, after recreation, the GET_BY_CAMERA branch can still read the
        // lateinit field without it throwing.
        savedInstanceState?.getString("takePictureFile")?.let { takePictureFile = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard is needed because reading an unassigned lateinit throws; the field is set only
        // once the camera has been launched.
        if (::takePictureFile.isInitialized) outState.putString("takePictureFile", takePictureFile)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.Dialog_bootom)
        // Width is mWidth less dp2px(28f), and height follows the content.
        window?.setLayout(mWidth-DisplayUtils.dp2px(28f), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun initView() {
        super.initView()
        val cancelBtn = requireView().findViewById<Button>(R.id.btn_cancel)
        cancelBtn.clickNoNouble {
            dismiss()
        }

        val cameraBtn = requireView().findViewById<Button>(R.id.btn_camera)
        cameraBtn.clickNoNouble {
            // The camera goes through a CAMERA permission check first, while the album opens
            // directly.
            requirePermission()
        }

        val albumBtn = requireView().findViewById<Button>(R.id.btn_album)
        albumBtn.clickNoNouble {
            getPicByAlbum()
        }
    }


    @AfterPermissionGranted(2)
    private fun requirePermissionStorage() {
        val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            getPicByAlbum()
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.text_need_permission), 2, *perms)
        }
    }

    /**
     * EasyPermissions calls this again once request code 1 is fully granted, so the camera opens
     * without a second tap; while denied, nothing is launched.
     */
    @AfterPermissionGranted(1)
    private fun requirePermission() {
        val perms = arrayOf(Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            getPicByCamera()
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.text_need_permission), 1, *perms)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This dialog receives the result, so the method annotated with the request code runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,grantResults, this)
    }


    private fun getPicByAlbum(){
        val intent = Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(intent,GET_BY_ALBUM)
    }

    private fun getPicByCamera(){
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)

        // The file is named after the current time in milliseconds, as in <millis>.jpg, inside the
        // external cache directory.
        val picDir = requireContext().externalCacheDir!!
        val takePictureFile = File(picDir.absolutePath, System.currentTimeMillis().toString()+".jpg")
        this.takePictureFile = takePictureFile.absolutePath
        takePictureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            FileProvider.getUriForFile(requireContext(), authorities, takePictureFile)
        } else {
            takePictureFile.toUri()
        }

        // The camera writes the full image to this Uri, so the result branch reads the file and
        // ignores the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, takePictureUri)
        startActivityForResult(intent, GET_BY_CAMERA)
    }

    /**
     * Square crop with a 200 x 200 output.
     */
    fun crop(fragment: androidx.fragment.app.Fragment, srcUri: Uri?){
        crop(fragment, srcUri, 1, 1, 200, 200)
    }

    /**
     * Starts the crop through the given fragment, so the result arrives in that fragment's
     * onActivityResult as GET_BY_CROP; a null srcUri returns without starting anything or calling
     * back.
     */
    fun crop(fragment: androidx.fragment.app.Fragment, srcUri:Uri?, aspectX:Int, aspectY:Int, outputX:Int, outputY:Int) {
        srcUri ?: return
        val context = fragment.requireContext()

        var myUriImage = srcUri
        // File Uris, such as the camera's below Q, become content Uris; album content Uris are
        // used as they are.
        if (myUriImage.scheme == "file") {
            myUriImage = FileProvider.getUriForFile(context, authorities, srcUri.toFile())
        }

        // If the query returns null, no crop starts and the callback is never invoked.
        context.contentResolver.query(myUriImage, null, null, null, null, null)?.use { cursor ->
            cursor.moveToFirst()
            val intent = Intent("com.android.camera.action.CROP")
            val displayName = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                .let { cursor.getString(it) }

            val cropDir = context.externalCacheDir!!
            // Name is "crop" plus a random 0..9998 plus the display name, for example
            // crop4821IMG_01.jpg.
            cropPictureTempUri = File(cropDir.absolutePath,
                "crop" + Random.nextInt(0, 9999) + displayName).toUri()
            context.grantUriPermission(
                context.packageName,
                cropPictureTempUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra("noFaceDetection", true)
            // The MIME type is looked up on the original srcUri, not on the converted Uri.
            intent.setDataAndType(myUriImage, context.contentResolver.getType(srcUri))
            intent.putExtra("crop", "true")
            intent.putExtra("output", cropPictureTempUri)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            // A zero in either aspect value leaves out both aspect extras, and the same holds
            // below for the output size.
            if (aspectX != 0 && aspectY != 0) {
                var mAspectX = aspectX
                var mAspectY = aspectY
                //华为设备上相同比例改用接近1:1的比例
                if (aspectX == aspectY && Build.MANUFACTURER == "HUAWEI") {
                    mAspectX = 9998
                    mAspectY = 9999
                }
                intent.putExtra("aspectX", mAspectX)
                intent.putExtra("aspectY", mAspectY)
            }
            if (outputX != 0 && outputY != 0) {
                intent.putExtra("outputX", outputX)
                intent.putExtra("outputY", outputY)
            }
            // The cropped image goes to the output Uri rather than back as a bitmap in the result
            // Intent.
            intent.putExtra("return-data", false)
            fragment.startActivityForResult(intent, GET_BY_CROP)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that isn't OK, including a cancel, under any code calls back with null and
        // false, and the dialog stays open.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                GET_BY_ALBUM -> {
                    val file = data?.data

                    if (canCrop){
                        crop(this@SelectPhotoDialog, file)
                    }else {
                        selectCallback?.invoke(file,true,"")
                        dismiss()
                    }
                }

                GET_BY_CAMERA -> {
                    //Android 10 以上通过FileProvider获取Uri
                    val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        FileProvider.getUriForFile(requireContext(), authorities, File(takePictureFile))
                    }else {
                        File(takePictureFile).toUri()
                    }

                    if (canCrop){
                        crop(this@SelectPhotoDialog, file)
                    }else {
                        selectCallback?.invoke(file,true,"")
                        dismiss()
                    }
                }

                GET_BY_CROP -> {
                    //Android 10 以上文件Uri通过FileProvider获取
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (cropPictureTempUri?.scheme == "file") {
                            FileProvider.getUriForFile(requireContext(), authorities,
                                cropPictureTempUri?.toFile()!!
                            )
                        }else {
                            cropPictureTempUri
                        }
                    }else {
                        cropPictureTempUri
                    }

                    // The Uri may be null if crop never assigned cropPictureTempUri.
                    selectCallback?.invoke(uri, true, "")
                    dismiss()
                }
            }
        }else {
            selectCallback?.invoke(null,false, "选择图片失败")
        }
    }

    fun setSelectCallBack(photoCallBack:(file:Uri?,isOk:Boolean,msg:String)->Unit){
        selectCallback = photoCallBack
    }
}
