/*
 * A Dagger component implementing this injects ScriptRelatedFragment's annotated members.
 */
package com.valbetor.shanxian.view.script;

public interface ScriptRelatedFragment_GeneratedInjector {
  void injectScriptRelatedFragment(ScriptRelatedFragment fragment);
}
