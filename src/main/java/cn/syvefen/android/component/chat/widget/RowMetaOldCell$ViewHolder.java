/*
 * An empty view holder type whose only constructor passes a null item view to EasyViewHolder.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

public class RowMetaOldCell$ViewHolder extends EasyViewHolder {
    protected RowMetaOldCell$ViewHolder() {
        super(null);
    }
}
