/*
 * A Dagger component implementing this injects PublishOrganizeFragment's annotated members.
 */
package com.valbetor.shanxian.view.organize;

public interface PublishOrganizeFragment_GeneratedInjector {
  void injectPublishOrganizeFragment(PublishOrganizeFragment fragment);
}
