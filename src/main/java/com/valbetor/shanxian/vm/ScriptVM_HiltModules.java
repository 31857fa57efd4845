/*
 * Adds ScriptVM to Dagger's String-keyed ViewModel map via BindsModule and its class-name key to a
 * String set via KeyModule.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScriptVM_HiltModules {
  private ScriptVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.ScriptVM")
    public abstract ViewModel binds(ScriptVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the @StringKey above, keeping both entries on ScriptVM.
      return "com.valbetor.shanxian.vm.ScriptVM";
    }
  }
}
