/*
 * A Dagger component implementing this injects MomentListFragment's annotated members.
 */
package com.valbetor.shanxian.view.moment;

public interface MomentListFragment_GeneratedInjector {
  void injectMomentListFragment(MomentListFragment fragment);
}
