/*
 * A Dagger component implementing this injects WalletFragment's annotated members.
 */
package com.valbetor.shanxian.view.personal;

public interface WalletFragment_GeneratedInjector {
  void injectWalletFragment(WalletFragment fragment);
}
