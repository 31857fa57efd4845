package com.valbetor.shanxian.map.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseActivity
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.widget.TitleBar
import com.valbetor.shanxian.R
import com.valbetor.shanxian.map.model.MapPoi
import com.valbetor.shanxian.map.view.adapter.MapTextAdapter
import com.valbetor.shanxian.map.vm.LocationVM

/**
 * Picks a place near the cached location: the located "city · district" on top, then the places the server knows,
 * searchable by name or address; with [allowInput] the typed text itself can be picked. No map is drawn (the map SDK
 * can't be had): the places are a plain list.
 */
abstract class BasePoiActivity : BaseActivity() {

    private val vm: LocationVM by viewModels()

    private lateinit var adapter: MapTextAdapter<MapPoi>

    private lateinit var header: TextView

    private lateinit var empty: View

    /** Counts the searches, so that only the answer of the latest one is shown. */
    private var searches = 0

    protected abstract val titleRes: Int

    /** Whether the typed text may be picked as it is. */
    protected open val allowInput: Boolean = false

    /** A place was picked by its name. */
    protected abstract fun onPicked(name: String)

    override fun onInitView() {
        setContentView(R.layout.map_activity_list)
        findViewById<TitleBar>(R.id.map_title).setTitle(getString(titleRes))
        header = findViewById(R.id.map_header)
        empty = findViewById(R.id.map_empty)
        val rv = findViewById<RecyclerView>(R.id.map_rv)
        rv.layoutManager = LinearLayoutManager(this)
        adapter = MapTextAdapter(rv, { it.name }, { poi ->
            if (poi.distance < 0) poi.address
            else if (poi.distance < 1000) "${poi.distance}m · ${poi.address}"
            else String.format("%.1fkm · %s", poi.distance / 1000.0, poi.address)
        })
        adapter.setOnItemClickListener { _, _, position -> onPicked(adapter.getItemData(position).name) }
        rv.adapter = adapter
        findViewById<EditText>(R.id.map_search).apply {
            visibility = View.VISIBLE
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    search(s?.toString()?.trim() ?: "")
                }
            })
        }
    }

    override fun onInitData() {
        search("")
    }

    private fun search(keyword: String) {
        showHeader(keyword)
        val request = ++searches
        val location = Provider.cacheLocation
        vm.searchPoi(location.lat.toDoubleOrNull() ?: 0.0, location.lng.toDoubleOrNull() ?: 0.0, keyword)
            .observe(this, object : StateObserver<List<MapPoi>>() {
                override fun onDataChanged(data: List<MapPoi>) {
                    if (request != searches) return
                    adapter.setData(data)
                    empty.visibility = View.GONE
                }

                override fun onDataEmpty() {
                    if (request != searches) return
                    adapter.setData(emptyList())
                    empty.visibility = if (header.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            })
    }

    /**
     * The row above the list: the typed text (with allowInput), else the located "city · district", else none.
     */
    private fun showHeader(keyword: String) {
        val location = Provider.cacheLocation
        val name = when {
            keyword.isNotEmpty() -> if (allowInput) keyword else ""
            location.city.isNotEmpty() -> "${location.city} · ${location.district}"
            else -> ""
        }
        header.visibility = if (name.isEmpty()) View.GONE else View.VISIBLE
        header.text = if (keyword.isNotEmpty()) getString(R.string.map_use_input, name) else name
        header.setOnClickListener { onPicked(name) }
    }
}
