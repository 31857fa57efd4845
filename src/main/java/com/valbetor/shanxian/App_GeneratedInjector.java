/*
 * Interface with one method that takes an App instance; what injection does is left to
 * implementers.
 */
package com.valbetor.shanxian;

public interface App_GeneratedInjector {
  void injectApp(App App);
}
