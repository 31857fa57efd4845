/*
 * Lists the cities returned by LocationVM, flattened from provinces, and can add a header for the
 * cached located city. onInitView builds the list and the header; onInitData observes the request
 * and fills the list. Both a row click and a header click end in select, which writes the city
 * into Provider.cacheLocation and returns it. Callers build the launch intent with requestParams
 * and must check for RESULT_CITY.
 */
package com.valbetor.shanxian.map.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.widget.TitleBar
import com.valbetor.shanxian.R
import com.valbetor.shanxian.map.view.adapter.MapTextAdapter
import com.valbetor.shanxian.map.vm.LocationVM
import com.valbetor.shanxian.model.ProvinceCityBean
import com.valbetor.shanxian.model.location.SCItemBean
import dagger.hilt.android.AndroidEntryPoint

/**
 * Picks a city among the cities the server knows (and, unless turned off, the located city on top). Answers
 * [RESULT_CITY] with the SCItemBean under "city".
 */
@AndroidEntryPoint
class SelectCityActivity : Hilt_SelectCityActivity() {

    /**
     * The view model is scoped to this activity and kept across configuration changes.
     */
    private val vm: LocationVM by viewModels()

    /**
     * Set in onInitView. The data observer calls setData on it, so it must be assigned before the
     * first data arrives.
     */
    private lateinit var adapter: MapTextAdapter<SCItemBean>

    override fun onInitView() {
        setContentView(R.layout.map_activity_list)
        findViewById<TitleBar>(R.id.map_title).setTitle(getString(R.string.map_select_city))
        val rv = findViewById<RecyclerView>(R.id.map_rv)
        rv.layoutManager = LinearLayoutManager(this)
        // The subtitle is always empty, so the adapter hides the second line on every city row.
        adapter = MapTextAdapter(rv, { it.name }, { "" })
        adapter.setOnItemClickListener { _, _, position -> select(adapter.getItemData(position)) }
        rv.adapter = adapter

        val location = Provider.cacheLocation
        // The header appears only when the extra is true (true by default if absent) and the
        // cached city name is not empty.
        if (intent.getBooleanExtra(KEY_SHOW_LOCATION, true) && location.city.isNotEmpty()) {
            findViewById<TextView>(R.id.map_header).apply {
                visibility = View.VISIBLE
                text = "${getString(R.string.map_cur_city)}：${location.city}"
                // Builds the item from the cached code and name, so picking the header writes the
                // same values back into the cache.
                setOnClickListener { select(SCItemBean(location.cityCode, location.city)) }
            }
        }
    }

    override fun onInitData() {
        val empty = findViewById<View>(R.id.map_empty)
        vm.getCities().observe(this, object : StateObserver<List<ProvinceCityBean>>() {
            override fun onDataChanged(data: List<ProvinceCityBean>) {
                // Cities are flattened in server order: provinces with 3 and 2 cities give 5 rows.
                // A province with a null childList adds none, and a null id or name becomes "".
                val cities = data.flatMap { province ->
                    province.childList.orEmpty().map { SCItemBean(it.id ?: "", it.name ?: "") }
                }
                adapter.setData(cities)
                // The empty view also shows when provinces arrive but none of them has cities.
                empty.visibility = if (cities.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onDataEmpty() {
                empty.visibility = View.VISIBLE
            }
        })
    }

    private fun select(city: SCItemBean) {
        // copy changes only city and cityCode; the coordinates and district fields of the cached
        // location stay as they were.
        Provider.cacheLocation = Provider.cacheLocation.copy(city = city.name, cityCode = city.id)
        // Uses RESULT_CITY rather than RESULT_OK, so callers must compare against this code.
        setResult(RESULT_CITY, Intent().putExtra("city", city))
        finish()
    }

    companion object {
        /** The result code of a picked city. */
        const val RESULT_CITY = 3807

        private const val KEY_SHOW_LOCATION = "SHOW_LOCATION"

        /**
         * The intent to launch for a result; showLocation puts the located city on top.
         */
        fun requestParams(activity: FragmentActivity, showLocation: Boolean): Intent =
            Intent(activity, SelectCityActivity::class.java).putExtra(KEY_SHOW_LOCATION, showLocation)
    }
}
