/*
 * Entry point installed in the fragment component, so the component implements it; calling
 * injectLoginFragmentWx fills that fragment's injected members from the component's bindings.
 */
package com.valbetor.shanxian.view.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginFragmentWx.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragmentWx_GeneratedInjector {
  void injectLoginFragmentWx(LoginFragmentWx loginFragmentWx);
}
