/*
 * An EasyViewHolder subclass with only a protected constructor that passes null as its view.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

public class RowGroupMusicStoryPost$ViewHolder extends EasyViewHolder {
    protected RowGroupMusicStoryPost$ViewHolder() {
        super(null);
    }
}
