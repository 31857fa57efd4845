/*
 * Installed in FragmentComponent, so the fragment component implements it.
 * Hilt_SxPublishOrganizeCheckStoreFragment.inject casts to it to fill members once per instance,
 * guarded by its injected flag.
 */
package com.valbetor.common.ui.organize.publish;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SxPublishOrganizeCheckStoreFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SxPublishOrganizeCheckStoreFragment_GeneratedInjector {
  void injectSxPublishOrganizeCheckStoreFragment(SxPublishOrganizeCheckStoreFragment sxPublishOrganizeCheckStoreFragment);
}
