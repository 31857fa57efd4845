/*
 * A Dagger component implementing this injects TopicMomentFragment's annotated members.
 */
package com.valbetor.shanxian.view.moment;

public interface TopicMomentFragment_GeneratedInjector {
  void injectTopicMomentFragment(TopicMomentFragment fragment);
}
