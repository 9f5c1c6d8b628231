/*
 * Annotation with no members, so it only marks the element it annotates.
 */
package cn.syvefen.android.component.home.voiceintro;

public @interface ExamineState {}
