/*
 * Single-sided chat row that shows a fixed long-press tip. It inflates the tip layout and binds
 * nothing per message. Its view holder, a screenshot-item holder, looks up the guide view once
 * when it is created.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.view.AppGuideView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * @description: 长按提醒tip
 */

public class LongClickTipItem extends BaseChatSingleItem<LongClickTipItem.LongClickTipViewHolder> {
    @Override
    public int getContentLayoutId() {
        return R.layout.c_ct_item_chat_longclick_tip;
    }

    @NonNull
    @Override
    public LongClickTipViewHolder onCreateViewHolder(@NonNull View itemView) {
        return new LongClickTipViewHolder(itemView);
    }

    /**
     * Nothing here depends on the message, so the row looks the same at every position.
     */
    @Override
    protected void bindContent(LongClickTipViewHolder holder, ImMessage message, int position, List<Object> payloads) {

    }

    static class LongClickTipViewHolder extends AbsScreenshotItem.ViewHolder {
        AppGuideView guideView;

        LongClickTipViewHolder(@NonNull View itemView) {
            super(itemView);
            guideView = obtainView(R.id.guide_view);
        }
    }
}
