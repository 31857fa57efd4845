/*
 * A Dagger Factory that supplies CommentRepository through its no-argument constructor, so each
 * get() returns a new instance.
 */
package com.valbetor.shanxian.repository;

import dagger.internal.Factory;

public final class CommentRepository_Factory implements Factory<CommentRepository> {
  @Override
  public CommentRepository get() {
    return newInstance();
  }

  public static CommentRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommentRepository newInstance() {
    return new CommentRepository();
  }

  private static final class InstanceHolder {
    /**
     * There is one shared factory, built when create() first loads this holder class.
     */
    private static final CommentRepository_Factory INSTANCE = new CommentRepository_Factory();
  }
}
