/*
 * An empty holder type whose only constructor passes a null item view upward.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.lib_input.view.AbsScreenshotItem;

public class RowQuestionAnswer$ViewHolder extends AbsScreenshotItem.ViewHolder {
    protected RowQuestionAnswer$ViewHolder() {
        super(null);
    }
}
