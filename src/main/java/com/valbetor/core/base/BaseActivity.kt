package com.valbetor.core.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Activity base: after onCreate it calls [onInitView], then [onInitData]. Subclasses set their
 * content view themselves.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInitView()
        onInitData()
    }

    open fun onInitView() {
    }

    open fun onInitData() {
    }
}
