/*
 * Entry point through which the fragment-scoped component injects MineFragmentOrganizeItem.
 */
package com.valbetor.shanxian.view.main.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MineFragmentOrganizeItem.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MineFragmentOrganizeItem_GeneratedInjector {
  void injectMineFragmentOrganizeItem(MineFragmentOrganizeItem mineFragmentOrganizeItem);
}
