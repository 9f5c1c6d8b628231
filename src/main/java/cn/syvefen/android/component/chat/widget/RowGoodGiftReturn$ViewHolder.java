/*
 * A screenshot-item view holder whose protected constructor passes a null item view.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.lib_input.view.AbsScreenshotItem;

public class RowGoodGiftReturn$ViewHolder extends AbsScreenshotItem.ViewHolder {
    protected RowGoodGiftReturn$ViewHolder() {
        super(null);
    }
}
