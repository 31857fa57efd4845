/*
 * Registers MomentVM for Hilt. BindsModule maps the class-name key to the injected MomentVM in the
 * ViewModel map, and KeyModule adds that key to a String set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MomentVM_HiltModules {
  private MomentVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.MomentVM")
    public abstract ViewModel binds(MomentVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey above, or the set and map entries stop referring to the same
      // class.
      return "com.valbetor.shanxian.vm.MomentVM";
    }
  }
}
