/*
 * An empty holder type; its only constructor gives its parent a null item view.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.lib_input.view.AbsScreenshotItem;

public class RowShareBackground$ViewHolder extends AbsScreenshotItem.ViewHolder {
    protected RowShareBackground$ViewHolder() {
        super(null);
    }
}
