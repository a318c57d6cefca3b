/*
 * Shows a list of cities grouped by letter and a grid of recently chosen cities, and reports the
 * chosen name to one listener. lazyLoadData asks the shared view model for the list, and
 * createObserver passes successful results to setListData, which flattens the groups into headers
 * and cities. Tapping a history entry or a city calls saveHistory. That moves the name to the
 * front, stores at most the first three names as JSON through CacheUtil, and then invokes the
 * listener.
 */
package com.renronia.www.ui.city

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renronia.www.R
import com.renronia.www.adapter.CityHistoryAdapter
import com.renronia.www.adapter.CityListAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.SharedViewModel
import com.renronia.www.bean.CityListBean
import com.renronia.www.bean.MyCity
import com.renronia.www.databinding.FragmentListCityBinding
import com.renronia.www.expand.init
import com.renronia.www.expand.parseState
import com.renronia.www.expand.toJson
import com.renronia.www.utils.CacheUtil
import com.renronia.www.expand.setNoDoubleOnItemClickListener

class SelectCityFragment : BaseFragment<SharedViewModel, FragmentListCityBinding>() {
    private var listener: ((String) -> Unit)? = null

    override fun layoutId(): Int {
        return R.layout.fragment_list_city
    }

    /**
     * The adapter is given the cached location's city, which may be null.
     */
    private val adapterCity: CityListAdapter by lazy { CityListAdapter(CacheUtil.getLocation()?.city) }

    private val historyAdapter: CityHistoryAdapter by lazy { CityHistoryAdapter() }
    var cityList = ArrayList<MyCity>()
    /**
     * Read once at construction and changed in place by saveHistory, so in memory it can hold more
     * than the three names that get stored.
     */
    var historyList = CacheUtil.getCityHistoryData()


    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.history_recycle_view).init(GridLayoutManager(requireContext(), 3), historyAdapter, false)
        requireView().findViewById<RecyclerView>(R.id.recycle_view).init(LinearLayoutManager(requireContext()), adapterCity, false)
        // With no history, the whole history block is hidden.
        if (historyList.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.containe_history).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.containe_history).visibility = View.VISIBLE
            historyAdapter.setList(historyList)
        }

        historyAdapter.setNoDoubleOnItemClickListener {
            adapter, _, position ->
            val item = adapter.getItem(position) as String
            saveHistory(item)
        }
        adapterCity.setNoDoubleOnItemClickListener {
            adapter, _, position ->
            val item = adapter.getItem(position) as MyCity
            // Letter headers are built with type 0 in setListData, so taps on them are ignored.
            if (item.type == null || item.type != 0) {
                saveHistory(item.name)
            }
        }
    }

    private fun saveHistory(city: String) {
        // Example: with [A, B, C] and C chosen, the list becomes [C, A, B]. With D chosen, it
        // becomes [D, A, B, C] in memory and [D, A, B] is stored.
        if (historyList.contains(city)) {
            historyList.remove(city)
        }
        historyList.add(0, city)
        if (historyList.size > 3) {
            CacheUtil.setCityHistoryData(historyList.subList(0, 3).toJson())
        } else {
            CacheUtil.setCityHistoryData(historyList.toJson())
        }
        // Called after saving; nothing is reported when no listener is set.
        listener?.invoke(city)
    }

    override fun lazyLoadData() {
        shareViewModel.getCityList()
    }

    override fun createObserver() {
        shareViewModel.cityList.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { setListData(it) })
        })
    }

    /**
     * Each group adds its letter header with type 0, followed by its cities, in place of the old
     * list. A null input leaves the list empty.
     */
    internal fun setListData(city: List<CityListBean>?) {
        cityList.clear()
        city?.let {
            for (city in it) {
                cityList.add(MyCity(city.letter, 0))
                for (s in city.cityList) {
                    cityList.add(MyCity(s))
                }
            }
        }
        adapterCity.setList(cityList)
    }

    fun setOnResultListener(listener: (String) -> Unit) {
        this.listener = listener
    }

}
