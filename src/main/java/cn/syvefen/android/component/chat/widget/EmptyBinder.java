/*
 * Placeholder row binder that inflates the empty chat item layout and binds nothing.
 * MessageBinderFactory returns it for every view type or JSON subtype it cannot map, so unknown
 * messages still get a row.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class EmptyBinder extends BaseChatSingleItem<EmptyBinder.EmptyViewHolder> {
    /**
     * Both arguments are accepted but nothing is stored from them.
     */
    public EmptyBinder(ImUserBean customer, AbsChatDualItem.OnRowChatItemClickListener onRowChatItemClickListener) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.c_ct_item_chat_empty;
    }

    @Override
    public EmptyBinder.EmptyViewHolder onCreateViewHolder(View itemView) {
        return new EmptyViewHolder(itemView);
    }

    /**
     * Nothing is read from the message, so every bind leaves the inflated layout as it is.
     */
    @Override
    protected void bindContent(EmptyBinder.EmptyViewHolder holder, ImMessage chatItem, int itemPosition, List<Object> datas) {

    }

    /**
     * Adds no view lookups of its own.
     */
    static class EmptyViewHolder extends AbsScreenshotItem.ViewHolder {
        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
