/*
 * Registers RecommendVM with Dagger as a ViewModel map entry under its class name, and adds that
 * name to a String set through KeyModule.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecommendVM_HiltModules {
  private RecommendVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.RecommendVM")
    public abstract ViewModel binds(RecommendVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the @StringKey above, so both bindings refer to RecommendVM.
      return "com.valbetor.shanxian.vm.RecommendVM";
    }
  }
}
