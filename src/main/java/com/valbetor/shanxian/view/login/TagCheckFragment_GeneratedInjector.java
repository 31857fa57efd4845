/*
 * Entry point installed in the fragment component, which implements it as a result;
 * injectTagCheckFragment performs members injection on the given TagCheckFragment from that
 * component.
 */
package com.valbetor.shanxian.view.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TagCheckFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TagCheckFragment_GeneratedInjector {
  void injectTagCheckFragment(TagCheckFragment tagCheckFragment);
}
