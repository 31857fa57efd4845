/*
 * Makes MatchFilterVM available to Hilt's ViewModel lookup. BindsModule maps the class-name key to
 * the injected MatchFilterVM, and KeyModule adds that key to a String set.
 */
package com.valbetor.shanxian.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MatchFilterVM_HiltModules {
  private MatchFilterVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valbetor.shanxian.vm.MatchFilterVM")
    public abstract ViewModel binds(MatchFilterVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The StringKey in BindsModule has to stay the same string, otherwise the set and the map
      // disagree.
      return "com.valbetor.shanxian.vm.MatchFilterVM";
    }
  }
}
