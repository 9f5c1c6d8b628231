/*
 * Binds voice-message chat rows for both sides, choosing one of two render paths by the
 * withoutHead constructor flag. The normal path sizes the bubble by duration and loads its playing
 * animation from a URL. The westworld path uses bundled Lottie assets, a check-mode placeholder
 * and receive-side auto-play. Both paths read the AudioMsg body, show the playing state when
 * VoicePlayer's playingMsgId matches the message id, and show the transcript area according to the
 * hosting screen's pendingMessages list. That list belongs to the activity's fragment and is found
 * through the context, so closing a transcript or auto-converting a message changes state shared
 * by all rows. Taps go through playVoice to VoicePlayer, and long taps go to the row listener.
 */
package cn.syvefen.android.component.chat.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.context.AppHolder;
import audio.playback.AudioPlaybackMonitor;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.anotherworld.ConversationCache;
import cn.syvefen.android.component.chat.anotherworld.ReceptionistChatActivity;
import cn.syvefen.android.component.chat.business.AiGouDanUtil;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.utils.ChatBackgroundHelper;
import cn.syvefen.android.component.chat.utils.VoicePlayer;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import storage.SkvPrefs;

import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

public class RowAudio extends BaseChatDualItem {

    /**
     * Notified before each playback and handed to VoicePlayer; playVoice calls it without a null
     * check, so it must be set.
     */
    private BubbleVoiceListener bubbleVoiceListener;
    /**
     * Fixed at construction; it selects both the receive layout and the bind path.
     */
    private boolean westworldMode;
    private boolean nightMode;

    public interface BubbleVoiceListener {

        void onPlayComplete();

        void onVoiceClick();
    }

    public RowAudio(@AbsChatDualItem.Constraint int constraint, ImUserBean conversation,
                    IChatMsgListener longClickListener, AbsChatDualItem.OnRowChatItemClickListener listener, boolean withoutHead) {
        super(constraint, conversation, listener);
        this.bubbleVoiceListener = longClickListener;
        westworldMode = withoutHead;
        nightMode = SharedPrefs.getBooleanById(cn.syvefen.android.square.R.string.sp_night_mode);
    }

    protected boolean handlesBubbleClick() {
        return true;
    }

    @Override
    protected boolean onBubbleLongClick2(View v, ImMessage message, int position) {
        return true;
    }

    public boolean isBubbleLongClickable(View v, ImMessage message, int position) {
        return true;
    }

    @Override
    protected int getReceiveLayoutId() {
        // Only the receive layout depends on the mode; send rows use one layout in both modes.
        return westworldMode ? R.layout.c_ct_item_chat_row_westworld_voice_receive :
                R.layout.c_ct_item_chat_row_voice_receive;
    }

    @Override
    protected int getSendLayoutId() {
        return R.layout.c_ct_item_chat_row_voice_send;
    }

    @Override
    protected void bindReceiveContent(AbsChatDualItem.ReceiveViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        // A new wrapper is built on every bind, looking up the views again from the same itemView.
        RowAudio.ViewHolder viewHolder = new RowAudio.ViewHolder(holder);
        // Only received rows hide the read marker; send rows keep whatever visibility their layout
        // gives it.
        viewHolder.messageReadView.setVisibility(View.GONE);
        bindAudio(imMessage, viewHolder, position);
    }

    @Override
    protected void bindSendContent(AbsChatDualItem.SendViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        RowAudio.ViewHolder viewHolder = new RowAudio.ViewHolder(holder);
        bindAudio(imMessage, viewHolder, position);
    }

    private void bindAudio(final ImMessage imMessage, final RowAudio.ViewHolder holder, int position) {
        if (westworldMode) {
            bindWestworldAudio(imMessage, holder, position);
            return;
        }
        final AudioMsg body = (AudioMsg) imMessage.getChatMessage().getMsgContent();
        // A missing body skips the rest of the bind, so no listeners are attached to this row.
        if (body == null) {
            return;
        }
        int durationSec = body.duration;
        Typeface typeFace = Typeface.createFromAsset(AppHolder.getContext().getAssets(),
                "DIN-Condensed-Bold-2.ttf");
        holder.durationText.setTypeface(typeFace);
        holder.durationText.setText(String.format(Locale.getDefault(), "%ds", durationSec));
        // A duration of 0 or less uses INVISIBLE rather than GONE, so the text keeps its space in
        // the bubble.
        holder.durationText.setVisibility(durationSec > 0 ? View.VISIBLE : View.INVISIBLE);

        String bubbleType = imMessage.getChatMessage().getStringTransExt("bubble");
        VoicePlayer voicePlayer = VoicePlayer.getInstance();

        // Example: a 3s clip with no bubble ext gets 118dp, the same clip with a bubble ext gets
        // 130dp, and a 30s clip gets 170dp.
        applyBubbleWidth(durationSec, holder, bubbleType);

        // The playing state is worked out again on every bind, so a recycled holder shows the icon
        // or the animation that matches the message now bound.
        if (voicePlayer.playingMsgId != null && voicePlayer.playingMsgId.equals(imMessage.getMsgId())) {
            String url = "";
            // Status 2 selects the receive-side animation; every other status selects the
            // send-side one.
            if (imMessage.getMsgStatus() == 2) {
                url = "https://img.assets.example/app-source-prod/app-1/38/c_ct_audio_record_play_receive.json";
            } else {
                url = "https://img.assets.example/app-source-prod/app-1/38/c_ct_audio_record_play_send.json";
            }
            holder.voicePlayAnimation.setAnimationFromUrl(url);
            holder.voiceIcon.setVisibility(View.GONE);
            holder.voicePlayAnimation.setVisibility(View.VISIBLE);
            holder.voicePlayAnimation.playAnimation();
        } else {
            holder.voiceIcon.setVisibility(View.VISIBLE);
            holder.voicePlayAnimation.setVisibility(View.INVISIBLE);
            // Stops any animation started while this holder showed a message that was playing.
            holder.voicePlayAnimation.cancelAnimation();
            if (imMessage.getMsgStatus() == 2) {
                holder.voiceIcon.setImageResource(R.drawable.c_ct_icon_voice_rece);
            } else {
                holder.voiceIcon.setImageResource(R.drawable.c_ct_ic_voice_wave_send);
            }
        }
        // A non-empty transcript is shown and the spinner hidden. Otherwise the spinner stays
        // visible until the is_convert trans ext is true.
        if (!StringUtils.isEmpty(body.word)) {
            holder.audioContent.setText(body.word);
            holder.convertProgress.setVisibility(View.GONE);
        } else {
            holder.audioContent.setText("");
            boolean isConverted = imMessage.getChatMessage().getBooleanTransExt("is_convert");
            holder.convertProgress.setVisibility(isConverted ? View.GONE : View.VISIBLE);
        }
        // getConversationMessages returns null for other hosts; the transcript area is visible
        // only when the list contains this message.
        List pendingMessages = getConversationMessages(context);
        holder.audioContentLayout.setVisibility(CollectionUtils2.isEmpty(pendingMessages) ||
                !pendingMessages.contains(imMessage) ? View.GONE : View.VISIBLE);
        holder.audioContentLayout.setOnClickListener(v ->
                onConvertCloseClick(pendingMessages, imMessage, holder, v));
        holder.voiceBubble.setOnClickListener(v ->
                onVoiceBubbleClick(imMessage, position, v));
        holder.voiceBubble.setOnLongClickListener(v ->
                onVoiceBubbleLongClick(imMessage, position, v));

        // The auto voice-to-text ext forces the transcript open and sets is_convert. It also adds
        // the message to the shared list, so later binds and the close handler see it there.
        if (imMessage.getExt("SOUL_AI_GOUDAN_AUTO_VOICE_TO_TEXT") != null && imMessage.getBooleanExt("SOUL_AI_GOUDAN_AUTO_VOICE_TO_TEXT")) {
            holder.audioContentLayout.setVisibility(View.VISIBLE);
            imMessage.getChatMessage().putTransExt("is_convert", true);
            // The null check is needed because the host may supply no list, and the contains check
            // keeps the message from being added twice.
            if (pendingMessages != null && !pendingMessages.contains(imMessage)) {
                pendingMessages.add(imMessage);
            }
        }
    }

    private void bindWestworldAudio(ImMessage message, ViewHolder holder, int position) {
        AudioMsg voiceBody = (AudioMsg)
                message.getChatMessage().getMsgContent();
        if (voiceBody == null) {
            return;
        }
        int durationSecond = voiceBody.duration;
        holder.durationText.setText(String.format(Locale.getDefault(), "%ds", durationSecond));
        holder.durationText.setVisibility(durationSecond > 0 ? View.VISIBLE : View.INVISIBLE);

        VoicePlayer voicePlayer = VoicePlayer.getInstance();

        if (voicePlayer.playingMsgId != null && voicePlayer.playingMsgId.equals(message.getMsgId())) {
            if (message.getMsgStatus() == 2) {
                holder.voicePlayAnimation.setImageAssetsFolder("c_ct_audio_record_play_receive/");
                holder.voicePlayAnimation.setAnimation("c_ct_audio_record_play_receive_westworld.json");
            } else {
                holder.voicePlayAnimation.setImageAssetsFolder("c_ct_audio_record_play_send/");
                holder.voicePlayAnimation.setAnimation("c_ct_audio_record_play_send.json");
            }
            holder.voiceIcon.setVisibility(View.GONE);
            holder.voicePlayAnimation.setVisibility(View.VISIBLE);
            holder.voicePlayAnimation.playAnimation();
        } else {
            holder.voiceIcon.setVisibility(View.VISIBLE);
            holder.voicePlayAnimation.setVisibility(View.INVISIBLE);
            holder.voicePlayAnimation.cancelAnimation();
            if (message.getMsgStatus() == 2) {
                holder.voiceIcon.setImageResource(R.drawable.c_ct_icon_voice_westworld_rece);
            } else {
                holder.voiceIcon.setImageResource(R.drawable.c_ct_icon_voice_send);
            }
        }
        if (!StringUtils.isEmpty(voiceBody.word)) {
            holder.audioContent.setText(voiceBody.word);
            holder.convertProgress.setVisibility(View.GONE);
        } else if (adapter.isCheckMode()) {
            holder.audioContent.setText("此语音未转化为文本");
            holder.convertProgress.setVisibility(View.GONE);
        } else {
            holder.audioContent.setText("");
            boolean hasConverted = message.getChatMessage().getBooleanTransExt("is_convert");
            holder.convertProgress.setVisibility(hasConverted ? View.GONE : View.VISIBLE);
        }
        List pendingMessages = getConversationMessages(context);
        // On the receive side the transcript area is always shown, tinted for the other party. In
        // check mode it is shown without the collapse link. Otherwise the pending list decides,
        // and the area's tap closes it.
        if (isReceiveSide()) {
            holder.audioContentLayout.setVisibility(View.VISIBLE);
            ChatBackgroundHelper.applyChatBackgroundColor(
                    holder.audioContentLayout.getBackground(), message.getOtherId());
        } else if (adapter.isCheckMode()) {
            holder.audioContentLayout.setVisibility(View.VISIBLE);
            holder.collapseText.setVisibility(View.GONE);
        } else {
            holder.audioContentLayout.setVisibility(pendingMessages.contains(message) ?
                    View.VISIBLE : View.GONE);
            holder.collapseText.setVisibility(View.VISIBLE);
            holder.audioContentLayout.setOnClickListener(v ->
                    onConvertCloseClickLite(pendingMessages, message, holder, v));
        }

        holder.voiceBubble.setOnClickListener(v ->
                onWestworldVoiceClick(message, position, durationSecond, v));
        holder.voiceBubble.setOnLongClickListener(v ->
                onWestworldVoiceLongClick(message, position, v));

        // auto-play the pending receptionist voice message when both switches are on
        if (isReceiveSide() && "1".equals(SkvPrefs.getString("autoPlayAudio", "1"))
                && "1".equals(AudioPlaybackMonitor.INSTANCE.getAutoPlayAudio())) {
            ImMessage pending = getPendingReceptionistMessage(context);
            // Only the message the receptionist fragment marked as pending is played. Clearing it
            // right after the simulated tap keeps a later rebind from playing it again.
            if (pending != null && message.msgId.equals(pending.msgId)) {
                holder.voiceBubble.performClick();
                clearPendingReceptionistMessage(context, null);
            }
        }
        if (message.getExt("SOUL_AI_GOUDAN_AUTO_VOICE_TO_TEXT") != null && message.getBooleanExt("SOUL_AI_GOUDAN_AUTO_VOICE_TO_TEXT")) {
            holder.audioContentLayout.setVisibility(View.VISIBLE);
            message.getChatMessage().putTransExt("is_convert", true);
            if (!pendingMessages.contains(message)) {
                pendingMessages.add(message);
            }
        }
    }

    private void applyBubbleWidth(int durationSec, @NonNull ViewHolder holder, String bubbleType) {
        RelativeLayout.LayoutParams lp;
        // Width bands by duration: up to 5s 118dp, or 130dp with a bubble ext; up to 20s 140dp; up
        // to 45s 170dp; anything longer 190dp.
        if (durationSec <= 5) {
            int width = (int) DisplayUtils.dpToPx(TextUtils.isEmpty(bubbleType) ?
                    118.0F :
                    130.0F);
            lp = new RelativeLayout.LayoutParams(width,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else if (durationSec <= 20) {
            int width = (int) DisplayUtils.dpToPx(140.0F);
            lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);

        } else if (durationSec <= 45) {
            int width = (int) DisplayUtils.dpToPx(170.0F);
            lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else if (durationSec <= 60) {
            int width = (int) DisplayUtils.dpToPx(190.0F);
            lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            int width = (int) DisplayUtils.dpToPx(190.0F);
            lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // The new params carry only a width and a wrap-content height, replacing the bubble's
        // params from the layout.
        holder.voiceBubble.setLayoutParams(lp);
    }

    /**
     * A pending voice message exists only when the host is ReceptionistChatActivity; any other
     * host yields null.
     */
    private ImMessage getPendingReceptionistMessage(Context context) {
        return (context instanceof ReceptionistChatActivity) ?
                (((ReceptionistChatActivity) context).fragment).pendingVoiceMessage : null;
    }

    /**
     * Returns the fragment's own list rather than a copy, so the adds and removes made in this
     * class change the fragment's state. ConversationActivity is used only when its current
     * fragment is a BaseConversationFragment. The receptionist activity comes next, and any other
     * host gets null.
     */
    private List<ImMessage> getConversationMessages(Context context) {
        if (context instanceof ConversationActivity &&
                ((ConversationActivity) context).getCurrentFragment() instanceof BaseConversationFragment) {
            BaseConversationFragment fragment =
                    (BaseConversationFragment) ((ConversationActivity) context).getCurrentFragment();
            return fragment.pendingMessages;
        }
        return context instanceof ReceptionistChatActivity ?
                (((ReceptionistChatActivity) context).fragment).pendingMessages : null;
    }

    /**
     * Removes the message from the pending list and hides the area. For a type-5 message that
     * involves the special user or a Sep conversation, the auto ext is also set false, so the next
     * bind does not reopen the transcript.
     */
    private static void onConvertCloseClick(List pendingMessages, ImMessage message, ViewHolder holder, View v) {
        if (!CollectionUtils2.isEmpty(pendingMessages)) {
            pendingMessages.remove(message);
        }
        if ((AiGouDanUtil.involvesSpecialUser(message) ||
                ConversationCache.getInstance().isSepConversationById(message.getOtherId())) &&
                message.getChatMessage().getMsgType() == 5) {
            // 点击了关闭按钮，则修改该语音消息的ext，使该消息不再自动转化为文字
            message.putExt("SOUL_AI_GOUDAN_AUTO_VOICE_TO_TEXT", Boolean.FALSE);
        }
        holder.audioContentLayout.setVisibility(View.GONE);
    }

    /**
     * Unlike onConvertCloseClick, this checks only the special-user case and does not guard the
     * list for emptiness.
     */
    private static void onConvertCloseClickLite(List pendingMessages, ImMessage imMessage, ViewHolder holder, View v) {
        pendingMessages.remove(imMessage);
        if (AiGouDanUtil.involvesSpecialUser(imMessage) &&
                imMessage.getChatMessage().getMsgType() == 5) {
            // 点击了关闭按钮，则修改该语音消息的ext，使该消息不再自动转化为文字
            imMessage.putExt("SOUL_AI_GOUDAN_AUTO_VOICE_TO_TEXT", Boolean.FALSE);
        }
        holder.audioContentLayout.setVisibility(View.GONE);
    }

    private void onVoiceBubbleClick(ImMessage message, int position, View bubble) {
        playVoice(message, position, bubble);
    }

    private boolean onVoiceBubbleLongClick(ImMessage message, int position, View bubble) {
        notifyBubbleLongClick(bubble, message, position);
        return true;
    }

    /**
     * After playback starts, a received message that ConversationCache marks as a Sep message logs
     * a click event with the role, session, duration and message id. With no conversation for the
     * other id, no event is logged.
     */
    private void onWestworldVoiceClick(ImMessage message, int position, int durationSec, View bubble) {
        playVoice(message, position, bubble);
        if (isReceiveSide() &&
                ConversationCache.getInstance().isSepMessage(message)) {
            String otherId = message.getOtherId();
            Conversation conversation =
                    IMManager.getInstance().getChatManager().getConversationByTo(otherId);
            if (conversation == null) {
                return;
            }
            HashMap<String, Object> jsonObject = new HashMap<>();
            jsonObject.put("role_id", otherId);
            jsonObject.put("session_id", conversation.getSessionId());
            jsonObject.put("audio_duration", durationSec);
            jsonObject.put("msg_id", message.msgId);
            RingAnalyticsV2.getInstance().onEvent("clk", "tts_response_click_im", jsonObject);
        }
    }

    private boolean onWestworldVoiceLongClick(ImMessage message, int position, View bubble) {
        notifyBubbleLongClick(bubble, message, position);
        return true;
    }

    private void playVoice(ImMessage message, int position, View holderView) {
        // While a recording is in progress, a tip is shown and neither the listener nor
        // VoicePlayer is called.
        if (AudioRecorder.recording) {
            ToastUtils.showText(AppHolder.getContext().getResources().
                    getString(cn.syvefen.android.component.chat.R.string.c_ct_chat_audio_tip1));
            return;
        }
        bubbleVoiceListener.onVoiceClick();
        VoicePlayer.getInstance().startPlayback(message, position,
                getAdapter(), bubbleVoiceListener);
    }

    private void notifyBubbleLongClick(View view, ImMessage message, int position) {
        if (listener != null) {
            listener.onBubbleLongClick(view, message, position);
        }
    }

    private void clearPendingReceptionistMessage(Context context, ImMessage imMessage) {
        if (context instanceof ReceptionistChatActivity) {
            (((ReceptionistChatActivity) context).fragment).pendingVoiceMessage = null;
        }
    }

    /**
     * Wraps the EasyViewHolder's itemView and finds the voice views by id. collapseText is read
     * only on the westworld path.
     */
    public static class ViewHolder extends AbsChatDualItem.ViewHolder {
        //语音
        ImageView voiceIcon;
        TextView durationText;
        TextView audioContent;
        RelativeLayout audioContentLayout;
        View messageReadView;
        View voiceBubble;
        LottieAnimationView voicePlayAnimation;
        ProgressBar convertProgress;
        TextView collapseText;

        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            voiceIcon = obtainView(R.id.iv_voice);
            voicePlayAnimation = obtainView(R.id.iv_voice_play);
            durationText = obtainView(R.id.tv_length);
            audioContent = obtainView(R.id.audioContent);
            audioContentLayout = obtainView(R.id.audioContentLayout);
            messageReadView = obtainView(R.id.message_read);
            voiceBubble = obtainView(R.id.voice_bubble);
            convertProgress = obtainView(R.id.pb_convert);
            collapseText = obtainView(R.id.tvCollapse);
        }
    }
}
