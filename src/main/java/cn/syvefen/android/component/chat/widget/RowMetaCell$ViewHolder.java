/*
 * An empty view holder type whose only constructor hands EasyViewHolder a null item view.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

public class RowMetaCell$ViewHolder extends EasyViewHolder {
    protected RowMetaCell$ViewHolder() {
        super(null);
    }
}
