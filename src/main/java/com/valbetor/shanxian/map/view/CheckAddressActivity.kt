package com.valbetor.shanxian.map.view

import android.app.Activity
import android.content.Intent
import com.valbetor.shanxian.R

/**
 * Picks or types the place of a moment or an evaluation; answers RESULT_OK with its name under "address".
 */
class CheckAddressActivity : BasePoiActivity() {

    override val titleRes: Int = R.string.map_select_address

    override val allowInput: Boolean = true

    override fun onPicked(name: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("address", name))
        finish()
    }
}
