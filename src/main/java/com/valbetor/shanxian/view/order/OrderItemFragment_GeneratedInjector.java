/*
 * A Dagger component implementing this injects OrderItemFragment's annotated members.
 */
package com.valbetor.shanxian.view.order;

public interface OrderItemFragment_GeneratedInjector {
  void injectOrderItemFragment(OrderItemFragment fragment);
}
