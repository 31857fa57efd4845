package com.valbetor.core

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * Application base: keeps the running instance and initialises utilcode.
 */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
    }

    companion object {
        private lateinit var instance: BaseApp

        @JvmStatic
        fun getInstance(): BaseApp = instance
    }
}
