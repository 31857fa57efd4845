/*
 * A Dagger component implementing this injects PublishOrganizeStoreFragment's annotated members.
 */
package com.valbetor.shanxian.view.organize;

public interface PublishOrganizeStoreFragment_GeneratedInjector {
  void injectPublishOrganizeStoreFragment(PublishOrganizeStoreFragment fragment);
}
