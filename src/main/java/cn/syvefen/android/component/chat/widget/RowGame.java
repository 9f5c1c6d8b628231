/*
 * Shows a game invitation in chat and runs its countdown and buttons. Two static maps hold view
 * holders and messages by string key. hasPendingGame scans the message map for an invitation that
 * is still open. A ViewHolder's bindStatus reads the gameStatus and timing extras and picks one of
 * four display states. For an open invitation it starts a countdown to the sixty-second limit,
 * marks the invitation "3" once that time has passed, and wires the agree, refuse and start-game
 * buttons. Agree and refuse send a command message carrying the invitation msgId and update the
 * status view; agree and start-game open the game H5 page.
 */
package cn.syvefen.android.component.chat.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.bean.intent.GameH5IntentBean;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.AppVersionUtils;
import cn.syvefen.android.client.component.middle.platform.view.CountDownView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.helper.VideoChatState;
import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.syvefen.android.component.chat.utils.GameMessageHandler;
import cn.syvefen.android.component.tracks.GameEventUtilsV2;
import cn.syvefen.android.square.compoentservice.H5Service;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;

import web.UrlBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.ToastUtils;

@ClassExposed
public class RowGame extends BaseChatDualItem {

    /**
     * Static maps shared by every row; this class never adds to them and only reads messages, in
     * hasPendingGame, so callers own adding and removing entries.
     */
    public static HashMap<String, ViewHolder> viewHolders = new HashMap<>();
    public static HashMap<String, ImMessage> messages = new HashMap<>();

    // 是否有未完成的游戏邀请
    public static boolean hasPendingGame() {
        for (ImMessage message : messages.values()) {
            if (message.getMsgStatus() == 2) {
                continue;
            }
            String status = message.getChatMessage().getStringTransExt("gameStatus");
            if (TextUtils.isEmpty(status) || "1".equals(status)) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected int getReceiveLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected int getSendLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void bindSendContent(AbsChatDualItem.SendViewHolder viewHolder, ImMessage message, int position, List payloads) {
        throw new AbstractMethodError();
    }

    @Override
    protected void bindReceiveContent(AbsChatDualItem.ReceiveViewHolder viewHolder, ImMessage message, int position, List payloads) {
        throw new AbstractMethodError();
    }

    /**
     * Source-retention annotation with no members, so nothing of it remains in the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    @ClassExposed
    public @interface GameStatus {
    }

    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        private ImUserBean user;
        private ImageView statusIcon;
        private CountDownView countDownView;
        private TextView waitingText;
        private Button refuseButton;
        private Button agreeButton;
        private Button startGameButton;
        private TextView expiredText;
        private TextView userVersionText;

        /**
         * Does nothing without a session id, and only shows a toast while VideoChatState reports
         * floatShowing. Otherwise it sends game_draw_agree with the invitation msgId, sets the
         * status view to "2", and passes the message to H5Service. It then opens the game page,
         * whose URL is the draw-game base URL with the message's version extra appended, passing
         * channelId and type 2.
         */
        private static void onAgreeClick(String sessionId, ImMessage message, View v) {
            if (TextUtils.isEmpty(sessionId)) {
                return;
            }
            if (VideoChatState.getInstance().floatShowing) {
                ToastUtils.showText("视频/语音中无法发起邀请");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("msgId", message.getMsgId()); // 游戏邀请消息的msgId
            ChatMessageSender.sendPelmeVel(sessionId, "game_draw_agree", params);
            GameMessageHandler.updateGameStatusView(message, "2", message.getFrom());
            SoulRouter.instance().service(H5Service.class).setInviteMsg(message);
            GameH5IntentBean bean = new GameH5IntentBean();
            bean.channelId = message.getChatMessage().getStringTransExt("channelId");
            bean.type = 2;
            // FLAG_ACTIVITY_NEW_TASK is needed when an activity is started from a context that is
            // not an activity.
            SoulRouter.instance().build("/activity/gameH5").withString("url",
                    UrlBuilder.build(Const.H5URL.drawGameWeb + message.getChatMessage().getStringTransExt("version"), null))
                    .withObject("KEY_INTENT", bean)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();
            GameEventUtilsV2.sendAcceptInviteEvent();
        }

        /**
         * Unlike agree, refusing has no floatShowing check; it sends game_draw_refuse with the
         * msgId and sets the status view to "4".
         */
        private static void onRefuseClick(String sessionId, ImMessage message, View v) {
            if (TextUtils.isEmpty(sessionId)) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("msgId", message.getMsgId()); // 游戏邀请消息的msgId
            ChatMessageSender.sendPelmeVel(sessionId, "game_draw_refuse", params);
            GameMessageHandler.updateGameStatusView(message, "4", message.getFrom());
            GameEventUtilsV2.sendRejectInviteEvent();
        }

        /**
         * Needs no session or message; it opens the draw-game home page with type 1 and is blocked
         * by the same floatShowing toast.
         */
        private static void onStartGameClick(View v) {
            if (VideoChatState.getInstance().floatShowing) {
                ToastUtils.showText("视频/语音中无法发起邀请");
                return;
            }
            GameH5IntentBean bean = new GameH5IntentBean();
            bean.type = 1;
            SoulRouter.instance().build("/activity/gameH5").withString("url",
                    UrlBuilder.build(Const.H5URL.drawGameHome, null))
                    .withObject("KEY_INTENT", bean)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();
            GameEventUtilsV2.sendReInviteEvent();
        }

        /**
         * Any gameStatus other than empty or "1" is final and is shown at once; otherwise the
         * invitation counts as open and is timed against a sixty-second limit.
         */
        public void bindStatus(ImMessage message, String sessionId) {
            long gameTime;
            String status = message.getChatMessage().getStringTransExt("gameStatus");
            if (!TextUtils.isEmpty(status) && !"1".equals(status)) {
                if (message.getMsgStatus() == 2) {
                    showExpired(status);
                } else {
                    showInvalid(status);
                }
            } else {
                // Elapsed seconds is the larger of two values: the time since the message (server
                // time when msgStatus is 2, local time otherwise) and the time since the gameTime
                // extra when that is non-zero. Example: a message 20 s old with gameTime 45 s ago
                // gives 45, leaving 15 s.
                gameTime = message.getLongExt("gameTime");
                long serverTime = (message.getMsgStatus() == 2) ? message.getServerTime() : message.getLocalTime();
                long elapsedSeconds = Math.max((System.currentTimeMillis() - serverTime) / 1000,
                        gameTime != 0 ? (System.currentTimeMillis() - gameTime) / 1000 : 0);
                // Anything over 59 s means the window has run out. The status is read again and
                // only an open status is overwritten with "3". The message is then saved through
                // the conversation found by sessionId, when one exists.
                if (elapsedSeconds > 59) { // 已过期
                    String latestStatus = message.getChatMessage().getStringTransExt("gameStatus");
                    if (TextUtils.isEmpty(latestStatus) || "1".equals(latestStatus)) {
                        // 标记为过期并更新会话中的消息
                        message.getChatMessage().putTransExt("gameStatus", "3");
                        Conversation conversation = ChatManager.getInstance().getConversationByTo(sessionId);
                        if (conversation != null) {
                            conversation.updateMessage(message);
                        }
                    }
                    if (message.getMsgStatus() == 2) {
                        showExpired("3");
                    } else {
                        showInvalid("3");
                    }
                } else { // 未过期
                    if (message.getMsgStatus() == 2) {
                        showSenderWaiting();
                    } else {
                        showReceiverWaiting();
                    }
                    // The earlier timer is cancelled so a countdown from a previous bind of this
                    // holder stops. The remaining time is passed in milliseconds with a 1 s tick:
                    // 15 elapsed seconds gives 45000 ms.
                    countDownView.cancelTimer();
                    countDownView.setCountTime((60 - elapsedSeconds) * 1000, 1000);
                    countDownView.startTimer();
                    countDownView.setOnCountListener(new CountDownView.OnCountListener() {
                        @Override
                        public void onFinish() {
                            // On finish the view switches to its final state and the status view
                            // is set to "3", keyed by the sender id when msgStatus is 2 and by the
                            // recipient id otherwise.
                            if (message.getMsgStatus() == 2) {
                                showExpired("3");
                            } else {
                                showInvalid("3");
                            }
                            GameMessageHandler.updateGameStatusView(message, "3", message.getMsgStatus() == 2 ? message.getFrom() : message.getTo());
                        }

                        @Override
                        public void onTick(long l) {
                            // 每10秒发送一次剩余时间校正
                            if (message.getMsgStatus() != 2) {
                                long seconds = l / 1000;
                                if (seconds % 10 == 0) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("msgId", message.getMsgId()); // 游戏邀请消息的msgId
                                    params.put("time", String.valueOf(60 - seconds));
                                    ChatMessageSender.sendPelmeVel(sessionId, "game_draw_rectify", params);
                                }
                            }
                        }
                    });
                }
            }
            // Listeners are set again on every bind so the lambdas capture the current message and
            // session id rather than those from an earlier bind.
            agreeButton.setOnClickListener(v -> onAgreeClick(sessionId, message, v));
            refuseButton.setOnClickListener(v -> onRefuseClick(sessionId, message, v));
            startGameButton.setOnClickListener(v -> onStartGameClick(v));
            // The version hint is visible only when the user's app version is not reported as
            // supporting the feature.
            userVersionText.setVisibility(AppVersionUtils.isFeatureVersionSupported(user.userAppVersion) ? View.GONE : View.VISIBLE);
        }

        /**
         * Final layout: status icon, expiry text and start-game button visible; countdown, waiting
         * text and both answer buttons hidden.
         */
        public void showExpired(String status) {
            statusIcon.setVisibility(View.VISIBLE);
            countDownView.setVisibility(View.GONE);
            waitingText.setVisibility(View.GONE);
            refuseButton.setVisibility(View.GONE);
            agreeButton.setVisibility(View.GONE);
            expiredText.setVisibility(View.VISIBLE);
            expiredText.setText(expiredText.getContext().getString(R.string.c_ct_invitation_has_expired));
            startGameButton.setVisibility(View.VISIBLE);
        }

        /**
         * Sets the same visibilities and text as showExpired.
         */
        public void showInvalid(String status) {
            statusIcon.setVisibility(View.VISIBLE);
            countDownView.setVisibility(View.GONE);
            waitingText.setVisibility(View.GONE);
            refuseButton.setVisibility(View.GONE);
            agreeButton.setVisibility(View.GONE);
            expiredText.setVisibility(View.VISIBLE);
            expiredText.setText(expiredText.getContext().getString(R.string.c_ct_invitation_has_expired));
            startGameButton.setVisibility(View.VISIBLE);
        }

        /**
         * Countdown with agree and refuse buttons, used when msgStatus is 2; the waiting text
         * stays hidden.
         */
        public void showSenderWaiting() {
            statusIcon.setVisibility(View.GONE);
            countDownView.setVisibility(View.VISIBLE);
            waitingText.setVisibility(View.GONE); // 不显示等文字
            refuseButton.setVisibility(View.VISIBLE);
            agreeButton.setVisibility(View.VISIBLE);
            expiredText.setVisibility(View.GONE);
            startGameButton.setVisibility(View.GONE);
        }

        /**
         * Countdown with waiting text and no buttons, used when msgStatus is not 2.
         */
        public void showReceiverWaiting() {
            statusIcon.setVisibility(View.GONE);
            countDownView.setVisibility(View.VISIBLE);
            waitingText.setVisibility(View.VISIBLE);
            refuseButton.setVisibility(View.GONE);
            agreeButton.setVisibility(View.GONE);
            expiredText.setVisibility(View.GONE);
            startGameButton.setVisibility(View.GONE);
        }

        protected ViewHolder() {
            super(null);
        }
    }

    protected RowGame() {
        super(0, null, null);
    }
}
