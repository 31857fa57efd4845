/*
 * Registers IncomeVM with Hilt's ViewModel lookup through two Dagger modules. BindsModule adds the
 * injected IncomeVM to a String-keyed ViewModel map, and KeyModule adds the same key to a String
 * set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IncomeVM_HiltModules {
  private IncomeVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.IncomeVM")
    public abstract ViewModel binds(IncomeVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule, so renaming or moving IncomeVM means changing
      // both strings.
      return "com.valbetor.shanxian.vm.IncomeVM";
    }
  }
}
