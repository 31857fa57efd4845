package com.valbetor.shanxian

import androidx.annotation.CallSuper
import com.valbetor.core.BaseApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * A generated base class to be extended by the @dagger.hilt.android.HiltAndroidApp annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 * Hilt 2.42 generates it in Java; this build runs no annotation processor, so it is written by hand, in Kotlin like the
 * other Hilt_ bases. App is the BaseApp that BaseApp.getInstance() returns.
 */
abstract class Hilt_App : BaseApp(), GeneratedComponentManagerHolder {
  private var injected = false

  private val componentManager = ApplicationComponentManager(object : ComponentSupplier {
    override fun get(): Any {
      return DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(ApplicationContextModule(this@Hilt_App)).build()
    }
  })

  final override fun componentManager(): ApplicationComponentManager {
    return componentManager
  }

  final override fun generatedComponent(): Any {
    return this.componentManager().generatedComponent()
  }

  @CallSuper
  override fun onCreate() {
    hiltInternalInject()
    super.onCreate()
  }

  protected open fun hiltInternalInject() {
    if (!injected) {
      injected = true
      // This is a known unsafe cast, but is safe in the only correct use case:
      // App extends Hilt_App
      (generatedComponent() as App_GeneratedInjector).injectApp(UnsafeCasts.unsafeCast<App>(this))
    }
  }
}
