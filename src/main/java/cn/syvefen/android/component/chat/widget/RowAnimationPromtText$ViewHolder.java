/*
 * Empty screenshot-item holder type whose protected constructor hands its superclass a null view.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.lib_input.view.AbsScreenshotItem;

public class RowAnimationPromtText$ViewHolder extends AbsScreenshotItem.ViewHolder {

    protected RowAnimationPromtText$ViewHolder() {
        super(null);
    }
}
