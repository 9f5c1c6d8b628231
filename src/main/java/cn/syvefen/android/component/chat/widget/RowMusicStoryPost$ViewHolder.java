/*
 * An empty view holder type; its only constructor gives EasyViewHolder a null item view.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

public class RowMusicStoryPost$ViewHolder extends EasyViewHolder {
    protected RowMusicStoryPost$ViewHolder() {
        super(null);
    }
}
