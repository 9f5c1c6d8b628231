/*
 * An empty holder type whose only constructor passes a null item view to its parent.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.lib_input.view.AbsScreenshotItem;

public class RowOnBoardingIntro$ViewHolder extends AbsScreenshotItem.ViewHolder {
    protected RowOnBoardingIntro$ViewHolder() {
        super(null);
    }
}
