/*
 * A Dagger component implementing this injects PFollowFragment's annotated members.
 */
package com.valbetor.shanxian.view.personal;

public interface PFollowFragment_GeneratedInjector {
  void injectPFollowFragment(PFollowFragment fragment);
}
