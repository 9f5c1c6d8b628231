package cn.syvefen.android.component.chat.widget;

import cn.syvefen.lib_input.view.AbsScreenshotItem;

public class RowCenterNote$ViewHolder extends AbsScreenshotItem.ViewHolder {

    protected RowCenterNote$ViewHolder() {
        super(null);
    }
}
