/*
 * Draws an invitation to a voice room in both sent and received chat rows, reading room fields
 * from the message's JSON content. On bind, an invitation older than 24 hours is marked invalid in
 * its message extras, and that change is saved to the conversation on an IO thread. The row then
 * shows either a looping spectrum animation or a closed cover. For a live invitation, bind asks
 * for room status once per message id; a tap asks again and either enters the room or reports that
 * it is closed. joinRoom uses the owner id when present and the room id otherwise. It reports
 * through OnChatMessageStateChangedListener, where a first argument of true means the room cannot
 * be joined.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.context.AppHolder;
import app.nearby.RoomRequests;
import app.profile.UserSession;
import transform.RoundedCornersTransform;

import cn.syvefen.android.chatroom.bean.JoinRoomBean;
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.interfaces.OnChatMessageStateChangedListener;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import task.NamedTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RoomInviteItem extends BaseChatDualItem {

    /**
     * One transform with radius 6 is shared by every background image this item loads.
     */
    private RoundedCornersTransform roundedTransform = new RoundedCornersTransform(6);
    /**
     * Message ids whose status lookup has already been started from bind. Entries are only ever
     * put with true and never removed, so each message triggers at most one bind-time lookup for
     * this item's lifetime.
     */
    private HashMap<String, Boolean> requestedMessageIds = new HashMap<>();
    public RoomInviteItem(int msgType, ImUserBean user, AbsChatDualItem.OnRowChatItemClickListener clickListener) {
        super(msgType, user, clickListener);
    }

    @Override
    protected void bindReceiveContent(AbsChatDualItem.ReceiveViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        // A new wrapper is created on every bind, so each bind looks its views up again by id.
        RoomInviteViewHolder inviteViewHolder = new RoomInviteViewHolder((holder));
        bindInviteView(imMessage, inviteViewHolder, position);
    }

    @Override
    protected void bindSendContent(AbsChatDualItem.SendViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        RoomInviteViewHolder inviteViewHolder = new RoomInviteViewHolder(holder);
        bindInviteView(imMessage, inviteViewHolder, position);
    }

    private void bindInviteView(ImMessage imMessage, RoomInviteViewHolder holder, int position) {
        JSONObject content = getInviteJson(imMessage);
        content.optString("roomAtmosphere");
        String roomBg = content.optString("roomBg");
        String roomName = content.optString("roomName");
        String ucode = content.optString("ucode");
        String roomId = content.optString("roomId");
        String ownerId = content.optString("ownerId");
        // Tags the animation view with the message id, so an async result can tell whether this
        // recycled row still shows the same message.
        holder.musicAnimView.setTag(R.id.iv_room_music, imMessage.msgId);
        holder.atmosphereText.setText("轰趴空间");
        holder.inviteText.setText(String.format(MartianApp.getInstance().getString(R.string.c_ct_msg_invite_room), roomName));

        // The ucode is shown when present; otherwise the raw room id is shown.
        if (!StringUtils.isEmpty(ucode)){
            holder.roomIdText.setText(ucode);
        }else{
            holder.roomIdText.setText(roomId);
        }

        Glide.with(context)
                .load(roomBg)
                .centerCrop()
                .transform(roundedTransform)
                .into(holder.roomBgView);

        // A missing key reads as false, so invitations start out valid.
        boolean isInvalid = content.optBoolean("isInvalid");
        if(!isInvalid && isInviteExpired(imMessage.serverTime)) {
            ChatMessage chatMessage = imMessage.getChatMessage();
            if (chatMessage != null) {
                JsonMsg jsonMsg = (JsonMsg) chatMessage.getMsgContent();
                if (jsonMsg != null) {
                    // The extra is set on the main thread right away; only the conversation update
                    // is moved to the IO executor.
                    jsonMsg.putExt("isInvalid", true);
                    LightExecutor.executeIo(new NamedTask("updateMessage") {
                        @Override
                        public void execute() {
                            if (user == null){
                                return;
                            }
                            // The conversation is found by the peer's decrypted id; if there is no
                            // conversation, the in-memory flag is changed but nothing is saved.
                            Conversation conversation = IMManager.getInstance().getChatManager().getConversationByTo(UserSession.decryptUserId(user.userIdEcpt));
                            if (conversation != null) {
                                conversation.updateMessage(imMessage);
                            }
                        }
                    });
                }
            }
            // The row is drawn as closed for this bind even if the message content could not be
            // reached.
            isInvalid = true;
        }

        if(!isInvalid){
            setViewVisible(holder.musicAnimView, true);
            // The animation is started only when it is not already running, so rebinding the same
            // row does not restart it.
            if (!holder.musicAnimView.isAnimating()) {
                holder.musicAnimView.setAnimation("spectrum.json");
                holder.musicAnimView.setRepeatCount(LottieDrawable.INFINITE);
                holder.musicAnimView.playAnimation();
            }
            setViewVisible(holder.coverBgView, false);
            setViewVisible(holder.tagText, false);

            // The containsKey check avoids unboxing a null Boolean; a present entry is always
            // true, so a second bind returns here before any request.
            if(requestedMessageIds.containsKey(imMessage.msgId)? requestedMessageIds.get(imMessage.msgId):false) {
                return;
            }
            // The id is marked before the request starts, so binds that happen while a request is
            // pending do not send duplicates.
            requestedMessageIds.put(imMessage.msgId, true);

            joinRoom(ownerId, roomId, imMessage, position,
                    (fail, tip) -> {
                        // The result is applied only if the view is still tagged with this
                        // message; otherwise the row was rebound and the result is dropped.
                        if (imMessage.msgId != null && imMessage.msgId.equals(holder.musicAnimView.getTag(R.id.iv_room_music))) {
                            onSpectrumJoinState(holder, fail, tip);
                        }
                    });


        }else {
            setViewVisible(holder.musicAnimView, false);
            if (holder.musicAnimView.isAnimating()) {
                holder.musicAnimView.cancelAnimation();
            }
            setViewVisible(holder.coverBgView, true);
            setViewVisible(holder.tagText, true);
        }
    }

    /**
     * Compares the current time with createTime, both in milliseconds, against 86,400,000. A
     * message sent 25 hours ago gives 90,000,000 and is expired; exactly 24 hours is not, because
     * the test is strict.
     */
    private boolean isInviteExpired(long createTime){
        Date date = new Date();
        if (date.getTime() - createTime > 24 * 60 * 60 * 1000){
            return true;
        }else{
            return false;
        }
    }

    /** A tap on the row goes to onItemClick. */
    @Override
    public void onItemViewClick(View view, ImMessage data, int position) {
        onItemClick(view, data, position);
    }

    /**
     * Always returns true. It runs the base click handling first, then stops early on a
     * voice-match conflict or an invalid invitation (showing a toast), and otherwise looks up the
     * room, with onJoinRoomResult handling the result.
     */
    public boolean onItemClick(View view, ImMessage data, int position) {
        super.onItemViewClick(view, data, position);
        if (VoiceRtcEngine.getInstance().checkVoiceMatchConflict()) {
            return true;
        }

        JSONObject content = getInviteJson(data);
        String roomId = content.optString("roomId");
        String ownerId = content.optString("ownerId");
        boolean isInvalid = content.optBoolean("isInvalid");
        if(isInvalid) {
            ToastPresenter.showStringRes(R.string.c_ct_party_close_tip);
            return true;
        }

        joinRoom(ownerId, roomId, data, position,
                (fail, tip) -> onJoinRoomResult(view, roomId, ownerId, fail, tip));


        return true;
    }

    /**
     * Parses the JsonMsg body; any parse failure yields an empty object, so callers' optString and
     * optBoolean calls return "" and false. Assumes the content is a JsonMsg.
     */
    public JSONObject getInviteJson(ImMessage imMessage) {
        JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        JSONObject content = null;
        try {
            content = new JSONObject(jsonMsg.content);
        } catch (Exception e) {
            e.printStackTrace();
            content = new JSONObject();
        }
        return content;
    }




    /**
     * Does nothing and never calls the listener when data is null. If ownerId is present, it looks
     * up the room that owner currently has open and reports (false, thatRoomId), or (true, closed
     * tip) when there is none; otherwise it checks roomId directly.
     */
    private void joinRoom(String ownerId, String roomId, ImMessage data, int position, OnChatMessageStateChangedListener listener) {
        if(data == null) {
            return;
        }
        if (!TextUtils.isEmpty(ownerId)) {
            // The owner id is encrypted before it is sent, and the request carries a one-element
            // list; only the first returned bean is read.
            String key = UserSession.encryptUserIdValue(ownerId);
            List<String> owner = new ArrayList<>();
            owner.add(key);
            RoomRequests.loadRoomStatusByOwners(owner, new SimpleHttpCallback<List<JoinRoomBean>>() {
                @Override
                public void onNext(List<JoinRoomBean> joinRoomBeans) {
                    if (joinRoomBeans != null && joinRoomBeans.size() > 0
                            && joinRoomBeans.get(0) != null && !TextUtils.isEmpty(joinRoomBeans.get(0).roomId)) {
                        listener.onChatMessageStateChanged(false, joinRoomBeans.get(0).roomId);
                    } else {
                        listener.onChatMessageStateChanged(true, AppHolder.getContext().getString(R.string.c_ct_party_close_tip));
                    }
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    if (listener != null) {
                        listener.onChatMessageStateChanged(false, "");
                    }
                }
            });
        } else {
            // roomId comes from optString, so it is "" rather than null when absent. The row
            // position is mapped to this roomId in PvpTracker.messageTypeNames whenever the stored
            // value differs.
            String uniqueMessageId = (String) PvpTracker.messageTypeNames.get(position);
            if (!roomId.equals(uniqueMessageId)) {
                PvpTracker.messageTypeNames.put(position, roomId);
            }
            RoomRequests.loadRoomStatus(roomId, new SimpleHttpCallback<JoinRoomBean>() {
                @Override
                public void onNext(JoinRoomBean joinRoomBean) {
                    ImMessage message = data;
                    // Only joinFailedCode 5 counts as closed: the message is marked invalid and
                    // saved directly on the callback thread. Then (true, failure text) is
                    // reported, falling back to the closed tip when the text is empty.
                    if (joinRoomBean != null && joinRoomBean.joinFailedCode == 5) {
                        ChatMessage chatMessage = message.getChatMessage();
                        if (chatMessage != null) {
                            JsonMsg jsonMsg = (JsonMsg) chatMessage.getMsgContent();
                            if (jsonMsg != null) {
                                jsonMsg.putExt("isInvalid", true);
                                if (user != null) {
                                    Conversation conversation = IMManager.getInstance().getChatManager().getConversationByTo(UserSession.decryptUserId(user.userIdEcpt));
                                    if (conversation != null) {
                                        conversation.updateMessage(message);
                                    }
                                }
                            }
                        }
                        if(listener != null) {
                            listener.onChatMessageStateChanged(true, TextUtils.isEmpty(joinRoomBean.joinFailedDesc) ? AppHolder.getContext().getString(R.string.c_ct_party_close_tip) : joinRoomBean.joinFailedDesc);
                        }
                    } else {
                        // Any other result, including a null bean, reports (false, "").
                        if(listener != null) {
                            listener.onChatMessageStateChanged(false, "");
                        }
                    }

                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    if(listener != null) {
                        listener.onChatMessageStateChanged(false, "");
                    }
                }
            });
        }
    }

    /**
     * Tolerates null views; hiding uses GONE, so hidden views take no space.
     */
    private void setViewVisible(View view, boolean isVisible) {
        if (view != null) {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Only a true result changes the row: the animation stops and the closed cover and tag are
     * shown. A false result leaves the live state as it is.
     */
    private void onSpectrumJoinState(RoomInviteViewHolder roomInviteViewHolder,boolean success, String tip){
        if (success){
            setViewVisible(roomInviteViewHolder.musicAnimView, false);
            if (roomInviteViewHolder.musicAnimView.isAnimating()) {
                roomInviteViewHolder.musicAnimView.cancelAnimation();
            }
            setViewVisible(roomInviteViewHolder.coverBgView, true);
            setViewVisible(roomInviteViewHolder.tagText, true);
        }
    }

    /**
     * On true, a non-empty tip is toasted and the tapped view is switched to the closed look by
     * finding its children by id. On false, it navigates into the room and records the click.
     */
    private void onJoinRoomResult(View view, String roomId, String ownerId, boolean success, String tip) {
        if (success) {
            if (!TextUtils.isEmpty(tip)) {
                ToastPresenter.showString(tip);
            }
            View coverBgView = view.findViewById(R.id.cover_bg);
            TextView tagText = (TextView) view.findViewById(R.id.tv_tag);
            LottieAnimationView spectrumView = view.findViewById(R.id.iv_room_music);
            setViewVisible(spectrumView, false);
            if (spectrumView.isAnimating()) {
                spectrumView.cancelAnimation();
            }
            setViewVisible(coverBgView, true);
            setViewVisible(tagText, true);
        } else {
            // After an owner lookup, tip holds the owner's current room id. For example, a lookup
            // returning "r2" opens r2 rather than the room in the message JSON; an empty tip falls
            // back to roomId.
            SoulRouter.instance().route("/chat/chatRoomDetail").withString("roomId", TextUtils.isEmpty(tip) ? roomId : tip)
                    .withString("ownerId", ownerId).withInt("joinType", 2).withString("joinCode", "CHAT_PAGE:INVITE").navigate();
            RoomChatEventUtilsV2.trackJoinInGroupChatClick(user != null ? user.userIdEcpt : "");
        }
    }

    @Override
    protected int getReceiveLayoutId() {
        // Sent and received rows share one layout, so one holder class serves both directions.
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    protected int getSendLayoutId() {
        return R.layout.c_ct_row_room_invite;
    }

    /**
     * Field initializers run after super(holder.itemView), so obtainView resolves these ids in the
     * wrapped row's view.
     */
    static class RoomInviteViewHolder extends AbsChatDualItem.ViewHolder {
        ImageView roomBgView = obtainView(R.id.iv_room_bg);
        TextView atmosphereText = obtainView(R.id.tv_room_atmosphere);
        TextView contentText = obtainView(R.id.tv_content);
        TextView inviteText = obtainView(R.id.tv_invite);
        TextView roomIdText = obtainView(R.id.tvRoomId);
        LottieAnimationView musicAnimView = obtainView(R.id.iv_room_music);
        View coverBgView = obtainView(R.id.cover_bg);
        TextView tagText = obtainView(R.id.tv_tag);

        RoomInviteViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
        }
    }


}
