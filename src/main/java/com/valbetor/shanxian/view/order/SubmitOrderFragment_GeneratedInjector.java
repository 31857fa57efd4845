/*
 * A Dagger component implementing this injects SubmitOrderFragment's annotated members.
 */
package com.valbetor.shanxian.view.order;

public interface SubmitOrderFragment_GeneratedInjector {
  void injectSubmitOrderFragment(SubmitOrderFragment fragment);
}
