/*
 * A Dagger component implementing this injects VoiceRecordingFragment's annotated members.
 */
package com.valbetor.shanxian.view.voice;

public interface VoiceRecordingFragment_GeneratedInjector {
  void injectVoiceRecordingFragment(VoiceRecordingFragment fragment);
}
