/*
 * Lists the server's districts so the user can pick one as a roaming location, returned as a
 * CacheLocationBean. A caller builds the intent with requestParams, passing the locations it
 * already has. onInitData turns those into a set of district codes, asks LocationVM for the
 * districts and lists only those whose code is not in that set. A tapped row goes to select, which
 * copies the district into a bean, sets the result and finishes.
 */
package com.valbetor.shanxian.map.view

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseActivity
import com.valbetor.core.network.StateObserver
import com.valbetor.core.widget.TitleBar
import com.valbetor.shanxian.R
import com.valbetor.shanxian.map.model.MapDistrict
import com.valbetor.shanxian.map.view.adapter.MapTextAdapter
import com.valbetor.shanxian.map.vm.LocationVM
import com.valbetor.shanxian.model.CacheLocationBean

/**
 * Picks a roaming location: a district the server knows (its centre as the point), except those already chosen. No
 * map is drawn (the map SDK can't be had): the districts are a plain list. Answers RESULT_OK with the
 * CacheLocationBean under "roaming".
 */
class CheckLocationActivity : BaseActivity() {

    private val vm: LocationVM by viewModels()

    private lateinit var adapter: MapTextAdapter<MapDistrict>

    override fun onInitView() {
        setContentView(R.layout.map_activity_list)
        findViewById<TitleBar>(R.id.map_title).setTitle(getString(R.string.map_select_roaming))
        val rv = findViewById<RecyclerView>(R.id.map_rv)
        rv.layoutManager = LinearLayoutManager(this)
        // Each row gets two texts from MapTextAdapter's lambdas: "city · district" and the
        // province.
        adapter = MapTextAdapter(rv, { "${it.city} · ${it.district}" }, { it.province })
        adapter.setOnItemClickListener { _, _, position -> select(adapter.getItemData(position)) }
        rv.adapter = adapter
    }

    override fun onInitData() {
        // A missing extra or null entries simply give fewer codes, down to an empty set that hides
        // nothing. The set also collapses duplicate codes.
        val chosen = intent.getParcelableArrayListExtra<CacheLocationBean>(KEY_LOCATIONS)
            .orEmpty().filterNotNull().map { it.districtCode }.toSet()
        val empty = findViewById<View>(R.id.map_empty)
        vm.getDistricts().observe(this, object : StateObserver<List<MapDistrict>>() {
            override fun onDataChanged(data: List<MapDistrict>) {
                // Filtering is by districtCode alone. For example, with chosen {X} and districts
                // X, Y, Z, only Y and Z are listed. If every district is already chosen, the list
                // is empty and the empty view shows.
                val districts = data.filter { it.districtCode !in chosen }
                adapter.setData(districts)
                empty.visibility = if (districts.isEmpty()) View.VISIBLE else View.GONE
            }

            // The adapter is not cleared here; only the empty view is made visible.
            override fun onDataEmpty() {
                empty.visibility = View.VISIBLE
            }
        })
    }

    private fun select(district: MapDistrict) {
        // The constructor arguments go in the order city, cityCode, lat, lng, district,
        // districtCode. lat and lng are passed as Double.toString text, so 30.5 becomes "30.5".
        val roaming = CacheLocationBean(
            district.city,
            district.cityCode,
            district.lat.toString(),
            district.lng.toString(),
            district.district,
            district.districtCode
        )
        // The bean travels as a Parcelable extra, as requestParams already needs for its list.
        setResult(Activity.RESULT_OK, Intent().putExtra("roaming", roaming))
        finish()
    }

    companion object {
        /**
         * The extra key that requestParams writes and onInitData reads.
         */
        private const val KEY_LOCATIONS = "LOCATIONS"

        /**
         * The intent to launch for a result; locations are the roaming locations shown already.
         */
        fun requestParams(activity: FragmentActivity, locations: ArrayList<CacheLocationBean>): Intent =
            Intent(activity, CheckLocationActivity::class.java).putParcelableArrayListExtra(KEY_LOCATIONS, locations)
    }
}
