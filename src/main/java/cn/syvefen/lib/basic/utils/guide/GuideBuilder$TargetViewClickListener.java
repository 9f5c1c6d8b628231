/*
 * Single no-argument callback for a click on the guide's target view.
 */
package cn.syvefen.lib.basic.utils.guide;

/**
   * 目标view点击时的回调
   */
  public interface GuideBuilder$TargetViewClickListener {
    void targetViewClick();
  }
