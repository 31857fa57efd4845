/*
 * Registers ScriptOrganizeVM with Dagger: BindsModule adds it to a String-keyed ViewModel map and
 * KeyModule adds that key to a String set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScriptOrganizeVM_HiltModules {
  private ScriptOrganizeVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.ScriptOrganizeVM")
    public abstract ViewModel binds(ScriptOrganizeVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey above, so the set entry and map entry name the same class.
      return "com.valbetor.shanxian.vm.ScriptOrganizeVM";
    }
  }
}
