/*
 * Entry point installed in the fragment component, which therefore implements it;
 * injectLoginFragmentVerify performs members injection on the given LoginFragmentVerify using that
 * component's bindings.
 */
package com.valbetor.shanxian.view.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginFragmentVerify.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragmentVerify_GeneratedInjector {
  void injectLoginFragmentVerify(LoginFragmentVerify loginFragmentVerify);
}
