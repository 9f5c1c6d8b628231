package cn.syvefen.android.component.chat.widget;

import androidx.recyclerview.widget.RecyclerView;

public class SendText$ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Passes null as the item view to the RecyclerView.ViewHolder constructor.
     */
    protected SendText$ViewHolder() {
        super(null);
    }
}
