/*
 * Entry point installed in the fragment component, so that component implements it; calling
 * injectLabelFragment fills the fragment's injected members from that component.
 */
package com.valbetor.shanxian.view.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LabelFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LabelFragment_GeneratedInjector {
  void injectLabelFragment(LabelFragment labelFragment);
}
