/*
 * A Dagger component implementing this injects SearchResListFragment's annotated members.
 */
package com.valbetor.shanxian.view.search;

public interface SearchResListFragment_GeneratedInjector {
  void injectSearchResListFragment(SearchResListFragment fragment);
}
