/*
 * Makes MomentFollowVM reachable through Hilt's ViewModel lookup. BindsModule puts the injected
 * instance into a ViewModel map under its class-name key, and KeyModule adds the same key to a
 * String set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MomentFollowVM_HiltModules {
  private MomentFollowVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.MomentFollowVM")
    public abstract ViewModel binds(MomentFollowVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey in BindsModule, since a mismatch would split the set entry
      // from the map entry.
      return "com.valbetor.shanxian.vm.MomentFollowVM";
    }
  }
}
