package com.valbetor.core.base

import android.os.Bundle

/**
 * The arguments that [BaseFragment.navForResult] adds for its destination: the destination id that
 * waits for the result (recipientId, 0 when there is none) and the request code.
 */
class FragmentResultArgs(arguments: Bundle?) {

    val recipientId: Int = arguments?.getInt(KEY_RECIPIENT_ID, 0) ?: 0

    val requestCode: Int = arguments?.getInt(KEY_REQUEST_CODE, 0) ?: 0

    companion object {
        private const val KEY_RECIPIENT_ID = "FRAGMENT_RESULT_RECIPIENT_ID"
        private const val KEY_REQUEST_CODE = "FRAGMENT_RESULT_REQUEST_CODE"

        @JvmStatic
        fun put(bundle: Bundle, recipientId: Int, requestCode: Int) {
            bundle.putInt(KEY_RECIPIENT_ID, recipientId)
            bundle.putInt(KEY_REQUEST_CODE, requestCode)
        }
    }
}
