/*
 * Member-injection entry point on FragmentComponent. Hilt_SxNotifyFragment.inject casts its
 * component to this interface and calls injectSxNotifyFragment once, guarded by its injected flag.
 */
package com.valbetor.shanxian.im.view.notify;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SxNotifyFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SxNotifyFragment_GeneratedInjector {
  void injectSxNotifyFragment(SxNotifyFragment sxNotifyFragment);
}
