package com.valbetor.shanxian.map.view

import android.app.Activity
import android.content.Intent
import com.valbetor.shanxian.R
import com.valbetor.shanxian.map.bean.PoiInfo

/**
 * Picks a point of interest near the located place; answers RESULT_OK with the PoiInfo under "address".
 */
class MapPoiActivity : BasePoiActivity() {

    override val titleRes: Int = R.string.map_select_poi

    override fun onPicked(name: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("address", PoiInfo(name)))
        finish()
    }
}
