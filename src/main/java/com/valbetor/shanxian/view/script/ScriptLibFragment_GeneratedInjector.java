/*
 * A Dagger component implementing this injects ScriptLibFragment's annotated members.
 */
package com.valbetor.shanxian.view.script;

public interface ScriptLibFragment_GeneratedInjector {
  void injectScriptLibFragment(ScriptLibFragment fragment);
}
