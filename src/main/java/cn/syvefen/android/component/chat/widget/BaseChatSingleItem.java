/*
 * Base for chat rows that show one message in a shared single-message container, with a content
 * layout supplied by a subclass. The superclass inflates the container from getItemLayout. This
 * class then inflates the subclass's getContentLayoutId into it and pins that content to all four
 * edges of the container.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.component.chat.common.R;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

public abstract class BaseChatSingleItem<VH extends AbsScreenshotItem.ViewHolder> extends AbsScreenshotItem<VH> {

    @Override
    public int getItemLayout() {
        return R.layout.c_ct_item_chat_message_single_layout;
    }

    @Override
    protected View inflateViewHolderItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = super.inflateViewHolderItemView(inflater, parent, viewType);
        // The content layout fills the single-message container
        View view = inflater.inflate(getContentLayoutId(), (ViewGroup) itemView, false);
        // This cast only works if the container's root is a ConstraintLayout; otherwise binding
        // fails with a ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        ((ViewGroup) itemView).addView(view);
        return itemView;
    }

    /**
     * Layout resource inflated into the container each time a view holder is created.
     */
    protected abstract int getContentLayoutId();

}
