/*
 * A Dagger component implementing this injects StoreDetailFragment's annotated members.
 */
package com.valbetor.shanxian.view.store;

public interface StoreDetailFragment_GeneratedInjector {
  void injectStoreDetailFragment(StoreDetailFragment fragment);
}
