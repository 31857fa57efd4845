/*
 * Hilt_SxCheckScriptFragment.inject casts its fragment component to this interface on the first
 * attach, then calls it to inject SxCheckScriptFragment's members.
 */
package com.valbetor.common.ui.organize.publish;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SxCheckScriptFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SxCheckScriptFragment_GeneratedInjector {
  void injectSxCheckScriptFragment(SxCheckScriptFragment sxCheckScriptFragment);
}
