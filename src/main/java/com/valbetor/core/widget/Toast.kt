package com.valbetor.core.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.valbetor.core.BaseApp

/**
 * Shows msg in a short toast, from any thread (nothing for an empty message).
 */
fun Any?.showToast(msg: CharSequence?) {
    if (msg.isNullOrEmpty()) return
    val context = ((this as? Context) ?: BaseApp.getInstance()).applicationContext
    val show = { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
    if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
}
