/*
 * Callback pair notified when the guide is shown and when it is dismissed.
 */
package cn.syvefen.lib.basic.utils.guide;

/**
   * 引导页显示与否监听
   */
  public interface GuideBuilder$OnVisibilityChangedListener {
    void onShown();
    void onDismiss();
  }
