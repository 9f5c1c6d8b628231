/*
 * An empty holder type; its only constructor passes up a null item view.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.lib_input.view.AbsScreenshotItem;

public class RowMsgPrompt$ViewHolder extends AbsScreenshotItem.ViewHolder {
    protected RowMsgPrompt$ViewHolder() {
        super(null);
    }
}
