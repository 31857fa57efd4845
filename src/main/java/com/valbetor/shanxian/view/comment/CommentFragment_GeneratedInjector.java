/*
 * Hilt entry point that the fragment component implements; Hilt_CommentFragment casts its
 * generated component to this type to inject CommentFragment.
 */
package com.valbetor.shanxian.view.comment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CommentFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CommentFragment_GeneratedInjector {
  /**
   * Reached once per fragment from onAttach, because the injected flag skips any later call.
   */
  void injectCommentFragment(CommentFragment commentFragment);
}
