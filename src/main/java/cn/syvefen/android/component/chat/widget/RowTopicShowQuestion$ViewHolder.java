/*
 * Declares an empty view holder whose no-argument constructor passes a null item view upward.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.lib_input.view.AbsScreenshotItem;

public class RowTopicShowQuestion$ViewHolder extends AbsScreenshotItem.ViewHolder {
    protected RowTopicShowQuestion$ViewHolder() {
        super(null);
    }
}
