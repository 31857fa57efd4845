/*
 * Hilt entry point on the activity component; Hilt_NavActivity.inject calls injectNavActivity
 * once, when the context becomes available, to fill NavActivity's injected members.
 */
package com.valbetor.core.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NavActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NavActivity_GeneratedInjector {
  void injectNavActivity(NavActivity navActivity);
}
