/*
 * A Dagger component implementing this injects SettingPrivacyFragment's annotated members.
 */
package com.valbetor.shanxian.view.personal.setting;

public interface SettingPrivacyFragment_GeneratedInjector {
  void injectSettingPrivacyFragment(SettingPrivacyFragment fragment);
}
