/*
 * The fragment component implements this interface. Hilt_SxPublishOrganizeFragmentV2.inject casts
 * generatedComponent() to it and calls it once, since the injected flag blocks repeats on
 * re-attach.
 */
package com.valbetor.common.ui.organize.publish;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SxPublishOrganizeFragmentV2.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SxPublishOrganizeFragmentV2_GeneratedInjector {
  void injectSxPublishOrganizeFragmentV2(SxPublishOrganizeFragmentV2 sxPublishOrganizeFragmentV2);
}
