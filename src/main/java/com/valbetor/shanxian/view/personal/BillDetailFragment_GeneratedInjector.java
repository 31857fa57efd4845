/*
 * A Dagger component implementing this injects BillDetailFragment's annotated members.
 */
package com.valbetor.shanxian.view.personal;

public interface BillDetailFragment_GeneratedInjector {
  void injectBillDetailFragment(BillDetailFragment fragment);
}
