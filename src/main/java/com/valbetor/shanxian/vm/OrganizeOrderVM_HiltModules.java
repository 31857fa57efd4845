/*
 * Registers OrganizeOrderVM under its full class name: BindsModule maps that string to the
 * instance as a ViewModel, and KeyModule adds the string to a set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrganizeOrderVM_HiltModules {
  private OrganizeOrderVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.OrganizeOrderVM")
    public abstract ViewModel binds(OrganizeOrderVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey in BindsModule, so both multibindings name this class.
      return "com.valbetor.shanxian.vm.OrganizeOrderVM";
    }
  }
}
