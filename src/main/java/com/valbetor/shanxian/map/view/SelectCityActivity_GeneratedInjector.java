/*
 * A Hilt entry point installed in ActivityComponent. Its single method lets the activity component
 * inject SelectCityActivity's members.
 */
package com.valbetor.shanxian.map.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectCityActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SelectCityActivity_GeneratedInjector {
  void injectSelectCityActivity(SelectCityActivity selectCityActivity);
}
