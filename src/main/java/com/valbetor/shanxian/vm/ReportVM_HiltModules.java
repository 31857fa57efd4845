/*
 * Registers ReportVM under its class name in Dagger's String-keyed ViewModel map and adds the same
 * name to a String set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReportVM_HiltModules {
  private ReportVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.ReportVM")
    public abstract ViewModel binds(ReportVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Equal to the @StringKey in BindsModule, so the set and the map name the same class.
      return "com.valbetor.shanxian.vm.ReportVM";
    }
  }
}
