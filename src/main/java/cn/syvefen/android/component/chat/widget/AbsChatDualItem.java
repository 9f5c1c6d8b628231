/*
 * Renders one chat message row in either a received or a sent form, fixed by the viewType given to
 * the constructor: 0 means received and any other value means sent. Inflation builds a shell
 * layout and places the subclass's layout in its container, and on the sent side it also appends a
 * progress layout; subclasses supply layouts, holders and content binding through the abstract
 * receive and send hooks. bindContent sets the checkbox, timestamp grouping, avatars, read marker
 * and send status, and bindItemClickListener wires taps. Each tap is offered first to the
 * OnRowChatItemClickListener and falls back to local handling, such as opening a user's home page.
 * The isAiChat flag is recomputed on every bind, and the static uploadCallbacks map loses a
 * message's entry once that message reaches status 3, 4 or 5.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.chatroom.view.MultiSquareBorderImageView;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.anotherworld.ConversationCache;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.lib.common.utils.ViewUtils;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;
import cn.cynevel.android.component.SoulRouter;

import app.context.AppHolder;
import app.profile.UserSession;
import user.profile.NicknameFlags;
import app.util2.CollectionUtils2;
import app.util2.DateUtils;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * RVH and SVH let subclasses add their own holder fields; bindContent and bindItemClickListener
 * cast the holder to RVH or SVH by viewType, so the holder built in onCreateViewHolder must match
 * that side.
 */
public abstract class AbsChatDualItem<RVH extends AbsChatDualItem.ReceiveViewHolder, SVH extends AbsChatDualItem.SendViewHolder>
        extends AbsScreenshotItem<AbsChatDualItem.ViewHolder> {
    /**
     * Static, so every item instance and every row shares it, keyed by message id; updateMsgStatus
     * removes a message's entry when its status is 3, 4 or 5, and nothing in this class adds
     * entries.
     */
    public static final Map<String, UploadCallBack> uploadCallbacks = new HashMap<>();
    /**
     * Handed to the avatar touch animator through getAsyncHandler, so work the animator posts
     * there runs on the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Resolved avatar URL of the other user, overwritten whenever a received row whose user has a
     * non-empty avatarName is bound.
     */
    private String avatarUrl = "";
    /**
     * Reset by updateAiState at the start of each bindContent, so it describes the conversation of
     * the message being bound; the timestamp colour, avatar view and read-marker background all
     * read it afterwards.
     */
    private boolean isAiChat = false;
    /**
     * 头像尺寸
     */
    private int avatarSize = (int) (DisplayUtils.dpToPx(38.0f) * 1.2f);
    /**
     * May be null; every tap handler checks it before calling, and when it is null the local
     * fallback runs instead.
     */
    protected OnRowChatItemClickListener listener;
    /**
     * Fixed at construction; 0 selects the receive layout, holder, binding and listeners
     * everywhere in this class, and every other value selects the send side.
     */
    @Constraint
    protected final int viewType;
    /**
     * While null, or while its flag is anything other than 2, bindNickname hides both the nickname
     * and its flag label.
     */
    protected NicknameFlags nickNameConfig;
    /**
     * The other party in the chat, used for the received avatar, the nickname text and the card
     * lookup in shouldShowStatus; bindNickname reads its fields without a null check, so it must
     * be non-null whenever nicknames are enabled.
     */
    protected final ImUserBean user;

    public AbsChatDualItem(@Constraint int viewType,  ImUserBean user, OnRowChatItemClickListener listener) {
        this.viewType = viewType;
        this.user = user;
        this.listener = listener;
    }

    @Override
    public int getItemLayout() {
        // Returns only the shell; the subclass's own layout is inflated into the shell's container
        // later, in inflateViewHolderItemView.
        return viewType == 0 ? R.layout.item_chat_message_receive : R.layout.item_chat_message_send;
    }

    // 发送消息在内容区追加的发送进度布局
    protected View createItemView(@NonNull LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so addItemView can add the view itself; an override
        // changes what is appended to the send side's layout_content area.
        return inflater.inflate(R.layout.item_chat_message_send_progress, parent, false);
    }

    /**
     * The viewType argument is passed through unchanged to createItemView.
     */
    private void addItemView(@NonNull LayoutInflater inflater, ViewGroup container, int viewType) {
        container.addView(createItemView(inflater, container, viewType));
    }

    /**
     * Returning true keeps updateMsgStatus from handing status-2 messages to the chat manager's
     * appendMessage.
     */
    protected boolean isAckSkipped() {
        return false;
    }

    /**
     * Layout placed inside R.id.container of the receive shell.
     */
    protected abstract int getReceiveLayoutId();

    /**
     * Must return an RVH built on the inflated shell, because later binding casts the holder to
     * RVH when viewType is 0.
     */
    protected abstract RVH createReceiveViewHolder(View itemView);

    /**
     * Runs after the timestamp and the other user's avatar are set, and just before bindNickname.
     */
    protected abstract void bindReceiveContent(RVH holder, ImMessage message, int position, List<Object> payloads);

    /**
     * Called last in bindItemClickListener for received rows, so an override can replace the
     * default avatar and root listeners.
     */
    protected void onReceiveItemBound(RVH holder, ImMessage message, int position) {
    }

    protected boolean isReceiveSide() {
        return viewType == 0;
    }

    /**
     * Layout placed inside R.id.container of the send shell, after the progress layout has been
     * added to layout_content.
     */
    protected abstract int getSendLayoutId();

    /**
     * Must return an SVH, because later binding casts the holder to SVH whenever viewType is not
     * 0.
     */
    protected abstract SVH createSendViewHolder(View itemView);

    /**
     * Runs after the current user's avatar and read marker are set and before updateMsgStatus.
     */
    protected abstract void bindSendContent(SVH holder, ImMessage message, int position, List<Object> payloads);

    /**
     * Called last in bindItemClickListener for sent rows, after the resend, avatar and root
     * listeners are set.
     */
    protected void onSendItemBound(SVH holder, ImMessage message, int position) {
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        // Chooses by the same viewType test as getItemLayout, so the holder always matches the
        // inflated shell.
        return viewType == 0 ? createReceiveViewHolder(itemView) : createSendViewHolder(itemView);
    }

    @Override
    protected View inflateViewHolderItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The parent class inflates the shell chosen by getItemLayout; the side is decided from
        // this.viewType, and the method's viewType argument is only forwarded to addItemView.
        ViewGroup rootView = (ViewGroup) super.inflateViewHolderItemView(inflater, parent, viewType);
        ViewGroup container = rootView.findViewById(R.id.container);
        int layoutId;
        if (this.viewType == 0) {
            layoutId = getReceiveLayoutId();
        } else {
            layoutId = getSendLayoutId();
            // 发送侧在内容区追加发送进度布局
            addItemView(inflater, rootView.findViewById(R.id.layout_content), viewType);
        }
        // Attached directly with attachToRoot true, so the returned view is not needed; on the
        // send side the progress layout is already in place by this step.
        inflater.inflate(layoutId, container, true);

        return rootView;
    }

    /**
     * Does nothing by default; it runs only when there is no listener or the listener's
     * onResendClick returns false.
     */
    protected void onResend(View view, ImMessage message, int position) {
    }

    @Override
    public void bindContent(@NonNull ViewHolder holder, @NonNull ImMessage message, int position, @NonNull List<Object> payloads) {
        // The order matters: updateAiState must run before the timestamp colour, avatar and
        // read-marker choices, because each of them reads isAiChat.
        bindCheckBox(holder, message, position);
        updateAiState(message);
        TextView timestamp = holder.timeText;
        if(isAiChat){
            timestamp.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            timestamp.setTextColor(Color.parseColor("#8C8CBF"));
        }
        Runnable delayTask = () -> showTextView(timestamp);
        // The first row always shows its time; later rows compare against the nearest earlier
        // message that is not a tip.
        if (position == 0) {
            holder.timeText.setText(DateUtils.formatChatTimeWithClock(new Date(message.getServerTime())));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            ImMessage previousMessage = findPreviousMessage(position);
            JsonMsg jsonMsg = null;
            if (previousMessage != null && previousMessage.getChatMessage() != null && previousMessage.getChatMessage().getMsgContent() instanceof JsonMsg) {
                jsonMsg =  (JsonMsg) previousMessage.getChatMessage().getMsgContent();
            }
            // After a receptionist user-info card the time is always shown, whatever the gap;
            // otherwise it is hidden only when DateUtil.isCloseEnough says the two server times
            // are near. A null previous message falls through to showing it.
            if(jsonMsg != null && "ROW_ITEM_RECEPTIONIST_USER_INFO".equals(jsonMsg.messageType)){
                timestamp.setText(DateUtils.formatChatTimeWithClock(new Date(message.getServerTime())));
                timestamp.setVisibility(View.VISIBLE);
            } else if (previousMessage != null && DateUtil.isCloseEnough(message.getServerTime(), previousMessage.getServerTime())) {
                timestamp.setVisibility(View.GONE);
            } else {
                timestamp.setText(DateUtils.formatChatTimeWithClock(new Date(message.getServerTime())));
                timestamp.setVisibility(View.VISIBLE);
            }
        }
        if (viewType == 0) {
            RVH viewHolder = (RVH) holder;
            // With a null user or an empty avatarName neither avatar view is touched here.
            if(user!=null && !TextUtils.isEmpty(user.avatarName)){
                // A name starting with "http", which also covers "https", is used as a full URL;
                // any other name is turned into a URL by HeadHelper.
                if(user.avatarName.startsWith("http") || user.avatarName.startsWith("https"))
                    avatarUrl = user.avatarName;
                else
                    avatarUrl = HeadHelper.getAvatarUrl(user.avatarName);
                // AI conversations load into the separate aiAvatar view; other chats load the
                // regular avatar with its colour and then a pendant sized by avatarSize.
                if(isAiChat){
                    viewHolder.aiAvatar.setVisibility(View.VISIBLE);
                    viewHolder.aiAvatar.loadImage(AppHolder.getContext(),avatarUrl);
                }else{
                    HeadHelper.loadAvatarWithFlag(viewHolder.hisAvatar, avatarUrl, user.avatarColor);
                    HeadHelper.loadPendantWithSizeInt(user.commodityUrl, viewHolder.hisAvatar, avatarSize);
                }
            }
            bindReceiveContent(viewHolder, message, position, payloads);
            bindNickname(viewHolder);
        } else {
            SVH viewHolder = (SVH) holder;
            View messageRead = viewHolder.messageRead;
            // The sent side always shows the current user from UserSession, and only the "http"
            // prefix decides whether avatarName is already a URL.
            String avatar = UserSession.getCurrentUser().avatarName.startsWith("http") ? UserSession.getCurrentUser().avatarName : HeadHelper.getAvatarUrl(UserSession.getCurrentUser().avatarName);
            String commodity = UserSession.getCurrentUser().commodityUrl;
            HeadHelper.loadAvatarWithFlag(viewHolder.myAvatar,avatar, UserSession.getCurrentUser().avatarBgColor);
            HeadHelper.loadPendantWithSizeInt(commodity, viewHolder.myAvatar,avatarSize);
            // The read marker is optional in the layout; in AI chats its background is swapped,
            // and it is visible only when the status is exactly 3.
            if (messageRead != null) {
                if(isAiChat){
                    messageRead.setBackgroundResource(R.drawable.c_ct_chat_ai_listend);
                }
                if (message.getMsgStatus() == 3) {
                    messageRead.setVisibility(View.VISIBLE);
                } else {
                    messageRead.setVisibility(View.GONE);
                }
            }
            bindSendContent(viewHolder, message, position, payloads);
        }
        // Runs on both sides after the subclass content, so the status views set there win over
        // any content binding.
        updateMsgStatus(message, holder, position);
    }

    /**
     * Visibility is decided first: flag 2 shows the nickname, and anything else hides both views
     * and stops.
     */
    public void bindNickname(ReceiveViewHolder holder) {
        if (nickNameConfig != null && nickNameConfig.nikeNameFlag == 2) {
            holder.nicknameView.setVisibility(View.VISIBLE);
        } else {
            holder.nicknameView.setVisibility(View.GONE);
            holder.nicknameFlagView.setVisibility(View.GONE);
            return;
        }
        // 显示方案：优先显示好友备注并显示“备注”标识；其次显示群昵称并显示“群昵称”标识；否则显示昵称
        if (!TextUtils.isEmpty(user.alias)) {
            holder.nicknameView.setText(user.alias);
            holder.nicknameFlagView.setText(AppHolder.getContext().getResources().getString(R.string.ease_remark_str));
            holder.nicknameFlagView.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(user.groupAlias) || user.groupAlias.equals(user.signature)) {
            holder.nicknameView.setText(user.signature);
            holder.nicknameFlagView.setVisibility(View.GONE);
        } else { // 没有备注，显示群昵称
            holder.nicknameView.setText(user.groupAlias);
            holder.nicknameFlagView.setText(AppHolder.getContext().getResources().getString(R.string.ease_nikename_str));
            holder.nicknameFlagView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Outside star sessions the result is always true. For a star user it checks the session's
     * unread count: 0 gives false, more than 1 gives true, and exactly 1 gives false only when the
     * session holds a message with id "card_" plus the other user's decrypted id.
     */
    private boolean shouldShowStatus(ImMessage message) {
        if(UserSession.isStar()){
            String sessionId =  message.getChatMessage().getSessionId();
            int unRead = IMManager.getInstance().getChatManager().getUnreadCount(sessionId,0);
            if(unRead == 0)
                return false;
            if(unRead > 1)
                return true;
            ImMessage imMessage = IMManager.getInstance().getChatManager().queryMessage("card_" + UserSession.decryptUserId(user.userIdEcpt),0,sessionId);
            if(unRead == 1 && imMessage!=null)
                return false;
        }
        return true;
    }

    /**
     * The user id "admin" opens nothing. A visitor with a non-empty unread list gets the target's
     * encrypted id put at the front of that list, which is then passed along with KEY_SHOW_UNREAD;
     * every other case routes with only the id, source and flags.
     */
    protected void openUserHome(View v, String userId, int position, boolean isVisitor) {
        if ("admin".equals(userId)) {
            return;
        }
        ArrayList<String> unreadUserIdList = ChatUtils.getUnreadUserIds();
        if(isVisitor && !CollectionUtils2.isEmpty(unreadUserIdList)){
            unreadUserIdList.add(0,UserSession.encryptUserIdValue(userId));
            SoulRouter.instance().route("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(userId)).
                    withSerializable("KEY_USER_ID_ECPTS",unreadUserIdList).
                    withString("KEY_SOURCE", "CHAT_DETAIL").withBoolean("KEY_SHOW_UNREAD",true).withBoolean("is_visitor",isVisitor).
                    withBoolean("isAIGCHomePage", true).navigate();
            return;
        }
        SoulRouter.instance().route("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(userId)).withString("KEY_SOURCE", "CHAT_DETAIL").withBoolean("is_visitor", isVisitor).withBoolean("isAIGCHomePage", true).navigate();
    }

    /**
     * The flag becomes true only when a conversation exists for the message's other id and
     * ConversationCache marks it as sep; a null message leaves the value from the previous bind.
     */
    private void updateAiState(ImMessage message){
        if(message == null)
            return ;
        Conversation conversation = ChatManager.getInstance().getConversationByTo(message.getOtherId());
        if(conversation != null && ConversationCache.getInstance().isSepConversation(conversation)){
            isAiChat = true;
        }else{
            isAiChat = false;
        }
    }

    /**
     * Status 2 never touches the views: the message is appended to the chat manager under its
     * sender only when its type is not 10, acks are not skipped, getIsAck is 0 and
     * shouldShowStatus agrees. For every other status, only send-side holders go on.
     */
    protected void updateMsgStatus(ImMessage message, EasyViewHolder holder, int position) {
        if (message.getMsgStatus() == 2) {
            if (message.getMsgType() != 10 &&
                    !isAckSkipped() && message.getIsAck() == 0 &&
                    message.getMsgStatus() == 2 && shouldShowStatus(message)) {
                IMManager.getInstance().getChatManager().appendMessage(message.getFrom(), message);
            }
            return;
        }
        if (!(holder instanceof SendViewHolder)) {
            return;
        }
        final SendViewHolder sendViewHolder = (SendViewHolder) holder;
        // The callback is registered for every status except 3 and 4, including 1 and 5, so
        // onMsgStatusChanged can later refresh this row.
        if (message.getMsgStatus() != 4 && message.getMsgStatus() != 3) {
            bindStatusCallback(message, position);
        }
        // The avatar cover is applied only when a subclass returns a non-zero view id; the view
        // found there is used as a RoundImageView.
        int avatarViewId = getAvatarViewId();
        RoundImageView avatarView = null;
        if (avatarViewId != 0) {
            avatarView = holder.obtainView(getAvatarViewId());
        }
        switch (message.getMsgStatus()) {
            // Status 1 shows the progress bar and dims the avatar with an alpha of 66 out of 255,
            // which is about a 26% black cover.
            case 1:
                // 发送中
                sendViewHolder.progressBar.setVisibility(View.VISIBLE);
                sendViewHolder.msgStatusView.setVisibility(View.GONE);
                if (avatarView != null) {
                    avatarView.setRoundCoverColor(Color.argb(66, 0, 0, 0));
                    avatarView.showTopRoundCoverColor(true);
                }
                break;
            // Statuses 3 and 4 hide both progress and retry, clear the cover and drop any upload
            // callback kept for this message id.
            case 3:
            case 4:
                sendViewHolder.progressBar.setVisibility(View.GONE);
                sendViewHolder.msgStatusView.setVisibility(View.GONE);
                if (avatarView != null) {
                    avatarView.setRoundCoverColor(Color.TRANSPARENT);
                    avatarView.showTopRoundCoverColor(true);
                }
                if (uploadCallbacks.containsKey(message.getMsgId())) {
                    uploadCallbacks.remove(message.getMsgId());
                }
                break;
            // Statuses without a case, such as 0, leave the progress bar, retry button and cover
            // as they were.
            case 5:
                // 发送失败，显示重发按钮
                sendViewHolder.progressBar.setVisibility(View.GONE);
                sendViewHolder.msgStatusView.setVisibility(View.VISIBLE);
                if (avatarView != null) {
                    avatarView.setRoundCoverColor(Color.TRANSPARENT);
                    avatarView.showTopRoundCoverColor(true);
                }
                if (uploadCallbacks.containsKey(message.getMsgId())) {
                    uploadCallbacks.remove(message.getMsgId());
                }
                break;
        }
    }

    /**
     * 0 means the row has no avatar view to cover during sending.
     */
    protected int getAvatarViewId() {
        return 0;
    }

    private static void showTextView(TextView textView) {
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null for position 0, so the check stops there. "little_tip" JSON messages are
     * skipped by recursing, so the time gap is measured against the last message that is not a
     * tip. Example: when binding position 5 and position 4 is a tip, the message at 3 is returned.
     */
    private ImMessage findPreviousMessage(int position) {
        if (position <= 0) {
            return null;
        }
        // A null entry just before position is returned as it is. If every earlier message is a
        // tip, the recursion reaches 0 and returns null, so bindContent shows the time.
        List<ImMessage> messages = getDataList();
        int nextIndex = position - 1;
        ImMessage preMessage = messages.get(nextIndex);
        JsonMsg jsonMsg = null;
        if (preMessage != null && preMessage.getChatMessage() != null && preMessage.getChatMessage().getMsgContent() instanceof JsonMsg) {
            jsonMsg =  (JsonMsg) preMessage.getChatMessage().getMsgContent();
        }
        if(jsonMsg != null && "little_tip".equals(jsonMsg.messageType)){
            return findPreviousMessage(nextIndex);
        }
        return preMessage;
    }

    /**
     * Reports the sender id of the received message; the listener's result is ignored.
     */
    private void onItemTap(ImMessage message, int position, View v) {
        if (listener != null) {
            listener.onItemClick(v, message.getFrom(), position);
        }
    }

    /**
     * A true result from the listener claims the tap; with no listener, onResend always runs.
     */
    private void onResendTap(ImMessage message, int position, View view) {
        boolean noDisposeFlag = false;
        if (listener != null) {
            noDisposeFlag = listener.onResendClick(view, message, position);
        }
        if (!noDisposeFlag) {
            onResend(view, message, position);
        }
    }

    /**
     * Same forwarding as onItemTap, wired to the root of sent rows.
     */
    private void onAvatarItemClick(ImMessage message, int position, View view){
        if (listener != null) {
            listener.onItemClick(view, message.getFrom(), position);
        }
    }

    /**
     * When the listener does not consume the tap and the message carries group user info with
     * sender "1", the message's sender is rewritten to the map's "userId" before the home page
     * opens in visitor mode.
     */
    private void onAvatarTap(ImMessage message, int position, View view) {
        boolean noDisposeFlag = false;
        if (listener != null) {
            noDisposeFlag = listener.onUserAvatarClick(view, message.getFrom(), position);
        }
        if (!noDisposeFlag) {
            if(message.getGroupMsg() != null && message.getGroupMsg().userInfoMap != null && message.from.equals("1")){
                message.setFrom(message.getGroupMsg().userInfoMap.get("userId"));
            }
            openUserHome(view, message.getFrom(), position,true);
        }
    }

    /**
     * Always returns true, so the long press is consumed even when no listener is set.
     */
    private boolean onAvatarLongTap(ImMessage message, int position, View view) {
        if (listener != null) {
            listener.onUserAvatarLongClick(view, message.getFrom(), position);
        }
        return true;
    }

    /**
     * The flags are the values captured at bind time. Checking a box while checking is disabled is
     * refused with a limit toast, but unchecking is always allowed: for example, disabled and
     * checked true goes on to uncheck. The new state is set on the box, stored in the "isChecked"
     * ext and reported only when a listener exists.
     */
    private void onCheckChanged(boolean checkEnabled, boolean checked, ViewHolder holder, ImMessage message, int position, View view) {
        if (!checkEnabled && !checked) {
            holder.checkBox.setChecked(false);
            ToastUtils.showStringResToast(R.string.c_ct_reach_chatlist_check_limit);
            return;
        }
        if (this.listener != null) {
            holder.checkBox.setChecked(!checked);
            message.putExt("isChecked", !checked);
            this.listener.onItemCheck(holder.layoutContent, message, position, !checked);
        }
    }

    /**
     * Fallback for bubble taps when there is no listener or the listener returns false;
     * onBubbleTap ignores its result.
     */
    protected boolean onBubbleClick(View view, ImMessage message, int position) {
        return false;
    }

    /**
     * Its result becomes the long-click consumed flag whenever the listener does not claim the
     * long press.
     */
    protected boolean onBubbleLongClick2(View view, ImMessage message, int position) {
        return false;
    }

    @Override
    public void bindItemClickListener(ViewHolder holder, ImMessage message, int position) {
        // Bubble taps go through ViewUtils.throttleClicks, while long presses are set directly;
        // type-10 messages also stop the avatar view from scrolling on either side.
        super.bindItemClickListener(holder, message, position);
        ViewUtils.throttleClicks(holder.container, () -> onBubbleTap(holder, message, position));
        holder.container.setOnLongClickListener(v -> onBubbleLongTap(message, position, v));
        if (viewType == 0) {
            final RVH viewHolder = (RVH) holder;
            if (message.getMsgType() == 10) {
                viewHolder.chatAvatar.setCanScroll(false);
            }
            viewHolder.hisAvatar.setOnClickListener(v -> onAvatarTap(message, position, v));
            viewHolder.hisAvatar.setOnLongClickListener(v -> onAvatarLongTap(message, position, v));
            viewHolder.itemRoot.setOnClickListener(v -> onItemTap(message, position, v));
            onReceiveItemBound(viewHolder, message, position);
        } else {
            final SVH viewHolder = (SVH) holder;
            viewHolder.msgStatusView.setOnClickListener(v -> onResendTap(message, position, v));
            if (message.getMsgType() == 10) {
                viewHolder.chatAvatar.setCanScroll(false);
            }
            // The start and running animation callbacks report the other user's id with the flag
            // pairs (false, false) and (true, true). A click offers the current user's id to the
            // listener and, unless it is consumed, opens the message sender's home page with
            // visitor set to false.
            viewHolder.chatAvatar.setOnAvatarTouchAnimation(new ChatAvatarTouchAnimatorView.OnAvatarTouchAnimation() {
                @Override
                public void avatarStartAnimation() {
                    if (AbsChatDualItem.this.listener != null) {
                        AbsChatDualItem.this.listener.onAvatarTouchAnimation(AbsChatDualItem.this.user.userId, false, false);
                    }
                }

                @Override
                public void avatarAnimation() {
                    if (AbsChatDualItem.this.listener != null) {
                        AbsChatDualItem.this.listener.onAvatarTouchAnimation(AbsChatDualItem.this.user.userId, true, true);
                    }
                }

                @Override
                public void avatarClick(View view) {
                    if (AbsChatDualItem.this.listener != null && AbsChatDualItem.this.listener.onUserAvatarClick(view, UserSession.getCurrentUserId(),position)) {
                        return;
                    }
                    openUserHome(view, message.getFrom(), position, false);
                }

                @Override
                public Handler getAsyncHandler() {
                    return mainHandler;
                }
            });
            viewHolder.itemRoot.setOnClickListener(v -> onAvatarItemClick(message, position, v));
            onSendItemBound(viewHolder, message, position);
        }
    }

    /**
     * A listener that returns true consumes the long press; otherwise the subclass's
     * onBubbleLongClick2 decides.
     */
    private boolean onBubbleLongTap(ImMessage message, int position, View view) {
        boolean noDisposeFlag = false;
        if (listener != null) {
            noDisposeFlag = listener.onBubbleLongClick(view, message, position);
        }
        if (!noDisposeFlag) {
            return onBubbleLongClick2(view, message, position);
        }
        return true;
    }

    /**
     * When the listener's onBubbleClick returns true, onItemClick is also called on it; otherwise
     * an analytics click event is logged and the subclass fallback runs. Unit is returned because
     * throttleClicks takes a function that returns a value.
     */
    private Unit onBubbleTap(ViewHolder holder, ImMessage message, int position) {
        if (listener != null && listener.onBubbleClick(holder.container, message, position)) {
            listener.onItemClick(holder.container, message.getFrom(), position);
        } else {
            Map<String, Object> map = new HashMap<>();
            RingAnalyticsV2.getInstance().onEvent("clk","MengHeLeYuan_ChatBoxPage_ShareCardClk",map);
            onBubbleClick(holder.container, message, position);
        }
        return Unit.INSTANCE;
    }

    /**
     * Only statuses 4 and 5 refresh the row stored in the "position" ext, and 5 also shows extData
     * as a toast; every other status is ignored.
     */
    private void onMsgStatusChanged(ImMessage message, int status, String extData) {
        switch (status) {
            case 4:
                getAdapter().notifyItemChanged((int) message.getExt("position"));
                break;
            case 5:
                getAdapter().notifyItemChanged((int) message.getExt("position"));
                showToast(extData);
                break;
        }
    }

    /**
     * The position is rewritten on each bind, but the callback is set only once; because the first
     * closure holds this same message, it reads the latest position when it fires.
     */
    private void bindStatusCallback(ImMessage message, int position) {
        message.putExt("position", position);
        if (message.getMsgStatusCallBack() == null) {
            message.setMsgStatusCallBack((status, extData) -> onMsgStatusChanged(message, status, extData));
        }
    }

    private void showToast(String text) {
        ToastUtils.showText(text);
    }

    /**
     * The checkbox is hidden when there is no adapter or it is not in check mode. A missing
     * "isChecked" ext counts as false and a missing "isCheckEnabled" ext counts as true; in check
     * mode both the box and layoutContent toggle selection.
     */
    private void bindCheckBox(ViewHolder holder, ImMessage message, int position) {
        BaseAdapter<ImMessage, ?> adapter = getAdapter();
        boolean hideCheckBox = adapter != null ? !adapter.isCheckMode() : true;
        if (hideCheckBox) {
            holder.checkBox.setVisibility(View.GONE);
            return;
        }
        holder.checkBox.setVisibility(View.VISIBLE);
        boolean checked = false;
        if (message.getExt("isChecked") != null) {
            checked = (boolean) message.getExt("isChecked");
        }
        boolean checkEnabled = true;
        if (message.getExt("isCheckEnabled") != null) {
            checkEnabled = (boolean) message.getExt("isCheckEnabled");
        }

        holder.checkBox.setChecked(checked);
        boolean finalChecked = checked;
        boolean finalCheckEnabled = checkEnabled;
        View.OnClickListener clickListener = v -> onCheckChanged(finalCheckEnabled, finalChecked, holder, message, position, v);
        holder.checkBox.setOnClickListener(clickListener);
        holder.layoutContent.setOnClickListener(clickListener);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, ViewGroup parent, int viewType) {
        // The side is chosen by this.viewType, as in every other dispatch here; the viewType
        // argument is just passed on to the hook.
        if (this.viewType == 0) {
            onReceiveViewCreated((RVH) holder, parent, viewType);
        } else {
            onSendViewCreated((SVH) holder, parent, viewType);
        }
    }

    protected void onReceiveViewCreated(RVH holder, ViewGroup parent, int viewType) {

    }

    protected void onSendViewCreated(SVH holder, ViewGroup parent, int viewType) {

    }


    /**
     * In the tap paths a true return means handled: onResendClick, onUserAvatarClick and
     * onBubbleLongClick then suppress the default, a true onBubbleClick also triggers onItemClick,
     * and the results of onItemClick and onUserAvatarLongClick are ignored.
     */
    public interface OnRowChatItemClickListener {

        boolean onBubbleClick(View v, ImMessage message, int position);

        boolean onResendClick(View v, ImMessage message, int position);

        boolean onItemClick(View v, String articleID, int position);

        boolean onUserAvatarClick(View v, String userId, int position);

        boolean onUserAvatarLongClick(View v, String userId, int position);

        boolean onBubbleLongClick(View v, ImMessage message, int position);

        void onItemCheck(View v, ImMessage message, int position, boolean checked);

        void onAvatarTouchAnimation(long userId, boolean isAnimationOn, boolean isClick);
    }

    /**
     * With CLASS retention the annotation is kept in class files but cannot be read through
     * reflection at run time; here it marks the viewType values.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Constraint {

    }

    /**
     * Views present in both the receive and send shells, looked up once when the holder is built.
     */
    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        public TextView timeText;
        public ViewGroup container;
        public RelativeLayout topContainer;
        public CheckBox checkBox;
        public ViewGroup layoutContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = obtainView(R.id.timestamp);
            container = obtainView(R.id.container);
            topContainer = obtainView(R.id.top_container);
            // Hidden as soon as the holder is built, and nothing in this class shows it again.
            topContainer.setVisibility(View.GONE);
            checkBox = obtainView(R.id.checkbox);
            layoutContent = obtainView(R.id.layout_content);
        }
    }

    /**
     * nicknameView, nicknameFlagView and editMessageView are package-private; bindNickname drives
     * the first two.
     */
    public static class ReceiveViewHolder extends ViewHolder {
        public View itemRoot;
        public ChatAvatarTouchAnimatorView chatAvatar;
        public ViewStub headPromptStub;
        TextView nicknameView; // 昵称
        TextView nicknameFlagView; // 昵称flag: 备注/群昵称
        public FrameLayout container2;
        MateImageView editMessageView;
        public RingAvatarView hisAvatar;
        public MultiSquareBorderImageView aiAvatar;
        public ReceiveViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = obtainView(R.id.item_root);
            chatAvatar = obtainView(R.id.chat_avatar);
            headPromptStub = obtainView(R.id.layout_head_promt);
            nicknameView = obtainView(R.id.tv_nikename); // 昵称
            nicknameFlagView = obtainView(R.id.tv_nikename_flag); // 昵称flag: 备注/群昵称
            // Looks up the same R.id.container as the base container field, so both refer to the
            // same view.
            container2 = obtainView(R.id.container);
            editMessageView = obtainView(R.id.edit_message);
            hisAvatar = obtainView(R.id.hisAvatar);
            aiAvatar = obtainView(R.id.aiAvatar);
        }
    }

    /**
     * progressBar and msgStatusView are package-private and driven only by updateMsgStatus;
     * messageRead can be null when the send layout lacks it, which bindContent checks for.
     */
    public static class SendViewHolder extends ViewHolder {
        public View itemRoot;
        View progressBar;
        ImageView msgStatusView;
        public View container3;
        public View messageRead;
        public RingAvatarView myAvatar;
        public ChatAvatarTouchAnimatorView chatAvatar;

        public SendViewHolder(View itemView) {
            super(itemView);
            itemRoot = obtainView(R.id.item_root);
            progressBar = obtainView(R.id.progress_bar);
            msgStatusView = obtainView(R.id.msg_status);
            // Same R.id.container as the base container field, so both refer to the same view.
            container3 = obtainView(R.id.container);
            messageRead = obtainView(R.id.message_read);
            myAvatar = obtainView(R.id.myAvatar);
            chatAvatar = obtainView(R.id.chat_avatar);
        }
    }
}
