/*
 * A Dagger component implementing this injects PublishOrganizeFragmentV2's annotated members.
 */
package com.valbetor.shanxian.view.organize;

public interface PublishOrganizeFragmentV2_GeneratedInjector {
  void injectPublishOrganizeFragmentV2(PublishOrganizeFragmentV2 fragment);
}
