/*
 * A Dagger component implementing this injects ScriptLibFragmentV2's annotated members.
 */
package com.valbetor.shanxian.view.script;

public interface ScriptLibFragmentV2_GeneratedInjector {
  void injectScriptLibFragmentV2(ScriptLibFragmentV2 fragment);
}
