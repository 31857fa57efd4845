/*
 * Hilt entry point for field injection into MineThumbFragment.
 */
package com.valbetor.shanxian.view.main.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MineThumbFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MineThumbFragment_GeneratedInjector {
  void injectMineThumbFragment(MineThumbFragment mineThumbFragment);
}
