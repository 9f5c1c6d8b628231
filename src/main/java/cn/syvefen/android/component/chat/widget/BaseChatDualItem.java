/*
 * Base for two-sided chat rows that plugs in the stock AbsChatDualItem receive and send view
 * holders. Subclasses then only supply layouts and binding, and constructor arguments pass
 * straight through to AbsChatDualItem.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.cynevel.android.component.annotation.ClassExposed;

@ClassExposed
public abstract class BaseChatDualItem extends AbsChatDualItem<AbsChatDualItem.ReceiveViewHolder,AbsChatDualItem.SendViewHolder> {


    public BaseChatDualItem(@AbsChatDualItem.Constraint int constraint, ImUserBean user, OnRowChatItemClickListener listener) {
        super(constraint, user, listener);
    }

    @Override
    protected ReceiveViewHolder createReceiveViewHolder(View itemView) {
        return new ReceiveViewHolder(itemView);
    }

    @Override
    protected SendViewHolder createSendViewHolder(View itemView) {
        return new SendViewHolder(itemView);
    }

}
