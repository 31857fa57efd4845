/*
 * A Dagger component implementing this injects PublishOrganizePayFragment's annotated members.
 */
package com.valbetor.shanxian.view.organize;

public interface PublishOrganizePayFragment_GeneratedInjector {
  void injectPublishOrganizePayFragment(PublishOrganizePayFragment fragment);
}
