/*
 * A Dagger component implementing this injects OrderDetailFragment's annotated members.
 */
package com.valbetor.shanxian.view.order;

public interface OrderDetailFragment_GeneratedInjector {
  void injectOrderDetailFragment(OrderDetailFragment fragment);
}
