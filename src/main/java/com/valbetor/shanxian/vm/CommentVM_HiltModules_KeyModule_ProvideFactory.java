/*
 * Hands Dagger the CommentVM key string: get and provide both call KeyModule.provide and pass its
 * result through checkNotNullFromProvides, which fails on null.
 */
package com.valbetor.shanxian.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommentVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CommentVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on first access, so create always returns one shared instance
   * built lazily.
   */
  private static final class InstanceHolder {
    private static final CommentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommentVM_HiltModules_KeyModule_ProvideFactory();
  }
}
