/*
 * A Dagger component implementing this injects SearchViewPagerFragment's annotated members.
 */
package com.valbetor.shanxian.view.search;

public interface SearchViewPagerFragment_GeneratedInjector {
  void injectSearchViewPagerFragment(SearchViewPagerFragment fragment);
}
