/*
 * Callback that receives an UP or DOWN slide state from the guide.
 */
package cn.syvefen.lib.basic.utils.guide;

/**
   * 滑动事件监听
   */
  public interface GuideBuilder$OnSlideListener {
    void onSlideListener(GuideBuilder$SlideState state);
  }
