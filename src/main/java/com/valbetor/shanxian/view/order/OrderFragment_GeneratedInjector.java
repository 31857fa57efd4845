/*
 * A Dagger component implementing this injects OrderFragment's annotated members.
 */
package com.valbetor.shanxian.view.order;

public interface OrderFragment_GeneratedInjector {
  void injectOrderFragment(OrderFragment fragment);
}
