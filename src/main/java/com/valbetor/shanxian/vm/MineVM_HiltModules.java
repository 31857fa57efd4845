/*
 * Registers MineVM with Hilt through two modules. BindsModule adds the injected MineVM to the
 * String-keyed ViewModel map, and KeyModule adds the matching key to a String set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MineVM_HiltModules {
  private MineVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.MineVM")
    public abstract ViewModel binds(MineVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey above, and both need updating if MineVM moves or is renamed.
      return "com.valbetor.shanxian.vm.MineVM";
    }
  }
}
