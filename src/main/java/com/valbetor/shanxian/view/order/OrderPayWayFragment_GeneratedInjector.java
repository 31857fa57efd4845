/*
 * A Dagger component implementing this injects OrderPayWayFragment's annotated members.
 */
package com.valbetor.shanxian.view.order;

public interface OrderPayWayFragment_GeneratedInjector {
  void injectOrderPayWayFragment(OrderPayWayFragment fragment);
}
