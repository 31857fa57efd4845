/*
 * Registers PayVM in two Dagger multibindings: as a ViewModel map entry keyed by its class name,
 * and as that same name in a String set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PayVM_HiltModules {
  private PayVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.PayVM")
    public abstract ViewModel binds(PayVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the @StringKey above, so both entries refer to PayVM.
      return "com.valbetor.shanxian.vm.PayVM";
    }
  }
}
