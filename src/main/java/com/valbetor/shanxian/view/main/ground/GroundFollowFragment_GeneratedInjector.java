/*
 * Fragment-component entry point; Hilt_GroundFollowFragment casts generatedComponent() to it and
 * calls injectGroundFollowFragment once, guarded by its injected flag, during onAttach.
 */
package com.valbetor.shanxian.view.main.ground;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GroundFollowFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GroundFollowFragment_GeneratedInjector {
  void injectGroundFollowFragment(GroundFollowFragment groundFollowFragment);
}
