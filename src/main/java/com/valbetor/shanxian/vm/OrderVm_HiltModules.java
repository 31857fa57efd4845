/*
 * Registers OrderVm with Dagger twice: BindsModule puts it in a String-keyed ViewModel map, and
 * KeyModule adds the same class-name string to a String set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderVm_HiltModules {
  private OrderVm_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.OrderVm")
    public abstract ViewModel binds(OrderVm vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the @StringKey above, so the set entry and the map entry name one class.
      return "com.valbetor.shanxian.vm.OrderVm";
    }
  }
}
