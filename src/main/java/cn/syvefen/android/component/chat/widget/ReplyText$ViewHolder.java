/*
 * Empty RecyclerView holder type whose protected constructor passes a null item view.
 */
package cn.syvefen.android.component.chat.widget;

import androidx.recyclerview.widget.RecyclerView;

public class ReplyText$ViewHolder extends RecyclerView.ViewHolder {

    protected ReplyText$ViewHolder() {
        super(null);
    }
}
