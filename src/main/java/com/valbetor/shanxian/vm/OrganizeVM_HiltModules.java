/*
 * Adds OrganizeVM to Dagger's String-keyed ViewModel map through BindsModule and its class-name
 * key to a String set through KeyModule.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrganizeVM_HiltModules {
  private OrganizeVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds the concrete OrganizeVM as ViewModel with no method body; Dagger uses the injected
     * instance itself.
     */
    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.OrganizeVM")
    public abstract ViewModel binds(OrganizeVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valbetor.shanxian.vm.OrganizeVM";
    }
  }
}
