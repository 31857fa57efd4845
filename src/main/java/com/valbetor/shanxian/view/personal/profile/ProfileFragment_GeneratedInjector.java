/*
 * A Dagger component implementing this injects ProfileFragment's annotated members.
 */
package com.valbetor.shanxian.view.personal.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment fragment);
}
