/*
 * Makes PublishOrganizeVM reachable through Dagger: BindsModule contributes it to a String-keyed
 * ViewModel map and KeyModule contributes the same key to a String set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PublishOrganizeVM_HiltModules {
  private PublishOrganizeVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.PublishOrganizeVM")
    public abstract ViewModel binds(PublishOrganizeVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Same class-name string as the @StringKey, so the set entry matches the map entry.
      return "com.valbetor.shanxian.vm.PublishOrganizeVM";
    }
  }
}
