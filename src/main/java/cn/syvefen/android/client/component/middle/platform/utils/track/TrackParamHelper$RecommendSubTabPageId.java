/*
 * Declares a member-less annotation type with default class retention and no target limits.
 */
package cn.syvefen.android.client.component.middle.platform.utils.track;

public @interface TrackParamHelper$RecommendSubTabPageId {
}
