/*
 * Screenshot-item view holder whose only constructor passes a null item view.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.lib_input.view.AbsScreenshotItem;

public class RowVoiceCard$ViewHolder extends AbsScreenshotItem.ViewHolder {
    protected RowVoiceCard$ViewHolder() {
        super(null);
    }
}
