/*
 * Registers MatchDailyVM for Hilt through two modules. BindsModule puts the injected MatchDailyVM
 * into the String-keyed ViewModel map, and KeyModule puts the same class-name key into a String
 * set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MatchDailyVM_HiltModules {
  private MatchDailyVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.MatchDailyVM")
    public abstract ViewModel binds(MatchDailyVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey in BindsModule, and both must change together if the class
      // moves.
      return "com.valbetor.shanxian.vm.MatchDailyVM";
    }
  }
}
