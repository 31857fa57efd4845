/*
 * Hilt entry point that the fragment component implements, so that component can fill
 * LeaderboardV2Fragment's injected members.
 */
package com.valbetor.shanxian.view.board;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LeaderboardV2Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LeaderboardV2Fragment_GeneratedInjector {
  /**
   * The component writes the fragment's injected members onto the instance passed in.
   */
  void injectLeaderboardV2Fragment(LeaderboardV2Fragment leaderboardV2Fragment);
}
