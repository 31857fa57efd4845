/*
 * A Dagger component implementing this injects MomentDetailFragment's annotated members.
 */
package com.valbetor.shanxian.view.moment;

public interface MomentDetailFragment_GeneratedInjector {
  void injectMomentDetailFragment(MomentDetailFragment fragment);
}
