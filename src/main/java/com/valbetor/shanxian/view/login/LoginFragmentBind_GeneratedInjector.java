/*
 * Entry point installed in the fragment component, which therefore implements it;
 * injectLoginFragmentBind performs members injection on the given LoginFragmentBind from that
 * component's bindings.
 */
package com.valbetor.shanxian.view.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginFragmentBind.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragmentBind_GeneratedInjector {
  void injectLoginFragmentBind(LoginFragmentBind loginFragmentBind);
}
