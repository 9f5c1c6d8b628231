/*
 * Empty RecyclerView holder type; its protected constructor passes a null item view.
 */
package cn.syvefen.android.component.chat.widget;

import androidx.recyclerview.widget.RecyclerView;

public class ReplyOption$ViewHolder extends RecyclerView.ViewHolder {

    protected ReplyOption$ViewHolder() {
        super(null);
    }
}
