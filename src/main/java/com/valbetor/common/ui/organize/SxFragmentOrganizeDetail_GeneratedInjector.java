/*
 * Declares the Hilt entry point, installed in FragmentComponent, through which the fragment
 * component injects members into an SxFragmentOrganizeDetail instance.
 */
package com.valbetor.common.ui.organize;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SxFragmentOrganizeDetail.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SxFragmentOrganizeDetail_GeneratedInjector {
  void injectSxFragmentOrganizeDetail(SxFragmentOrganizeDetail sxFragmentOrganizeDetail);
}
