/*
 * Shows a bottom sheet where the user picks a day and then one of that day's time slots from a
 * BookingTimeModel, and reports the two indices to an OnTimeSelectListener. The two-argument
 * constructor can preselect a slot, which fills selectDayIndex, selectHourIndex and nowSelected.
 * initData builds both adapters and their lists, and initView then attaches click handlers to
 * them, so initData must run first or the lateinit adapters throw. A day click rebuilds the hour
 * list, and an hour click reports the selection and closes the dialog.
 */
package com.renronia.www.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renronia.www.R
import com.renronia.www.adapter.TimeDialogDayAdapter
import com.renronia.www.adapter.TimeDialogTimeDateAdapter
import com.renronia.www.bean.BookingBeanWrapper
import com.renronia.www.bean.BookingTimeModel
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.widget.ItemDecoration.ColorDividerItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArriveTimeSelectDialog(val databean: BookingTimeModel) : BaseDialogFragment() {

  lateinit var dayAdapter: TimeDialogDayAdapter
  lateinit var timeAdapter: TimeDialogTimeDateAdapter
  var selectDayIndex = 0
  /**
   * -1 means no hour has been chosen yet.
   */
  var selectHourIndex = -1
  private var listener: OnTimeSelectListener? = null
  /**
   * Holds the day and hour indices of the preselected slot. It stays null when there is no match,
   * and clicks never change it, so hour highlighting always follows the initial choice.
   */
  var nowSelected: Pair<Int, Int>? = null

  /**
   * The system recreates the dialog (rotation, process restore) through this constructor. It then
   * has no slots and no listener, so it closes.
   */
  constructor() : this(BookingTimeModel(emptyList()))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState != null) dismissAllowingStateLoss()
  }

  constructor(databean: BookingTimeModel, selectedTime: String?):this(databean){
    // selectedTime is "date time"; preselect the matching day and hour
    selectedTime?.let {
      // Expects a date and a time separated by one space. If several slots match, the last one
      // wins.
      val split = it.split(" ")
      databean.bookingTimeList.forEachIndexed { dayIndex, bookingTime ->
        if(bookingTime.date==split[0]){
          bookingTime.timeList.forEachIndexed() { hourIndex, time ->
            if(time == split[1]){
              selectDayIndex = dayIndex
              selectHourIndex = hourIndex
              nowSelected = Pair(dayIndex, hourIndex)
            }
          }
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()
    //这里只能用dialog?.window?不能用设置全局dialog的实例
    val window = dialog?.window
    window?.setGravity(Gravity.BOTTOM)
    window?.setWindowAnimations(R.style.Dialog_bootom)
    // Fills the full width at a fixed height of 384 dp.
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(384f))
  }

  override fun setLayoutId(): Int {
    return R.layout.dialog_bottom_timer
  }

  override fun initView() {
    dayAdapter.setOnItemClickListener { _, _, position ->
      selectDayIndex = position
      dayAdapter.setSelect(position)
      // Marks an hour only on the preselected day. For example, with nowSelected = (1, 2),
      // clicking day 1 marks hour 2, while clicking day 0 marks nothing.
      timeAdapter.setList(dayAdapter.data[position].wrapper.timeList
        .mapIndexed { index, s ->
          BookingBeanWrapper(
            s,
              nowSelected?.let { it.first == position && it.second==index } ?: false
          )
        })
    }
    timeAdapter.setOnItemClickListener { _, _, position ->
      selectHourIndex = position
      timeAdapter.setSelect(position)
      // Callback and dismissal run on the main thread after 200 ms, unless the dialog is gone by
      // then. dismissAllowingStateLoss avoids the exception dismiss() throws if the host has
      // already saved its state.
      lifecycleScope.launch {
        // The pause lets the new selection show before the dialog closes.
        delay(200)
        withContext(Dispatchers.Main) {
          listener?.onSelect(selectDayIndex, selectHourIndex)
          dismissAllowingStateLoss()
        }

      }
    }
    val cancel = requireView().findViewById<ImageView>(R.id.cancel)
    cancel.clickNoNouble {
      dismiss()
    }
  }

  override fun initData() {
    dayAdapter = TimeDialogDayAdapter()
    requireView().findViewById<RecyclerView>(R.id.rv_time_day)
      .init(LinearLayoutManager(context), dayAdapter)
    // Highlights the preselected day or, without one, selectDayIndex, which is 0 by default.
    dayAdapter.setList(databean.bookingTimeList.mapIndexed() { index, time ->
      BookingBeanWrapper(time, nowSelected?.let {
        it.first == index
      }?:(index==selectDayIndex))
    })
    timeAdapter = TimeDialogTimeDateAdapter()
    requireView().findViewById<RecyclerView>(R.id.rv_time_hour).addItemDecoration(
      ColorDividerItemDecoration(context,
        DividerItemDecoration.VERTICAL,
        DisplayUtils.dp2px(0.5f),
        ContextCompat.getColor(requireContext(),R.color.color_f5f5f5))
    )
    requireView().findViewById<RecyclerView>(R.id.rv_time_hour).init(LinearLayoutManager(context), timeAdapter)
    // Shows the hours of the preselected day, or of day 0 when there is none.
    timeAdapter.setList(databean.bookingTimeList[nowSelected?.first?:selectDayIndex].timeList.mapIndexed(){index,s->
      BookingBeanWrapper(s,nowSelected?.let {it.second==index }?:false)
    })
  }

  /**
   * Without a listener, an hour click still closes the dialog and the choice is lost.
   */
  fun setOnTimeSelectListener(listener: OnTimeSelectListener) {
    this.listener = listener
  }

  interface OnTimeSelectListener {
    /**
     * The indices point into bookingTimeList and into that day's timeList.
     */
    fun onSelect(selectDayIndex: Int, selectHourIndex: Int)
  }

}
