/*
 * A profile editing screen that shows the current user's avatar, nickname, sex, birthday and
 * phone, and lets the user change the first four. Each row's click opens a picker or dialog, and
 * the chosen value goes to mViewModel.updataUserInfo. A new avatar takes two requests: the picked
 * Uri is uploaded with upLoadFile, and the server URL then arrives through the imageUrl observer
 * and is passed on to updataUserInfo. A successful responseChange sets eventViewModel.userChange.
 * The views are only filled from shareViewModel.userinfo, so shown values follow that shared
 * state.
 */
package com.renronia.www.ui.mine

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.UserInfo
import com.renronia.www.databinding.FragmentMyInfoBinding
import com.renronia.www.dialog.EditDialog
import com.renronia.www.dialog.SelectPhotoDialog
import com.renronia.www.expand.parseState
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.showToast
import com.renronia.www.utils.FileUtils
import com.renronia.www.utils.Logger
import com.renronia.www.utils.TimeUtils
import java.util.ArrayList
import java.util.Calendar

/**
 * 描述：我的资料页面
 */
class MyInfoFragment : BaseFragment<MineViewModel, FragmentMyInfoBinding>()  {

    /**
     * Wires the toolbar title and back button, then gives each editable row its own editor; the
     * phone row has no handler, so it stays read-only.
     */
    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.toobar_title).text = getString(R.string.user_info)
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble { nav().navigateUp() }
        requireView().findViewById<ConstraintLayout>(R.id.my_head).clickNoNouble{ choseHeadImage()}
        requireView().findViewById<ConstraintLayout>(R.id.my_name).clickNoNouble { showDialog() }
        requireView().findViewById<ConstraintLayout>(R.id.my_sex).clickNoNouble { choseSex() }
        requireView().findViewById<ConstraintLayout>(R.id.my_birthday).clickNoNouble { choseBrithday() }
    }


    //初始赋值
    private fun showUserView(userInfo: UserInfo?) {
        Logger.d("userInfo===>${userInfo}")
        // A null user leaves whatever the views already show.
        if (userInfo != null) {
            Glide.with(this).load(userInfo.avatarUrl)
                .error(R.mipmap.icon_default_round)
                .apply(RequestOptions.circleCropTransform())
                .into(requireView().findViewById<ImageView>(R.id.user_icon))
            requireView().findViewById<TextView>(R.id.user_name).text = userInfo.nickname
            // Sex codes match choseSex: 1 shows male, 2 shows lady, and any other value, including
            // 0 or unset, shows unknown.
            requireView().findViewById<TextView>(R.id.user_sex).text =
                when(userInfo.sex){
                    1-> getString(R.string.text_male)
                    2-> getString(R.string.text_lady)
                    else -> getString(R.string.text_unknow)
                }
            requireView().findViewById<TextView>(R.id.user_birthday).text  = TimeUtils.formatBirthday(userInfo.birthday)
            // A missing phone shows as an empty string, not as the text "null".
            requireView().findViewById<TextView>(R.id.user_phone).text = userInfo.phone ?: ""
        }
    }

    /**
     * ImmersionBar offsets the toolbar so it does not sit under the status bar.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

   // 选择生日
    private fun choseBrithday(){
        val startDate =  Calendar.getInstance()
        // The selectable range runs from 1970-01-01 to today, and the wheel opens on today, so
        // future birthdays cannot be picked.
        startDate.time = TimeUtils.stringToDate("1970-01-01")
        val endDate =  Calendar.getInstance()
       // 实例化一个Calendar对象，获得当前系统时间
        val currentDate =Calendar.getInstance()

        // The picked Date is formatted by TimeUtils.formatDate and sent as the birthday; the label
        // only changes once userinfo emits again.
        val pvTime = TimePickerBuilder(mActivity, OnTimeSelectListener { date, v ->
           val newDate = TimeUtils.formatDate(date = date)
             mViewModel.updataUserInfo(birthday = newDate)//更改个人生日
        })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setTitleText("日期")
            .setTitleSize(20) //标题文字大小
            .setTitleColor(ContextCompat.getColor(mActivity, R.color.color_main_color))
            .setCancelText("取消")
            .setCancelColor(ContextCompat.getColor(mActivity, R.color.color_main_color))
            .setSubmitText("确定") //确定按钮文字
            .setSubmitColor(ContextCompat.getColor(mActivity, R.color.color_main_color))
            .setContentTextSize(20)
            .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.color_main_color))
            .setLineSpacingMultiplier(1.8f)
            .setDividerColor(ContextCompat.getColor(mActivity, R.color.color_main_color))
            .setRangDate(startDate, endDate)//起始终止年月日设定
            .setDate(currentDate)
            .build()
        pvTime.show()
    }

    //选择性别
    private fun choseSex(){
        val list = ArrayList<String>()
        list.add(getString(R.string.text_male))
        list.add(getString(R.string.text_lady))
        // The sent code comes from the wheel index: index 0 (male) sends "1" and index 1 (lady)
        // sends "2", the codes showUserView reads back.
        val  pickerView = OptionsPickerBuilder(mActivity, OnOptionsSelectListener { options1, option2, options3, v ->
            mViewModel.updataUserInfo(gender = if (options1 == 0) "1" else "2")
        })
            .setSubmitColor(ContextCompat.getColor(mActivity,R.color.color_main_color))
            .setCancelColor(ContextCompat.getColor(mActivity, R.color.color_main_color))
            .setContentTextSize(24)
            .build<String>()
        // Only the first wheel gets data; the null lists leave the other two columns empty.
        pickerView.setNPicker(list, null, null)
        pickerView.show()
    }

//显示请输入名字
private fun showDialog(){
    val dialog = EditDialog()
    dialog.show(parentFragmentManager,"userName")
    dialog.setOnConfigListener {
        // Eight or more characters are rejected with a toast, and null or empty input is silently
        // ignored. For example, a 7-character name is sent and an 8-character one is not.
        if ((it?.length?:0)>7){
            showToast(getString(R.string.name_too_long))//名字不能超过七个字
        }else if (!it.isNullOrEmpty()){
            mViewModel.updataUserInfo(cusName = it)
        }
    }
}

    private fun choseHeadImage() {
        //init dialog
        val dialog = SelectPhotoDialog()
        dialog.show(childFragmentManager, "selectPhoto")
        // On success the Uri goes on to upload; on failure the dialog's message is shown as a
        // toast.
        dialog.setSelectCallBack { uri, success, msg ->
            if (success) {
                saveUserImage(uri)
            } else {
                showToast(msg)
            }

        }

    }

    //保存头像
    private fun saveUserImage(picPath: Uri?){
        Logger.d("path = $picPath")
        // Only a non-null Uri is uploaded. The circular preview below is loaded either way, so the
        // new avatar shows before the server confirms it.
        if(picPath!=null){
            mViewModel.upLoadFile(FileUtils.getRequestBodyByUri(requireContext(),picPath))
        }
        //加载圆形图片
        Glide.with(this).load(picPath)
            .error(R.mipmap.icon_default_round)
            .apply(RequestOptions.circleCropTransform())
            .into(requireView().findViewById<ImageView>(R.id.user_icon))
    }

    /**
     * Nothing is fetched here; the screen relies on the shared userinfo observer for its data.
     */
    override fun lazyLoadData() {
    }

    override fun createObserver() {
        // Second step of the avatar change: a successful upload result carries the server image
        // URL, which is passed positionally to updataUserInfo.
        mViewModel.imageUrl.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState,{
                //请求成功后，获取服务器返回的图片url，在次调用保存api
                it?.let { imageurl->
                    mViewModel.updataUserInfo(imageurl)//更改头像
                }
            })
        })

        mViewModel.responseChange.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState,{ response->
                response?.let {
                    // Any non-null success response raises the userChange flag on eventViewModel
                    // so other observers of it can react.
                    eventViewModel.userChange.value = true
                }
            })
        })


        //监听用户信息变更
        shareViewModel.userinfo.observe(viewLifecycleOwner,{
            // Every emission of the shared user redraws all the fields, so each update made here
            // shows up only through this path.
            user->
            showUserView(user)
        })
    }

    /**
     * Supplies the layout resource that BaseFragment inflates for this screen.
     */
    override fun layoutId()=R.layout.fragment_my_info

}
