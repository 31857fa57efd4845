/*
 * The fragment component implements this entry point. Hilt_SxScriptDetailFragment.inject casts to
 * it and injects SxScriptDetailFragment only once per instance.
 */
package com.valbetor.common.ui.script;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SxScriptDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SxScriptDetailFragment_GeneratedInjector {
  void injectSxScriptDetailFragment(SxScriptDetailFragment sxScriptDetailFragment);
}
