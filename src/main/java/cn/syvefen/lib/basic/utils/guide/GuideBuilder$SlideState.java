/*
 * The two slide directions passed to the slide listener.
 */
package cn.syvefen.lib.basic.utils.guide;

/**
   * 滑动状态
   */
  public enum GuideBuilder$SlideState {
    UP, DOWN
  }
