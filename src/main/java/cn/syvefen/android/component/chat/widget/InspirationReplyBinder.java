/*
 * Renders a card of up to three quick-reply suggestions parsed from the JSON content of a message.
 * Binding hides all three text views, parses an InspirationBean, and then shows the first one to
 * three entries of its result list. Tapping a suggestion posts a read-receipt payload when a
 * conversation with the other user exists, a MessagePayload with null, and a TextHolder with the
 * tapped text, then logs a click event. hasSentFirstReply belongs to the binder instance: the
 * first bind posts a MessagePayload carrying the message and logs an exposure event.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.anotherworld.InspirationBean;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bean.TextHolder;

import org.greenrobot.eventbus.EventBus;

import app.bean2.ListPayload;
import app.bean2.MessagePayload;

import app.util2.CollectionUtils;
import app.im3.JsonUtils;

import app.eventbus.EventBusHelper;

/**
 * 灵感回复卡片
 */
public class InspirationReplyBinder extends BaseChatSingleItem<InspirationReplyBinder.InspirationViewHolder> {
    /**
     * 标记是否已上报首次曝光，保证只上报一次
     */
    private boolean hasSentFirstReply = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.row_inspiration_dialogue;
    }

    @Override
    public InspirationViewHolder onCreateViewHolder(View itemView) {
        return new InspirationViewHolder(itemView);
    }

    @Override
    protected void bindContent(InspirationViewHolder holder, ImMessage message, int groupPosition, List<Object> payloads) {
        // groupPosition and payloads are not used; the whole card is rebuilt from the message on
        // every bind.
        bindInspirations(message, holder);
    }

    /**
     * A null chat message or empty content hides the three text views. The same happens when the
     * list is missing or empty.
     */
    @SuppressLint("CheckResult")
    private void bindInspirations(ImMessage message, InspirationViewHolder holder) {
        // All three views are hidden first because rows are recycled, so a shorter list never
        // leaves stale suggestions visible.
        holder.firstText.setVisibility(View.GONE);
        holder.secondText.setVisibility(View.GONE);
        holder.thirdText.setVisibility(View.GONE);
        if (message.getChatMessage() != null) {
            // The cast assumes JSON content. TextUtils.isEmpty treats a null content string as
            // empty.
            JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
            if (!TextUtils.isEmpty(jsonMsg.content)) {
                // A parse that yields null, or a list that is null or empty, leaves all three
                // views hidden.
                InspirationBean inspirationBean = JsonUtils.fromJson2(jsonMsg.content, InspirationBean.class);
                if (inspirationBean != null && !CollectionUtils.isCollectionEmpty(inspirationBean.getResultList())) {
                    int size = inspirationBean.getResultList().size();
                    if (size == 1) {
                        holder.firstText.setText(inspirationBean.getResultList().get(0));
                        holder.firstText.setVisibility(View.VISIBLE);
                        holder.secondText.setVisibility(View.GONE);
                        holder.thirdText.setVisibility(View.GONE);
                    } else if (size == 2) {
                        holder.firstText.setText(inspirationBean.getResultList().get(0));
                        holder.secondText.setText(inspirationBean.getResultList().get(1));
                        holder.firstText.setVisibility(View.VISIBLE);
                        holder.secondText.setVisibility(View.VISIBLE);
                        holder.thirdText.setVisibility(View.GONE);
                    } else if (size >= 3) {
                        holder.firstText.setText(inspirationBean.getResultList().get(0));
                        holder.secondText.setText(inspirationBean.getResultList().get(1));
                        holder.thirdText.setText(inspirationBean.getResultList().get(2));
                        holder.firstText.setVisibility(View.VISIBLE);
                        holder.secondText.setVisibility(View.VISIBLE);
                        holder.thirdText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Click listeners are set even when nothing was bound; the views stay hidden in that case.
        holder.firstText.setOnClickListener(v -> onQuickReplyClick(message, v));
        holder.secondText.setOnClickListener(v -> onQuickReplyClick(message, v));
        holder.thirdText.setOnClickListener(v -> onQuickReplyClick(message, v));

        // 仅在首次绑定时上报
        if (!hasSentFirstReply) {
            // The flag is per binder instance, and MessageBinderFactory builds a new
            // InspirationReplyBinder on each createBinder call for this message type. The
            // once-only report therefore holds per instance.
            hasSentFirstReply = true;
            postFirstReplyEvent(message);
            RingAnalyticsV2.getInstance().onEvent("exp", "send_FIRST_inspirationReply", new HashMap<>());
        }
    }

    private void sendReadReceipt(ImMessage message, String otherUserId) {
        // The receipt is posted only when the chat manager finds a conversation for this user id
        // with the 0 argument. Otherwise nothing is sent.
        if (IMManager.getInstance().getChatManager().findConversation(otherUserId, 0) != null) {
            List<String> objectList = new ArrayList<>();
            // The list holds only this message's id; the false flag goes into the payload as
            // given.
            objectList.add(message.msgId);
            EventBusHelper.post(new ListPayload(objectList, false));
        }
    }

    private void onQuickReplyClick(ImMessage message, View view) {
        // The cast holds because this handler is attached only to the three suggestion TextViews.
        TextView textView = (TextView) view;
        String text = textView.getText().toString();

        sendReadReceipt(message, message.getOtherId());

        // This click-time post carries null, unlike the first-bind post, which carries the
        // message.
        postFirstReplyEvent(null);

        // Posted on the default EventBus directly, while the other payloads here go through
        // EventBusHelper.
        EventBus.getDefault().post(new TextHolder(text));
        // 上报快捷回复点击埋点
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_WestWorldHostChatPage_FirstQuickReplyClk", new HashMap<>());
    }

    private void postFirstReplyEvent(ImMessage message) {
        // message is null when called from a quick-reply click.
        EventBusHelper.post(new MessagePayload(message));
    }

    static class InspirationViewHolder extends AbsScreenshotItem.ViewHolder {
        /**
         * Field initializers run after super(itemView) returns, so obtainView can already resolve
         * views from the item view.
         */
        View fragContainer = obtainView(R.id.frag_container);
        TextView firstText = (TextView) obtainView(R.id.tv_inspiration1);
        TextView secondText = (TextView) obtainView(R.id.tv_inspiration2);
        TextView thirdText = (TextView) obtainView(R.id.tv_inspiration3);

        InspirationViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
