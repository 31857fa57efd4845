package com.valbetor.shanxian.view.main.sx

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelProvider
import com.valbetor.core.base.BaseListFragment
import com.valbetor.shanxian.resource.databinding.LayoutRvBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.UnsafeCasts

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 * Hilt 2.42 generates it in Java; this build runs no annotation processor, so it is written by hand, in Kotlin: with a Java class
 * between two Kotlin classes, Kotlin callers lose base functions named getX() that sit next to a Kotlin property x.
 */
abstract class Hilt_SxFragmentRecommend : BaseListFragment<LayoutRvBinding>(), GeneratedComponentManagerHolder {
  private var componentContext: ContextWrapper? = null

  private var disableGetContextFix = false

  @Volatile
  private var componentManager: FragmentComponentManager? = null

  private val componentManagerLock = Any()

  private var injected = false

  @CallSuper
  override fun onAttach(context: Context) {
    super.onAttach(context)
    initializeComponentContext()
    inject()
  }

  @Deprecated("Deprecated in Java")
  @Suppress("DEPRECATION")
  @CallSuper
  @MainThread
  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    initializeComponentContext()
    inject()
  }

  private fun initializeComponentContext() {
    if (componentContext == null) {
      // Note: The LayoutInflater provided by this componentContext may be different from super Fragment's because we getting it from base context instead of cloning from the super Fragment's LayoutInflater.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  override fun getContext(): Context? {
    if (super.getContext() == null && !disableGetContextFix) {
      return null
    }
    initializeComponentContext()
    return componentContext
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
  }

  final override fun generatedComponent(): Any {
    return this.componentManager().generatedComponent()
  }

  protected open fun createComponentManager(): FragmentComponentManager {
    return FragmentComponentManager(this)
  }

  final override fun componentManager(): FragmentComponentManager {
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
      (this.generatedComponent() as SxFragmentRecommend_GeneratedInjector).injectSxFragmentRecommend(UnsafeCasts.unsafeCast<SxFragmentRecommend>(this))
    }
  }

  override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
  }
}
