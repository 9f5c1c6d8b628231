/*
 * An EasyViewHolder subclass whose protected constructor hands the base a null item view.
 */
package cn.syvefen.android.chatroom.view;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

public class ChatFooter$ViewHolder extends EasyViewHolder {

    protected ChatFooter$ViewHolder() {
        super(null);
    }
}
