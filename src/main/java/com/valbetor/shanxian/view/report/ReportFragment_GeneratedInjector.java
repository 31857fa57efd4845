/*
 * A Dagger component implementing this injects ReportFragment's annotated members.
 */
package com.valbetor.shanxian.view.report;

public interface ReportFragment_GeneratedInjector {
  void injectReportFragment(ReportFragment fragment);
}
