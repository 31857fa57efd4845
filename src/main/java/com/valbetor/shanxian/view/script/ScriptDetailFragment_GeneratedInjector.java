/*
 * A Dagger component implementing this injects ScriptDetailFragment's annotated members.
 */
package com.valbetor.shanxian.view.script;

public interface ScriptDetailFragment_GeneratedInjector {
  void injectScriptDetailFragment(ScriptDetailFragment fragment);
}
