package cn.syvefen.lib.basic.utils.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view drawn by the guide, placed relative to its target by anchor, fit position and offsets.
 */
public interface Component {
  /**
   * 返回要显示的view
   *
   * @param inflater
   * @return
   */
  View getView(LayoutInflater inflater);

  /**
   * 显示在目标view哪里
   *
   * @return
   */
  int getAnchor();

  /**
   * 如何适应
   *
   * @return
   */
  int getFitPosition();

  /**
   * x偏移
   *
   * @return
   */
  int getXOffset();

  /**
   * y偏移
   *
   * @return
   */
  int getYOffset();
}
