/*
 * Registers MatchListVm with Hilt. BindsModule adds the injected MatchListVm to a ViewModel map
 * keyed by its class name, and KeyModule adds the same key to a String set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MatchListVm_HiltModules {
  private MatchListVm_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.MatchListVm")
    public abstract ViewModel binds(MatchListVm vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey above, including the lowercase "m" in "Vm", for the two entries
      // to line up.
      return "com.valbetor.shanxian.vm.MatchListVm";
    }
  }
}
