/*
 * A Dagger component implementing this injects SettingNoticeFragment's annotated members.
 */
package com.valbetor.shanxian.view.personal.setting;

public interface SettingNoticeFragment_GeneratedInjector {
  void injectSettingNoticeFragment(SettingNoticeFragment fragment);
}
