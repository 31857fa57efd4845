/*
 * Declares, for FragmentComponent, the member-injection method that fills the injected fields of a
 * MsgInteractionFragment; the component built for the fragment implements it.
 */
package com.valbetor.shanxian.im.view.interaction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MsgInteractionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MsgInteractionFragment_GeneratedInjector {
  void injectMsgInteractionFragment(MsgInteractionFragment msgInteractionFragment);
}
