package cn.syvefen.android.component.chat.view;

import cn.syvefen.lib.basic.mvp.IView;

/**
 * The gifts screen (GiftsActivity) as AvatarCardPresenter sees it: it closes itself once the gift
 * is done.
 */
public interface IGiftsView extends IView {
    void finish();
}
