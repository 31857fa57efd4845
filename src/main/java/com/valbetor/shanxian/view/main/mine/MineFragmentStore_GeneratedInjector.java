/*
 * Declares how the fragment component injects the fields of MineFragmentStore.
 */
package com.valbetor.shanxian.view.main.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MineFragmentStore.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MineFragmentStore_GeneratedInjector {
  void injectMineFragmentStore(MineFragmentStore mineFragmentStore);
}
