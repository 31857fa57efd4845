package com.valbetor.shanxian.map.view

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider
import com.valbetor.core.base.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 * Hilt 2.42 generates it in Java; this build runs no annotation processor, so it is written by hand, in Kotlin: with a Java class
 * between two Kotlin classes, Kotlin callers lose base functions named getX() that sit next to a Kotlin property x.
 */
abstract class Hilt_SelectCityActivity : BaseActivity(), GeneratedComponentManagerHolder {
  @Volatile
  private var componentManager: ActivityComponentManager? = null

  private val componentManagerLock = Any()

  private var injected = false

  init {
    _initHiltInternal()
  }

  private fun _initHiltInternal() {
    addOnContextAvailableListener(object : OnContextAvailableListener {
      override fun onContextAvailable(context: Context) {
        inject()
      }
    })
  }

  final override fun generatedComponent(): Any {
    return this.componentManager().generatedComponent()
  }

  protected open fun createComponentManager(): ActivityComponentManager {
    return ActivityComponentManager(this)
  }

  final override fun componentManager(): ActivityComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  protected open fun inject() {
    if (!injected) {
      injected = true
      (this.generatedComponent() as SelectCityActivity_GeneratedInjector).injectSelectCityActivity(UnsafeCasts.unsafeCast<SelectCityActivity>(this))
    }
  }

  override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
  }
}
