/*
 * View for media preview: loading states plus a like animation, told whether a double click
 * triggered it.
 */
package cn.syvefen.android.square.presenter;

import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.basic.mvp.IView;

public interface IMediaPreviewView extends IView, ILoadingView {

    void showLikeAnimation(boolean fromDoubleCLick);

}
