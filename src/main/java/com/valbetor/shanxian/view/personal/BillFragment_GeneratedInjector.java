/*
 * A Dagger component implementing this injects BillFragment's annotated members.
 */
package com.valbetor.shanxian.view.personal;

public interface BillFragment_GeneratedInjector {
  void injectBillFragment(BillFragment fragment);
}
