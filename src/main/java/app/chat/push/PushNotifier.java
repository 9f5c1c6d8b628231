/*
 * Turns incoming IM messages and system pushes into Android notifications, app icon badge numbers
 * and locally stored notices, all through one shared instance. onNewMessage filters each message
 * and hands it to showMessageNotification. That method asks buildLaunchIntent for the tap target,
 * counts messages per notification id, shapes the title and text, and then posts through one of
 * three paths: a custom style, NotifierUtils for image pushes, or a Glide-loaded large icon. For
 * typed system pushes, buildLaunchIntent also parses the embedded notice into per-kind lists. A
 * list is written to its DAO when it reaches thirty entries, or when a timer fires.
 */
package app.chat.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.abtest.TypedValueReader;
import app.bean2.IntPayload;
import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.im3.JsonUtils;
import app.prefs.SharePrefs;
import app.profile.UserSession;
import app.rxutil.RxUtils2;
import badge.BadgeSetter;
import formatter.GroupMessageFormatter;
import kotlin.Unit;
import logging.Logger;
import model.info.PraiseEvent;
import notice.db.FoldNoticeHandler;
import notice.db.GiftNoticeHandler;
import notice.db.ImSessionHelper;
import notice.db.NoticeDao;
import notice.db.NoticeLikeDao;
import notice.db.NoticeVoteDao;
import notice.db.NoticeWipeDustDao;
import router.RouterBuilder;
import userfunction.UserFunctionHelper;
import app.util2.CollectionUtils;
import app.util2.CollectionUtils2;
import app.util2.SharedPrefs;
import web.UrlBuilder;

import cn.melvono.lib.ring_interface.chat.IChatH5Service;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeExtJson;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeFold;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeGift;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeLike;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeVote;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeWipeDust;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.ObjectBoxAccountDb;
import cn.syvefen.android.client.component.middle.platform.nofitycation.CustomNotificationStyle;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.client.component.middle.platform.service.PublishService;
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper;
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings;
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierClickUtils;
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils;
import cn.syvefen.android.client.component.middle.platform.utils.push.PushJumpHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtils;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.OSUtils;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvefen.android.client.component.middle.platform.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one process-wide instance. Its Context comes from the first getInstance call, and contexts
 * passed on later calls are ignored. The static fields are shared with the static badge helpers:
 * the badge key, the two notification id counters, the last tracked channel id and
 * onlineCallCount. Counters, notice lists and DAO handles belong to the instance.
 * resetNotifications, clearCounts and releaseResources return them to an empty state.
 */
public class PushNotifier {

    /**
     * 英文总结
     */
    private static final String[] englishSummaries = {
            "sent a message", //发来一条消息
            "sent a picture", //发来一张图片
            "sent a voice", // 发来一条语音
            "sent location message", // 分享位置
            "sent a video", // 发来一个视频
            "sent a file", // 发来一个文件
            "%1 contacts sent %2 messages"}; // %1个联系人发来了%2条消息

    /**
     * 中文总结
     */
    private static final String[] chineseSummaries = {
            "发来一条消息", // 发来一条消息
            "发来一张图片", // 发来一张图片
            "发来一段语音", // 发来一条语音
            "发来位置信息", // 分享位置
            "发来一个视频", // 发来一个视频
            "发来一个文件", // 发来一个文件
            "%1个联系人发来%2条消息"}; // %1个联系人发来了%2条消息

    /**
     * 最近一次上报的通知Id
     */
    public static int currentChannelId = 0;

    /**
     * 默认通知Id
     */
    private static int defaultNotifyId = 341;

    /**
     * 顺次通知 Id
     */
    private static int sequentialNotifyId = 342;

    /**
     * 本地 badge 保存 key
     */
    public static final String unreadBadgeKey = UserSession.getCurrentUserIdEcpt() + "sp_badge_unread_num";

    /**
     * 额外计入角标的数量
     */
    public static int onlineCallCount = 0;

    /**
     * BadgeSetter 角标
     */
    private static BadgeSetter badgeSetter = new BadgeSetter();
    /**
     * Batch threshold shared by every notice list. When a list's size reaches 30 after an add, a
     * background write of that list is scheduled and its flushing flag is set. Until the write's
     * callback clears the flag, the periodic flushAllPending leaves that list alone.
     */
    private final int maxBatchSize = 30;

    /**
     * The application or activity context from the first getInstance call. It is used to build
     * intents, to look up system services and to build notifications. Calling the public init
     * again replaces it.
     */
    private Context context;
    /**
     * Package name of the application, read in init. createChannel writes it into the click intent
     * as Settings.EXTRA_APP_PACKAGE.
     */
    private String packageName;
    /**
     * Set to chineseSummaries when the default locale's language is zh at init time, and to
     * englishSummaries otherwise. A locale change after init is only picked up if init runs again.
     */
    private String[] summaries;
    /**
     * Obtained in init. The posting paths call notify on it directly, while the cancel paths check
     * it for null before use.
     */
    private NotificationManager notificationManager = null;
    /**
     * Created on the first getInstance call and never replaced by the code shown, so every caller
     * after the first shares the same counters and notice queues.
     */
    private static PushNotifier instance;
    /**
     * 通知的总数量
     */
    private int notificationCount = 0;
    /**
     * 通知的用户id
     */
    private HashSet<String> senderUserIds = new HashSet<>();
    /**
     * 通知的群聊id
     */
    private HashSet<String> groupIds = new HashSet<>();

    /**
     * 通知key中的次数
     */
    private SparseIntArray countsPerNotifyId = new SparseIntArray();

    /**
     * Read only by vibrateOnMessage, which skips vibration when the ringer mode is silent.
     */
    protected AudioManager audioManager;
    /**
     * Fetched in init; vibrateOnMessage plays a fixed one-shot pattern through it.
     */
    private Vibrator vibrator;
    /**
     * Epoch milliseconds of the last vibration attempt. It is set before the ringer and switch
     * checks, so an attempt that ends up silent still blocks further vibration for one second.
     */
    private long lastVibrateTime;
    /**
     * The DAO handles start out null. buildLaunchIntent fetches them from ImSessionHelper's
     * database on the first typed system push. Every flush method returns early while its handle
     * is null, and releaseResources sets them back to null.
     */
    private NoticeDao noticeRepository;
    private NoticeLikeDao likeHandler;
    private NoticeVoteDao voteHandler;
    private GiftNoticeHandler giftHandler;
    private NoticeWipeDustDao wipeDustHandler;
    private FoldNoticeHandler foldHandler;
    /**
     * Scratch list. flushAllPending and flushNotices fill it from pendingNotices before a write
     * and empty it right after handing the list to the DAO.
     */
    private List<Notice> notices = new ArrayList<>();
    /**
     * Parsed notices waiting for a database write. They come from addNoticeBatch, the two fold
     * adders and the two video party cases in buildLaunchIntent.
     */
    private List<Notice> pendingNotices;
    /**
     * Per-kind wrapper lists. addNoticeBatch or a fold adder fills each one, and each is written
     * by its own flush method or by the periodic flushAllPending.
     */
    private List<NoticeVote> voteNotices;
    private List<NoticeGift> giftNotices;
    private List<NoticeWipeDust> wipeDustNotices;
    private List<NoticeFold> foldNotices;
    private List<NoticeLike> likeNotices;

    /**
     * Handle of the timer that drives flushAllPending. It starts on the first typed system push
     * and is disposed in releaseResources. After that, the next typed push starts a new timer.
     */
    private Disposable noticeSubscription;

    /**
     * One flag per list. A flag is set when its list reaches maxBatchSize and a dedicated flush is
     * scheduled, and only that write's completion callback clears it. While a flag is set,
     * flushAllPending does not start another write of the same list.
     */
    private boolean likeFlushing = false;
    private boolean noticeFlushing = false;
    private boolean foldFlushing = false;
    private boolean voteFlushing = false;
    private boolean giftFlushing = false;
    private boolean wipeDustFlushing = false;

    /**
     * No-op completion callbacks passed to the DAO writes started by flushAllPending and by the
     * video party cases. Unlike the reset methods near the end, they clear no flushing flag.
     */
    private static void onPendingFlushed() {
    }

    /**
     * Empties the scratch list once its contents have been passed to the notice DAO. An already
     * empty list is left untouched.
     */
    private void clearNotices() {
        if (this.notices.size() > 0) {
            this.notices.clear();
        }
    }

    private static void onLikeFlushed() {
    }

    private static void onVoteFlushed() {
    }

    private static void onGiftFlushed() {
    }

    private static void onWipeDustFlushed() {
    }

    private static void onFoldFlushed() {
    }

    private static void onVideoPartyNoticeAdded() {
    }

    private static void onRoomNoticeAdded() {
    }

    /**
     * 初始化
     *
     * @param context
     */
    private PushNotifier(Context context) {
        // All setup lives in init, which is public and returns this, so the same steps can be run
        // again later on the existing instance.
        init(context);
    }


    /**
     * 通知新的消息（需要计数）
     */
    private void notifyMessage(ImMessage message, boolean notify, int delay) {
        // Passes shouldNotify as true for every message. For system pushes (sender 0),
        // showMessageNotification later forces it back to false.
        showMessageNotification(message, notify, true, delay);
    }

    /**
     * 增加未读角标数量
     */
    public static void addUnreadCount(int count) {
        // Passes isUpdateCount as true, so the increment is dropped while the app is in the
        // foreground.
        applyUnreadBadge(true, count);
    }

    /**
     * 展示消息通知
     * 参数描述：message 消息对象
     *          notify 为 true 时只计算角标，不弹出通知
     *          shouldNotify 是否计入通知数量
     *          delay 通知渠道类型
     */
    private void showMessageNotification(ImMessage message, boolean notify, boolean shouldNotify, int delay) {
        // Any exception is logged. In super or debug environments it is rethrown, and in other
        // environments the message is skipped. Order matters here: buildLaunchIntent runs before
        // the PushFilter and show_notification checks. So its side effects run even for messages
        // that end up with no notification: queued notices, badge increments and onlineCallCount
        // changes.
        try {
            // Notification id for this message: the sender id for a single chat, or the group id
            // for a group chat. It falls back to defaultNotifyId (341) when the id is not a valid
            // int. Chat notifications that share a countKey replace each other when posted through
            // the large-icon path.
            int countKey = defaultNotifyId;

            Intent intent;
            String title;
            String text = "";
            // 群组图片地址，用作通知大图标
            String link = "";
            // True only for pushes from sender 0. It selects sequentialNotifyId for the click
            // intent and the sequential branch when posting. It also skips the per-chat text
            // shaping further down.
            boolean systemNotification = false;

            // 获取推送消息开关的状态
            boolean notifyEnabled = SharePrefs.getNotifyOpenFlag("PUSH_MSG_SHOW") == 1;
            // Set when the chatIMSource extension equals 62. It is passed to the single-chat title
            // lookup, while source itself goes into the chat intent for msgType 1.
            boolean isFromSoulGroup = false;
            int source = -1;

            // 如果消息存在且包含扩展信息，则获取消息源
            if (message.getChatMessage() != null && message.getChatMessage().extMap != null) {
                source = message.getChatMessage().getIntTransExt("chatIMSource");
                if (62 == source) {
                    isFromSoulGroup = true;
                }
            }

            // 判断消息是否来自系统或群组

            if ("0".equalsIgnoreCase(message.getFrom())) {
                // Sender 0 marks a system push. A system push without a PushMsg payload is dropped
                // before any intent, counter or channel work.
                PushMsg pushMsg = message.getPushMessage();
                if (pushMsg == null) {
                    return;
                }
                title = pushMsg.title;
                text = pushMsg.text;
                systemNotification = true;
                // System pushes never enter notificationCount, the per-id counts or the sender and
                // group sets.
                shouldNotify = false;
            } else {
                // With message previews turned off, the title stays empty here. It is rebuilt
                // later from the fixed label, and the text from the summary template.
                if (notifyEnabled) {
                    // 群聊
                    if (message.getMsgType() == 10) {
                        // msgType 10 is a group message. The group name comes from MsgService
                        // first and falls back to the groupName entry of the group message's
                        // userInfoMap. If both are empty, the title becomes the group_str
                        // resource.
                        String groupName = SoulRouter.instance().service(MsgService.class).getGroupNameByGroupId(message.getTo());
                        if (StringUtils.isEmpty(groupName)) {
                            groupName = message.getGroupMsg().userInfoMap.get("groupName");
                        }
                        // groupUrl becomes the image that showNotificationWithLargeIcon loads with
                        // Glide as the large icon. Single chats and system pushes leave link
                        // empty.
                        link = message.getGroupMsg().dataMap.get("groupUrl");
                        title = StringUtils.isEmpty(groupName) ? AppHolder.getContext().getResources().getString(R.string.group_str) : groupName;
                        text = GroupMessageFormatter.format(message);

                        // 尝试解析通知ID
                        try {
                            // Example: group id "12345" gives countKey 12345. An id such as
                            // "12345678901" is outside int range, so parseInt throws and the group
                            // falls back to id 341.
                            countKey = Integer.parseInt(message.to);
                        } catch (Exception e) {
                            countKey = defaultNotifyId;
                        }

                        // Group messages of type 1008 still get a notification, but they are not
                        // counted into the per-id totals or the group set.
                        if (message.getGroupMsg().type == 1008) {
                            shouldNotify = false;
                        }
                    } else {
                        // 单聊
                        title = MessageTextFormatter.getSessionTitle(message, isFromSoulGroup);
                        text = MessageTextFormatter.getMessageDisplayText(message);
                        if (message.getChatMessage() != null && message.getChatMessage().getMsgContent() instanceof JsonMsg) {
                            JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
                            // A JsonMsg whose ext holds a non-empty subhead overrides both lines:
                            // its signature becomes the title and its subhead the text.
                            if (!TextUtils.isEmpty((CharSequence) jsonMsg.getExt("subhead"))) {
                                title = (String) jsonMsg.getExt("signature");
                                text = (String) jsonMsg.getExt("subhead");
                            }
                        }
                        // 尝试解析通知ID
                        try {
                            // Same parse as for groups, using the sender id. Example: sender
                            // "10086" posts and counts under id 10086, and a non-numeric sender
                            // shares id 341.
                            countKey = Integer.parseInt(message.getFrom());
                        } catch (Exception e) {
                            countKey = defaultNotifyId;
                        }

                    }
                } else {
                    // Previews are off, so the real title is not computed. The later branch
                    // replaces it with the fixed label.
                    title = "";
                }
            }

            // 准备启动意图
            intent = buildLaunchIntent(message);
            // Only single chats pass their chatIMSource value on to the chat screen. Other message
            // types keep whatever extras buildLaunchIntent set.
            if (message.getMsgType() == 1) {
                intent.putExtra("chatIMSource", source);
            }

            // 被过滤的消息不展示通知
            if (PushFilter.shouldNotify(message)) {
                // PushFilter.shouldNotify returning true means the message is dropped here.
                // vibrateOnMessage applies the same test.
                return;
            }

            // 如果不需要显示通知，则退出方法
            if (intent != null && !intent.getBooleanExtra("show_notification", true)) {
                // Intents marked show_notification=false stop here: FOLLOW_USER_POST,
                // MOST_MATCH_USER and LOVE_BELL_MATCH_SUCCESS when its preference is set. These
                // pushes have already done their counting and storage work inside
                // buildLaunchIntent.
                return;
            }

            // 如果意图为空，则默认跳转首页
            if (intent == null) {
                // buildLaunchIntent returns null for messages that are neither a single chat, a
                // group chat nor a system push. Their notification opens the homepage.
                intent = new Intent(context, RouterBuilder.create().path("/common/homepage").toClass());
            }

            // 创建通知的 PendingIntent
            PendingIntent pendingIntent = NotifierClickUtils.createClickPendingIntent(context, systemNotification ? sequentialNotifyId : countKey, intent);

            // 创建或获取通知渠道
            createChannel(intent, delay);

            // 获取当前通知计数
            int currentCount = countsPerNotifyId.get(countKey);


            // 需要计数时，累加通知总数并记录用户/群组ID
            if (shouldNotify && !notify) {
                // Counting happens only for non-system messages that are not badge-only. Example:
                // the third background message from sender 10086 raises currentCount from 2 to 3
                // and notificationCount by one. The sender set still holds a single id.
                notificationCount++;
                if (message.getMsgType() == 10) {
                    groupIds.add(message.to);
                } else {
                    senderUserIds.add(message.getFrom());
                }
                currentCount++;
                countsPerNotifyId.put(countKey, currentCount);
            }

            // 计算发送者和群组的总数
            int senderAndGroupCount = senderUserIds.size() + groupIds.size();


            // 如果不是系统通知，则处理通知内容
            if (!systemNotification) {
                if (notifyEnabled) {
                    if (currentCount > 1) {
                        // Example: with currentCount 3 and text "hi", the text becomes the
                        // bracketed count followed by "hi". A first message, with currentCount 1
                        // or 0, keeps its plain text.
                        text = String.format("[%d\u6761]%s", currentCount, text);
                    }
                } else {
                    // Previews off: the title becomes the fixed bracketed label, repeated twice
                    // for messages where isSepListMessage holds. The text is the last summary
                    // template. Example: two senders plus one group and five counted messages fill
                    // %1 with 3 and %2 with 5.
                    boolean isSep = ImMessageUtils.isSepListMessage(message);
                    title = "[梦核乐园]";
                    if (isSep) {
                        title = "[梦核乐园]" + title;
                    }
                    // Both summary arrays have seven entries, so the index taken from
                    // chineseSummaries selects the template in either language.
                    text = summaries[chineseSummaries.length - 1].replaceFirst("%1", Integer.toString(senderAndGroupCount)).replaceFirst("%2", Integer.toString(notificationCount));
                }
            }

            // 构建通知
            PushMsg pushMsg = message.getPushMessage();

            // May prepend the current user's signature, depending on the experiment switch and the
            // message type; see decorateTitle.
            String noticeTitle = decorateTitle(message, title, notifyEnabled);

            //根据push style 展示不同样式的push
            if (getPushStyle(pushMsg) != 0) {
                // A non-zero pushStyle goes to the custom style path, which posts under an
                // advancing sequential id unless notify is set. getPushStyle never returns
                // non-zero on the devices matched by its OSUtils vendor check.
                buildStyledNotification(noticeTitle, text, pendingIntent, false, systemNotification, notify, countKey, delay, link, notifyEnabled, message);
                return;
            }

            // Pushes that carry imgUrl are rendered by NotifierUtils. Its callback receives the
            // system flag and the badge-only flag. It posts chats under defaultNotifyId and system
            // pushes under an advancing sequential id.
            if (pushMsg != null && !TextUtils.isEmpty(pushMsg.getExt("imgUrl"))) {
                boolean isSystem = systemNotification;
                NotifierUtils.showNotification(noticeTitle, text, pendingIntent, message.getPushMessage(),
                        notification -> notifyFromCallback(false, isSystem, notify, notification), delay);
                return;
            }
            // Default path. shouldNotify is passed as false and isCount as the system flag, so
            // chats post under countKey and system pushes under a fresh sequential id.
            showNotificationWithLargeIcon(noticeTitle, text, pendingIntent, false, systemNotification, notify, countKey, delay, link, notifyEnabled);

        } catch (Exception e) {
            // Only the message text is logged. Super and debug environments rethrow so the failure
            // surfaces, while other environments end the call quietly.
            Logger.d(e.getMessage());
            if (ApiEnv.INSTANCE.isSuper() || ApiEnv.isDebug()) {
                throw e;
            }
        }

    }

    /**
     * 应用未读角标
     *
     * @param isUpdateCount 为 true 时仅在 AppListenerHelper.inBackground 时更新
     * @param count         数量
     */
    public static void applyUnreadBadge(boolean isUpdateCount, int count) {
        // With isUpdateCount false the increment always applies, as in the FOLLOW_USER_POST case.
        // Otherwise it only applies while AppListenerHelper reports the app in the background.
        if (isUpdateCount && !AppListenerHelper.inBackground) {
            return;
        }
        // Example: a stored value of 4 plus count 1 writes 5 under unreadBadgeKey and passes 5 to
        // BadgeManager together with the constant 1.
        int upCount = SharedPrefs.getInt(unreadBadgeKey) + count;
        SharedPrefs.putInt(unreadBadgeKey, upCount);
        BadgeManager.getInstance().updateBadge(upCount, 1);

    }


    /**
     * 根据条件设置通知的徽章
     *
     * @param notification 通知
     * @param isCount      为 true 时部分机型角标固定为 1
     */
    public static void setBadgeOnNotification(Notification notification, boolean isCount) {
        try {
            // 如果应用不在后台运行，则不执行后续代码
            if (!AppListenerHelper.inBackground) {
                return;
            }

            // 获取当前角标数字
            int badge = SharedPrefs.getInt(unreadBadgeKey) + BadgeManager.getInstance().unreadCount + onlineCallCount;

            if (isCount && OSUtils.isXiaomi()) {
                badge = 1;
            }

            // OPPO 设备使用 BadgeUtils 设置角标
            if (OSUtils.isOppo()) {
                // Devices matched by the second vendor check get the number through BadgeUtils,
                // without the notification. All others pass both the notification and the number
                // to BadgeSetter. The FOLLOW_USER_POST case passes null as the notification.
                BadgeUtils.setBadgeCount(AppHolder.getContext(), badge);
                // 其他设备，使用BadgeSetter设置角标
            } else {
                badgeSetter.setIconBadgeNum(MartianApp.getInstance(), notification, badge);
            }
        } catch (Exception e) {
            // Badge failures are printed and never reach the posting code that called this.
            e.printStackTrace();
        }
    }


    /**
     * 取消所有通知
     */
    private void cancelAllNotifications() {

        // Cancels every notification id counted since the last clear, then empties the map. If the
        // manager is null, the loop returns before the clear and the counts are kept.
        int count = countsPerNotifyId.size();

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                int notifyId = countsPerNotifyId.keyAt(i);

                if (notificationManager == null) {
                    return;
                }
                notificationManager.cancel(notifyId);
            }
            countsPerNotifyId.clear();
        }
    }

    /**
     * 设置和通知未读 badge
     *
     * @param badgeNum badge 数量
     */
    public static void setUnreadBadge(int badgeNum) {
        // Overwrites the stored count instead of adding to it, and applies whether the app is in
        // the foreground or the background.
        SharedPrefs.putInt(unreadBadgeKey, badgeNum);
        BadgeManager.getInstance().updateBadge(badgeNum, 1);
    }

    private void updateNotifyChannel(int delay) {
        // Tracks a push-arrival event only when the id differs from the last one seen. Example:
        // messages from 10086 after one from 20000 track once, and further ones from 10086 do not.
        // resetNotifications sets the stored id back to 0, so the next message tracks again.
        if (delay != currentChannelId) {
            String object = AppEventUtils.createChatPushTypeJson();
            AppEventUtils.trackPushArrive(object);
            currentChannelId = delay;
        }
    }

    private void buildStyledNotification(String finalTitle, String text, PendingIntent pendingIntent, boolean shouldNotify, boolean isCount, boolean notify, int countKey, int delay, String link, boolean notifyEnabled, ImMessage message) {
        // Builds with the logo as the large icon and notify_small_icon as the small icon.
        // CustomNotificationStyle applies the PushMsg style and then calls notifyBuilt.
        // notifyBuilt posts under a sequential id unless notify is set.
        Bitmap largeIcon = BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.logo);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelHelper.getChannelId(delay))
                .setSmallIcon(R.drawable.notify_small_icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(finalTitle).setContentText(text).setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setTicker(finalTitle);

        CustomNotificationStyle.INSTANCE.applyPushMsgStyle(builder, message.getPushMessage(),
                () -> notifyBuilt(builder, shouldNotify, isCount, notify));
    }

    private static Intent buildSoulRouterIntent(PushMsg pushMsg) {
        // Returns an intent with no component that carries soulUrl, trackId and the
        // soul_router_url push type when soulUrl is present. Otherwise it returns null, and the
        // caller keeps its previous intent.
        String soulUrl = pushMsg.getExt("soulUrl");
        if (!TextUtils.isEmpty(soulUrl)) {
            Intent intent = new Intent();
            intent.putExtra("soulUrl", soulUrl);
            intent.putExtra("trackId", pushMsg.getExt("trackId"));
            intent.putExtra("pushType", "soul_router_url");
            return intent;
        }
        return null;
    }

    private void showNotificationWithLargeIcon(String title, String text, PendingIntent contentIntent, boolean shouldNotify, boolean isCount, boolean notify, int countKey, int delay, String link, boolean notifyEnabled) {
        // The logo is decoded once. It serves as the initial large icon and as the fallback when
        // the Glide load fails. The builder is finished inside the Glide target, so the
        // notification is posted after this method returns.
        Bitmap largeIcon = BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.logo);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelHelper.getChannelId(delay))
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(largeIcon)
                .setContentTitle(title).setContentText(text).setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setTicker(title);

        // Marks the notification with the message category before the builder is handed to Glide.
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        // Whichever of onResourceReady and onLoadFailed runs builds, badges and posts the
        // notification. onLoadCleared does nothing.
        Glide.with(AppHolder.getContext()).asBitmap().load(link).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                builder.setLargeIcon(resource);
                Notification notification = builder.build();
                // 设置角标
                setBadgeOnNotification(notification, shouldNotify || isCount);
                try {
                    // With notify set, as for a foreground chat, the notification is built and the
                    // badge updated, but nothing is posted. Chats, with both flags false, post
                    // under countKey and replace the earlier notification for that sender or
                    // group. System pushes take sequentialNotifyId and advance it.
                    if (!notify) {
                        if (!shouldNotify && !isCount) {
                            updateNotifyChannel(countKey);
                            notificationManager.notify(countKey, notification);
                        } else {
                            notificationManager.notify(sequentialNotifyId, notification);
                            sequentialNotifyId++;
                        }
                    }
                } catch (Throwable throwable) {
                    // A failed post is printed and logged under the notify error tag, and never
                    // rethrown into Glide.
                    throwable.printStackTrace();
                    SLogHolder.logger.e("notify error", ExceptionUtils.getMessage(throwable));
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Same posting rules as onResourceReady, with the decoded logo put back as the
                // large icon.
                builder.setLargeIcon(largeIcon);
                Notification notification = builder.build();
                // 设置角标
                setBadgeOnNotification(notification, shouldNotify || isCount);
                try {
                    if (!notify) {
                        if (!shouldNotify && !isCount) {
                            updateNotifyChannel(countKey);
                            notificationManager.notify(countKey, notification);
                        } else {
                            notificationManager.notify(sequentialNotifyId, notification);
                            sequentialNotifyId++;
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    SLogHolder.logger.e("notify error", ExceptionUtils.getMessage(throwable));
                }
            }
        });
    }


    /**
     * 收到消息时震动
     */
    private void vibrateOnMessage(ImMessage message) {
        // Skipped when PushFilter.shouldNotify is true for the message, the same test that stops
        // showMessageNotification before posting. A null message skips this test.
        if (null != message && PushFilter.shouldNotify(message)) {
            return;
        }
        // Example: calls at 0 ms and 600 ms vibrate only once. A call at 1000 ms passes the check
        // again.
        if (System.currentTimeMillis() - lastVibrateTime < 1000) { //1秒内震动过一次，本次就不在震动
            return;
        }
        try {
            // The timestamp is taken before the ringer check, so a call in silent mode also starts
            // a new one-second window.
            lastVibrateTime = System.currentTimeMillis();
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                return;
            }
            // 检查震动开关状态
            if (NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE)) {
                // Vibrator pattern: wait 0 ms, vibrate 180 ms, pause 80 ms, vibrate 120 ms. A
                // repeat index of -1 plays it once.
                long[] pattern = {0, 180, 80, 120};
                vibrator.vibrate(pattern, -1);
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }


    public static NotificationManager getNotificationManager() {
        // Looks up the manager from AppHolder's context on every call, independent of the
        // instance. createChannel uses it, so channels can be created before init has run.
        return (NotificationManager) AppHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 获取 PushNotifier 实例
     *
     * @param context context
     * @return PushNotifier
     */
    public static PushNotifier getInstance(Context context) {
        // Only the first call's context is stored; later calls return the existing instance
        // unchanged.
        if (instance == null) {
            instance = new PushNotifier(context);
        }
        return instance;
    }

    /**
     * 开启签名前缀时，为通知标题添加当前用户签名
     */
    private String decorateTitle(ImMessage message, String originalTitle, boolean notifyEnabled) {
        // Example: with signature "hi" and a group message with previews on, "Team" becomes "(hi)
        // Team". With previews off, the title becomes the prefix followed by the fixed label.
        String titleWithPrefix = originalTitle; // 默认为原始标题

        // A null current user, or the switch turned off, leaves the title as passed in.
        if (isSignatureEnabled() && AccountDb.getCurrentUser() != null) {
            String prefix = "(" + AccountDb.getCurrentUser().signature + ") ";

            if (message.getMsgType() == 10 || message.getMsgType() == 1) {
                if (!notifyEnabled) {
                    titleWithPrefix = prefix + "梦核乐园"; // 隐藏详细通知时的自定义标题
                } else {
                    titleWithPrefix = prefix + originalTitle; // 启用详细通知时，添加前缀到当前标题
                }
            } else {
                // For other message types, the prefix applies only to pushes whose ext type is
                // FOLLOW, COMMENT or LIKEPOST. A missing payload or ext map keeps the original
                // title.
                if (message.getPushMessage() == null) {
                    return originalTitle;
                }
                Map<String, String> dataMap = message.getPushMessage().extMap;
                if (dataMap == null) {
                    return originalTitle;
                }

                String type = dataMap.get("type");
                if ("FOLLOW".equals(type) || "COMMENT".equals(type) || "LIKEPOST".equals(type)) {
                    titleWithPrefix = prefix + originalTitle;
                }
            }
        }

        return titleWithPrefix;
    }

    /**
     * MP_NEWS 消息中存在 pushType 为 "0" 的条目时返回 false
     */
    public static boolean isPushAllowed(ImMessage message) {
        // Null messages and messages without a chat message are allowed. For MP_NEWS content in a
        // JsonMsg, the body is parsed as a JSON array, and any element whose pushType is "0"
        // blocks the push. A body that fails to parse is printed and allowed.
        if (message == null) {
            return true;
        }
        if (message.getChatMessage() == null) {
            return true;
        }
        if (message.getChatMessage().getMsgContent() instanceof JsonMsg) {
            JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
            if ("MP_NEWS".equals(jsonMsg.messageType)) {
                try {
                    JSONArray array = new JSONArray(jsonMsg.content);
                    for (int i = 0; i < array.length(); i++) {
                        if ("0".equals(array.getJSONObject(i).optString("pushType"))) {
                            return false;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 是否在标题前加签名前缀
     */
    private boolean isSignatureEnabled() {
        // Opens ObjectBoxAccountDb on demand, so AccountDb can be read even if nothing else has
        // initialized it yet.
        if (!ObjectBoxAccountDb.isInitialized()) {
            ObjectBoxAccountDb.init(AppHolder.getContext());
        }
        // Both conditions must hold: a user id greater than 1, and the experiment value read under
        // key "2056" equal to 'a'.
        return AccountDb.getUserId() > 1L && TypedValueReader.getValue("2056", char.class).charValue() == 'a';
    }

    public static boolean shouldNotify(ImMessage message) {
        // Delegates entirely to isPushAllowed. onNewMessage uses this check, which is separate
        // from the PushFilter.shouldNotify test applied later in showMessageNotification.
        if (!isPushAllowed(message)) {
            return false;
        }
        return true;
    }

    private Unit notifyBuilt(NotificationCompat.Builder builder, boolean shouldNotify, boolean isCount, boolean notify) {
        // Called back by CustomNotificationStyle once styling is done. It posts under the
        // sequential id unless notify (badge-only) is set, and returns null as the Unit result the
        // callback type expects.
        Notification notification = builder.build();
        // 设置角标
        setBadgeOnNotification(notification, shouldNotify || isCount);
        if (!notify) {
            notificationManager.notify(sequentialNotifyId, notification);
            sequentialNotifyId++;
        }
        return null;
    }

    public PushNotifier init(Context context) {
        this.context = context;
        // Service handles and the summaries choice come from the given context and the current
        // locale. The six notice lists are replaced with new empty ones, so anything queued before
        // a repeated init is discarded.
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.packageName = this.context.getApplicationInfo().packageName;

        Locale currentLocale = Locale.getDefault();
        String language = currentLocale.getLanguage();

        // 根据语言环境选择通知文本
        if (language.equals(new Locale("zh").getLanguage())) {
            this.summaries = chineseSummaries;
        } else {

            this.summaries = englishSummaries;
        }
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        this.likeNotices = new ArrayList<>();
        this.pendingNotices = new ArrayList<>();
        this.voteNotices = new ArrayList<>();
        this.giftNotices = new ArrayList<>();
        this.wipeDustNotices = new ArrayList<>();
        this.foldNotices = new ArrayList<>();

        return this;
    }

    public void releaseResources() {
        // Drops the DAO handles, stops the flush timer and empties the queued lists without
        // writing them. buildLaunchIntent recreates the handles and the timer on the next typed
        // system push.
        this.noticeRepository = null;
        this.likeHandler = null;
        this.voteHandler = null;
        this.giftHandler = null;
        this.wipeDustHandler = null;
        this.foldHandler = null;

        if (this.noticeSubscription != null) {
            this.noticeSubscription.dispose();
            this.noticeSubscription = null;
        }

        if (this.pendingNotices != null) {
            this.pendingNotices.clear();
        }

        if (this.likeNotices != null) {
            this.likeNotices.clear();
        }

        if (this.voteNotices != null) {
            this.voteNotices.clear();
        }

        if (this.giftNotices != null) {
            this.giftNotices.clear();
        }

        if (this.wipeDustNotices != null) {
            this.wipeDustNotices.clear();
        }

        if (this.foldNotices != null) {
            this.foldNotices.clear();
        }
    }


    /**
     * Entry point for each incoming message, synchronized on the instance, which is also the lock
     * the notice adders take. Own messages and messages failing isPushAllowed stop here. Chat
     * messages count and vibrate only while the app is in the background. In the foreground they
     * pass the badge-only flag, so they are neither counted nor posted. System pushes (sender 0)
     * always take the posting path.
     */
    public synchronized void onNewMessage(final ImMessage message, int notifyChannel) {
        // 判断是否是自己发出的消息，如果是则返回
        if (message.getFrom().equals(UserSession.getCurrentUserId())) {
            return;
        }


        // 如果消息不需要通知，则返回
        if (!shouldNotify(message)) {
            return;
        }

        if (!"0".equalsIgnoreCase(message.getFrom())) { // 不是系统通知
            if (AppListenerHelper.inBackground) {
                notifyMessage(message, false, notifyChannel);
                vibrateOnMessage(message);
            } else {
                notifyMessage(message, true, notifyChannel);
            }
        } else {
            notifyMessage(message, false, notifyChannel);
        }
    }

    /**
     * Wraps the notice in a NoticeFold keyed by its subTargetId, then queues both the fold and the
     * notice itself. A background flush is scheduled for whichever list reaches maxBatchSize.
     * ApiConstants.isNewPush is set before the lock is taken.
     */
    public  void addSubTargetFoldNotice(final Notice notice) {
        ApiConstants.isNewPush = true; //true代表新的push
        synchronized (this) {
            NoticeFold noticeFold = new NoticeFold();
            noticeFold.id = notice.id;
            noticeFold.notice = notice;
            noticeFold.createTime = notice.createTime;
            noticeFold.foldType = notice.type.name();
            noticeFold.keyId = notice.subTargetId;
            foldNotices.add(noticeFold);
            if (foldNotices.size() >= maxBatchSize) {
                foldFlushing = true;
                RxUtils2.runOnBackground(b -> flushFolds(b));
            }
            pendingNotices.add(notice);
            if (pendingNotices.size() >= maxBatchSize) {
                noticeFlushing = true;
                RxUtils2.runOnBackground(dataChanged -> flushNotices(dataChanged));
            }
        }
    }
    /**
     * Same steps as addSubTargetFoldNotice, but the fold is keyed by targetId and the full fold
     * list is flushed through flushFoldsOnce.
     */
    public  void addTargetFoldNotice(final Notice notice) {
        ApiConstants.isNewPush = true; //true代表新的push
        synchronized (this) {
            NoticeFold noticeFold = new NoticeFold();
            noticeFold.id = notice.id;
            noticeFold.notice = notice;
            noticeFold.createTime = notice.createTime;
            noticeFold.foldType = notice.type.name();
            noticeFold.keyId = notice.targetId;
            foldNotices.add(noticeFold);
            if (foldNotices.size() >= maxBatchSize) {
                foldFlushing = true;
                RxUtils2.runOnBackground(b -> flushFoldsOnce(b));
            }
            pendingNotices.add(notice);
            if (pendingNotices.size() >= maxBatchSize) {
                noticeFlushing = true;
                RxUtils2.runOnBackground(dataChanged -> flushNotices(dataChanged));
            }
        }
    }

    /**
     * Every caller in this file passes the instance's own lists, so the parameters and the fields
     * name the same objects. That is why the last threshold check can read this.pendingNotices. A
     * typed wrapper is added only when its flag is set and the notice type matches, for example
     * LIKE_POST with isAddToLikeNotices.
     */
    public  void addNoticeBatch(List<Notice> pendingNotices, List<NoticeLike> likeNotices, List<NoticeVote> voteNotices, List<NoticeGift> giftNotices, List<NoticeWipeDust> wipeDustNotices, Notice notice, boolean isAddToLikeNotices, boolean isAddToVoteNotices, boolean isAddToGiftNotices, boolean isAddToWipeDustNotices) {
        ApiConstants.isNewPush = true; //true代表新的push
        synchronized (this) {
            // Wrappers copy id, post id and create time from the notice and keep a reference to
            // it, so the typed row and the plain notice share their source.
            if (isAddToLikeNotices && notice.type.equals(NoticeType.LIKE_POST)) {
                NoticeLike noticeLike = new NoticeLike();
                noticeLike.id = notice.id;
                noticeLike.notice = notice;
                noticeLike.postId = notice.targetPostId;
                noticeLike.createTime = notice.createTime;
                likeNotices.add(noticeLike);
                if (likeNotices.size() >= maxBatchSize) {
                    likeFlushing = true;
                    RxUtils2.runOnBackground(b -> flushLikes(likeNotices, b));
                }
            }

            if (isAddToVoteNotices && NoticeType.VOTE_POST.equals(notice.type)) {
                NoticeVote noticeVote = new NoticeVote();
                noticeVote.id = notice.id;
                noticeVote.notice = notice;
                noticeVote.postId = notice.targetPostId;
                noticeVote.createTime = notice.createTime;
                voteNotices.add(noticeVote);
                if (voteNotices.size() >= maxBatchSize) {
                    voteFlushing = true;
                    RxUtils2.runOnBackground(b -> flushVotes(voteNotices, b));
                }
            }

            if (isAddToGiftNotices && NoticeType.POST_GIFT_NOTICE.equals(notice.type)) {
                NoticeGift noticeGift = new NoticeGift();
                noticeGift.id = notice.id;
                noticeGift.notice = notice;
                noticeGift.postId = notice.targetPostId;
                noticeGift.createTime = notice.createTime;
                giftNotices.add(noticeGift);
                if (giftNotices.size() >= maxBatchSize) {
                    giftFlushing = true;
                    RxUtils2.runOnBackground(b -> flushGifts(giftNotices, b));
                }
            }
            if (isAddToWipeDustNotices && NoticeType.BG_IMG_CLEAN.equals(notice.type)) {
                NoticeWipeDust noticeWipeDust = new NoticeWipeDust();
                noticeWipeDust.id = notice.id;
                noticeWipeDust.notice = notice;
                noticeWipeDust.postId = notice.targetPostId;
                noticeWipeDust.createTime = notice.createTime;
                noticeWipeDust.read = notice.read;
                wipeDustNotices.add(noticeWipeDust);
                if (wipeDustNotices.size() >= maxBatchSize) {
                    wipeDustFlushing = true;
                    RxUtils2.runOnBackground(b -> flushWipeDust(wipeDustNotices, b));
                }
            }

            // A NOTICE_WITHDRAW notice is not queued. Instead, withdrawNotice deletes the stored
            // notice with that id on a background thread.
            if (!NoticeType.NOTICE_WITHDRAW.equals(notice.type)) {
                pendingNotices.add(notice);
            } else {
                RxUtils2.runOnBackground(b -> withdrawNotice(notice, b));
            }
            if (this.pendingNotices.size() >= maxBatchSize) {
                noticeFlushing = true;
                RxUtils2.runOnBackground(b -> flushNotices(b));
            }
        }
    }




    /**
     * Clears the summary counters and the tracked channel id. It then cancels defaultNotifyId, the
     * current sequentialNotifyId value and every counted per-chat id. Without a manager, only the
     * counters are reset and countsPerNotifyId is kept.
     */
    public void resetNotifications() {
        currentChannelId = 0;
        notificationCount = 0;
        senderUserIds.clear();
        groupIds.clear();
        if (notificationManager == null) {
            return;
        }
        this.notificationManager.cancel(defaultNotifyId);
        this.notificationManager.cancel(sequentialNotifyId);
        cancelAllNotifications();
    }

    /**
     * Resets all counters, including the per-id map, but cancels no notification that is already
     * posted.
     */
    public void clearCounts() {
        notificationCount = 0;
        senderUserIds.clear();
        groupIds.clear();
        countsPerNotifyId.clear();
    }

    /**
     * Maps a message to the screen its notification opens. For typed system pushes it also has
     * side effects: it sets up DAOs, lists and the flush timer on first use, and parses the notice
     * ext into the queues. It also raises the unread badge, and some types change onlineCallCount
     * or post bus events.
     */
    public Intent buildLaunchIntent(ImMessage message) {
        new StringBuilder().append("getLaunchIntent: ").append(message);
        if (message.getMsgType() == 1) {
            // Messages for which isSepListMessage holds open the receptionist chat page with the
            // encrypted sender id, and skip the trackId that regular chats carry.
            if (ImMessageUtils.isSepListMessage(message)) {
                Intent receptionistChatIntent = new Intent(context, RouterBuilder.create().path("/chat/receptionistChatPage").toClass());
                receptionistChatIntent.putExtra("tuidEcpt", UserSession.encryptUserIdValue(message.getFrom()));
                receptionistChatIntent.putExtra("source", "5");
                return receptionistChatIntent;
            }


            Intent chatIntent = SoulRouter.instance().service(IChatH5Service.class).getConversationActivityIntent(context, UserSession.encryptUserIdValue(message.getFrom()));
            chatIntent.putExtra("KEY_SOURCE", "NOTICE");
            chatIntent.putExtra("userIdEcpt", UserSession.encryptUserIdValue(message.getFrom()));
            chatIntent.putExtra("chatType", 1);
            chatIntent.putExtra("trackId", AppEventUtils.buildPushTrackJson(message.getPushMessage()));
            return chatIntent;
        }

        if (message.getMsgType() == 10) {
            Intent groupChatIntent = new Intent(context, RouterBuilder.create().path("/chat/chatGroup").toClass());
            groupChatIntent.putExtra("KEY_SOURCE", "NOTICE");
            // Long.valueOf throws for a group id that is not numeric, and the exception reaches
            // showMessageNotification's handler.
            groupChatIntent.putExtra("groupID", Long.valueOf(message.to));
            groupChatIntent.putExtra("groupName", !TextUtils.isEmpty(message.getGroupMsg().dataMap.get("groupName")) ? message.getGroupMsg().dataMap.get("groupName") : null);
            groupChatIntent.putExtra("trackId", "chatgroup");
            return groupChatIntent;
        }

        if ("0".equalsIgnoreCase(message.getFrom())) {
            PushMsg pushMsg = message.getPushMessage();
            if (pushMsg == null) {
                // A system push without a payload gets no intent. showMessageNotification has
                // already returned earlier for this case.
                return null;
            }
            Intent innocenceIntent = new Intent(context, RouterBuilder.create().path("/common/homepage").toClass());
            String type = pushMsg.getExt("type");

            // The follow-type and system-notice types open the container route with a fixed page
            // id and empty JSON params. The switch below has no case for them, so its default
            // branch keeps this intent.
            if ("YSJ_FOLLOW".equals(type) || "YSJ_MERGE_FOLLOW".equals(type)) {
                innocenceIntent = new Intent(context, RouterBuilder.create().path("/flutter/container").toClass());
                innocenceIntent.putExtra("flutterPageId", "page_anotherworld_fans_notice");
                innocenceIntent.putExtra("flutterJsonParams", "{}");
            }
            if ("SOUL_SYSTEM_NOTICE".equals(type) || "WEST_OPERATE_SYSTEM_NOTICE".equals(type)) {
                innocenceIntent = new Intent(context, RouterBuilder.create().path("/flutter/container").toClass());
                innocenceIntent.putExtra("flutterPageId", "soul_another_world_system_message");
                innocenceIntent.putExtra("flutterJsonParams", "{}");
            }

            // An empty type skips DAO setup and all notice handling. With soulUrl, a router intent
            // is returned at once. Otherwise the homepage intent gets the trackId at the end.
            if (TextUtils.isEmpty(type)) {
                String soulUrl = pushMsg.getExt("soulUrl");
                if (!TextUtils.isEmpty(soulUrl)) {
                    Intent intent = new Intent();
                    intent.putExtra("soulUrl", soulUrl);
                    intent.putExtra("trackId", pushMsg.getExt("trackId"));
                    intent.putExtra("pushType", "soul_router_url");
                    return intent;
                }
            } else {
                innocenceIntent.putExtra("type", type);
                // Handles and lists are filled here rather than in init, so flushes do nothing
                // until the first typed system push arrives.
                if (noticeRepository == null) {
                    noticeRepository = ImSessionHelper.getInstance().getDatabase().getNoticeDao();
                }
                if (likeHandler == null) {
                    likeHandler = ImSessionHelper.getInstance().getDatabase().getNoticeLikeDao();
                }
                if (voteHandler == null) {
                    voteHandler = ImSessionHelper.getInstance().getDatabase().getNoticeVoteDao();
                }
                if (giftHandler == null) {
                    giftHandler = ImSessionHelper.getInstance().getDatabase().getGiftNoticeHandler();
                }
                if (wipeDustHandler == null) {
                    wipeDustHandler = ImSessionHelper.getInstance().getDatabase().getNoticeWipeDustDao();
                }
                if (foldHandler == null) {
                    foldHandler = ImSessionHelper.getInstance().getDatabase().getFoldNoticeHandler();
                }

                if (likeNotices == null) {
                    this.likeNotices = new ArrayList<>();
                }

                if (pendingNotices == null) {
                    this.pendingNotices = new ArrayList<>();
                }

                if (this.voteNotices == null) {
                    this.voteNotices = new ArrayList<>();
                }

                if (giftNotices == null) {
                    this.giftNotices = new ArrayList<>();
                }

                if (wipeDustNotices == null) {
                    this.wipeDustNotices = new ArrayList<>();
                }
                if (foldNotices == null) {
                    this.foldNotices = new ArrayList<>();
                }

                if (noticeSubscription == null) {
                    // The callback flushAllPending writes every list whose own flush is not
                    // running. The timer is set with a value of 3 seconds.
                    noticeSubscription = RxUtils2.startTimer(t -> {
                        flushAllPending(t);
                    }, 3, TimeUnit.SECONDS);
                }
                Notice notice;
                // Post-detail pushes that carry soulUrl return the router intent before the
                // switch. Their notice is neither parsed nor queued, and the badge is not touched.
                if ("POST_DETAIL_OFFI".equals(type) || "POST_DETAIL".equals(type)) {
                    Intent soulRouterIntent = buildSoulRouterIntent(pushMsg);
                    if (soulRouterIntent != null) return soulRouterIntent;
                }

                // In general, a case sets the tap target, and when a notice ext is present it
                // parses the notice with Gson and marks it for the current user. It then queues
                // the notice through addNoticeBatch or a fold adder and adds 1 to the unread
                // badge, which applies only in the background.
                switch (type) {
                    case "NOTICE_BELL":
                        innocenceIntent = new Intent(context, RouterBuilder.create().path("/notice/NewNoticeListActivity").toClass());
                        break;
                    case "PRIVATE_ONLINE_CALL_LIKE":
                    case "PUBLIC_ONLINE_CALL_LIKE":
                    case "ANSWER_ASSISTANT":
                        // The intent is not changed here, so these types open the homepage intent
                        // created above.
                        if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                            notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                            notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                            addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, false, false, false, false);
                            applyUnreadBadge(true, 1);
                        }
                        break;
                    case "CHAT_ROOM_SOUL_POWER_REWARD":
                    case "CONTRIBUTION_ASSISTANT":
                    case "CONTRIBUTION_REVIEW_PASS":
                    case "THANK_POST_GIFT_NOTICE":
                    case "BELL_NOTICE_PAGE":
                        innocenceIntent = new Intent(context, RouterBuilder.create().path("/notice/NewNoticeListActivity").toClass());
                        innocenceIntent.putExtra("source", "PUSH");
                        innocenceIntent.putExtra("key_chatsource", "PUSH");
                        if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                            notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                            innocenceIntent.putExtra("notice", notice);
                            // A notice with a tab passes it as tabType. Otherwise the push type
                            // goes in as notice_type.
                            if (!TextUtils.isEmpty(notice.tab)) {
                                innocenceIntent.putExtra("tabType", notice.tab);
                            } else {
                                innocenceIntent.putExtra("notice_type", type);
                            }
                            addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, false, false, false, false);
                            applyUnreadBadge(true, 1);
                        }
                        break;
                    case "BG_IMG_CLEAN_ONLINE":
                    case "BG_IMG_CLEAN":
                        innocenceIntent = new Intent(context, RouterBuilder.create().path("/notice/NewNoticeListActivity").toClass());
                        if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                            notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                            notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                            innocenceIntent.putExtra("tabType", notice.tab);
                            // Only the exact BG_IMG_CLEAN type queues a wipe-dust wrapper.
                            // BG_IMG_CLEAN_ONLINE is stored as a plain notice only.
                            addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, false, false, false, TextUtils.equals(type, "BG_IMG_CLEAN"));
                            applyUnreadBadge(true, 1);
                        }
                        innocenceIntent.putExtra("notice_type", type);
                        break;
                    case "POST_DETAIL_OFFI":
                    case "SOUL_OFFICIAL":
                    case "TAG_BANNER":
                    case "ACTIVITY":
                    case "REGISTER_PUSH_CHAT_LIST":
                    case "TAG_POST":
                    case "REGISTER_PUSH_KNEADING":
                    case "TEAM_CARD_MATCH_SUCCESS":
                    case "REGISTER_PUSH_ATTRACTION_SIGN":
                    case "REGISTER_PUSH_STAR":
                    case "POST_DETAIL_FOLLOW":
                    case "TEST_LIST":
                        try {
                            // PushJumpHelper builds the target from the whole ext map. On a
                            // JSONException, the homepage intent is kept.
                            innocenceIntent = PushJumpHelper.createPushIntent(new JSONObject(pushMsg.extMap),true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "PLANET":
                        try {
                            innocenceIntent = PushJumpHelper.createPushIntent(new JSONObject(pushMsg.extMap), true);
                            innocenceIntent.putExtra("push_type", "PLANET");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "VIDEO_PARTY_CREATE_REMIND":
                        String roomId = pushMsg.getExt("roomId");
                        String userId = pushMsg.getExt("userId");
                        innocenceIntent = new Intent(context, RouterBuilder.create().path("/notice/NewNoticeListActivity").toClass());
                        innocenceIntent.putExtra("ownerId", userId);
                        innocenceIntent.putExtra("roomId", roomId);
                        innocenceIntent.putExtra("source", "PUSH");
                        innocenceIntent.putExtra("key_chatsource", "PUSH");
                        innocenceIntent.putExtra("notice_type", type);
                        if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                            notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                            innocenceIntent.putExtra("notice", notice);
                            innocenceIntent.putExtra("tabType", notice.tab);
                            // The two video party cases skip batching. They append the notice to
                            // pendingNotices and write the whole list right away, and the list is
                            // not emptied here.
                            this.pendingNotices.add(notice);
                            noticeRepository.updateOrInsertNotices(pendingNotices, () -> onVideoPartyNoticeAdded());
                            applyUnreadBadge(true, 1);
                        }
                        break;
                    case "FOLLOW_VIDEO_PARTY_CREATE_REMIND":
                        roomId = pushMsg.getExt("roomId");
                        userId = pushMsg.getExt("userId");
                        innocenceIntent = new Intent(context, RouterBuilder.create().path("/notice/NewNoticeListActivity").toClass());
                        innocenceIntent.putExtra("roomId", roomId);
                        innocenceIntent.putExtra("ownerId", userId);
                        innocenceIntent.putExtra("source", "PUSH");
                        innocenceIntent.putExtra("key_chatsource", "PUSH");
                        innocenceIntent.putExtra("notice_type", type);
                        if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                            notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                            innocenceIntent.putExtra("notice", notice);
                            innocenceIntent.putExtra("tabType", notice.tab);
                            this.pendingNotices.add(notice);
                            noticeRepository.updateOrInsertNotices(pendingNotices, () -> onRoomNoticeAdded());
                            applyUnreadBadge(true, 1);
                        }
                        break;
                    case "LIKE_TAG_INTRO":
                        if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                            notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                            if (notice != null) {
                                notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                                notice.read = false;
                                applyUnreadBadge(true, 1);
                                innocenceIntent = new Intent();
                                // Targets the activity by its class name string, not through the
                                // router. The fold is keyed by the notice's targetId.
                                innocenceIntent.setClassName(context.getPackageName(), "cn.syvefen.android.component.square.tag.EntryTotalActivity");
                                if (!TextUtils.isEmpty(notice.extJson)) {
                                    notice.noticeExtJson = JsonUtils.fromJson2(notice.extJson, NoticeExtJson.class);
                                    innocenceIntent.putExtra("tagName", notice.noticeExtJson.tagName);
                                }
                                innocenceIntent.putExtra("currentIntroId", notice.targetId);
                                addTargetFoldNotice(notice);
                            }

                        }
                        break;
                    case "TAG_SQUARE": {
                        String topicName = pushMsg.getExt("tagName");
                        // Only a positive tag id is added as an extra. The topic name alone
                        // decides whether the tag square opens at all.
                        long topicId = NumberFormatUtils.parseLongSafe(pushMsg.getExt("tagId"));
                        if (!TextUtils.isEmpty(topicName)) {
                            innocenceIntent = new Intent(context, RouterBuilder.create().path("/square/tagSquareActivity0").toClass());
                            innocenceIntent.putExtra("topic", topicName);
                            if (topicId > 0) {
                                innocenceIntent.putExtra("tagId", topicId);
                            }

                        }
                    }
                    break;
                    case "PRICK_BUBBLING_PUSH":
                        innocenceIntent = new Intent(context, RouterBuilder.create().path("/notice/NewNoticeListActivity").toClass());
                        if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                            notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                            if (notice != null) {
                                notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                                notice.read = false;
                                addSubTargetFoldNotice(notice);
                                applyUnreadBadge(true, 1);
                            }
                        }
                        break;
                    case "FOLLOWEE_PUBLISH_POST":
                    case "FOLLOWPOST":
                    case "POST_DETAIL":
                    case "VOTE_POST":
                    case "RECOMMEND_POST":
                    case "AT":
                    case "POST_GIFT_NOTICE":
                    case "ADDPOST_SP_CONCERN_NOTICE":
                    case "HTML5":
                        // Without a positive postId, the homepage intent stays and the notice is
                        // neither parsed nor queued.
                        long postId = NumberFormatUtils.parseLongSafe(pushMsg.getExt("postId"));
                        if (postId > 0) {
                            innocenceIntent = new Intent(context, RouterBuilder.create().path("/post/postDetail").toClass());
                            innocenceIntent.putExtra("KEY_POST_ID", postId);
                            innocenceIntent.putExtra("source", "PUSH");
                            innocenceIntent.putExtra("key_chatsource", "PUSH");
                            if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                                notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                                notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                                notice.read = false;
                                // Vote and gift wrappers are added only when the push type is
                                // VOTE_POST or POST_GIFT_NOTICE and the parsed notice type agrees,
                                // because addNoticeBatch checks both.
                                addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, false, TextUtils.equals("VOTE_POST", type), TextUtils.equals("POST_GIFT_NOTICE", type), false);
                                applyUnreadBadge(true, 1);
                                innocenceIntent.putExtra("notice", notice);
                            }
                        }
                        break;
                    case "GIFT_SYS_DISPATCH":
                    case "RECEIVE_GIFT_FEEDBACK":
                        innocenceIntent = new Intent(context, RouterBuilder.create().path("/notice/NewNoticeListActivity").toClass());
                        if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                            notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                            notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                            notice.read = false;
                            // For these two push types both equality tests are false, so the
                            // notice is queued only as a plain notice.
                            addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, false, TextUtils.equals("VOTE_POST", type), TextUtils.equals("POST_GIFT_NOTICE", type), false);
                            applyUnreadBadge(true, 1);
                        }
                        break;
                    case "REPLY":
                    case "COMMENT":
                    case "COMMENT_AT":
                        postId = NumberFormatUtils.parseLongSafe(pushMsg.getExt("postId"));
                        if (postId > 0) {
                            innocenceIntent = new Intent(context, RouterBuilder.create().path("/post/postDetail").toClass());
                            innocenceIntent.putExtra("KEY_POST_ID", postId);
                            innocenceIntent.putExtra("source", "PUSH");
                            innocenceIntent.putExtra("key_chatsource", "PUSH");
                            if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                                notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                                notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                                notice.read = false;
                                innocenceIntent.putExtra("notice", notice);
                                // Replaces the KEY_POST_ID taken from the push. Comment-like and
                                // comment-at notices use targetPostId, and all others use
                                // targetId. The AT flag and targetCommentId follow the same two
                                // types.
                                innocenceIntent.putExtra("KEY_POST_ID", notice.type == NoticeType.LIKE_POST_COMMENT || notice.type == NoticeType.COMMENT_AT ? notice.targetPostId : notice.targetId);
                                innocenceIntent.putExtra("targetUserIdEcpt", notice.type == NoticeType.COMMENT_AT ? notice.targetIdEcpt : notice.actorIdEcpt);
                                if (notice.type == NoticeType.COMMENT_AT || notice.type == NoticeType.LIKE_POST_COMMENT) {
                                    innocenceIntent.putExtra("targetCommentId", notice.targetCommentId);
                                }
                                innocenceIntent.putExtra("AT", notice.type == NoticeType.COMMENT_AT || notice.type == NoticeType.LIKE_POST_COMMENT);
                                innocenceIntent.putExtra("source", "MESSAGE_TIP");
                                innocenceIntent.putExtra("commentAnonymous", notice.type == NoticeType.COMMENT_ANONYMOUS_POST);
                                addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, false, false, false, false);
                                applyUnreadBadge(true, 1);
                            }
                        }
                        break;
                    case "FOLLOW_CREATE_GROUP_ROOM":
                        roomId = pushMsg.getExt("roomId");
                        // A jumpDest of 1 opens the room with a fixed join code. Any other value
                        // opens the notice list. Without a roomId, the homepage intent stays.
                        int chatRoomJumpType = NumberFormatUtils.parseIntSafe(pushMsg.getExt("jumpDest"));
                        SLogHolder.logger.i("notify", "收到建房推送:jumpDest = " + chatRoomJumpType + ",type = " + type);
                        if (!TextUtils.isEmpty(roomId)) {
                            // jumpDest 为 1 时直接进入房间，否则进入通知列表
                            if (chatRoomJumpType == 1) {
                                //调起房间
                                innocenceIntent = new Intent(context, RouterBuilder.create().path("/chat/chatRoomDetail").toClass());
                                //强制拼接来源
                                innocenceIntent.putExtra("joinCode", "OFFSITE:PUSH:FOLLOW");
                            } else {
                                //跳转到通知列表
                                innocenceIntent = new Intent(context, RouterBuilder.create().path("/notice/NewNoticeListActivity").toClass());
                            }
                            innocenceIntent.putExtra("roomId", roomId);
                            innocenceIntent.putExtra("source", "PUSH");
                            innocenceIntent.putExtra("key_chatsource", "PUSH");
                            innocenceIntent.putExtra("notice_type", type);
                            if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                                notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                                // roomId is merged into the notice's ext JSON when that JSON
                                // parses to a map, so the stored notice carries the room.
                                Map<String, Object> extJson = JsonUtils.toObjectMap(notice.extJson);
                                if (extJson != null) {
                                    extJson.put("roomId", roomId);
                                    notice.extJson = JsonUtils.toJson2(extJson);
                                }
                                innocenceIntent.putExtra("notice", notice);
                                innocenceIntent.putExtra("tabType", notice.tab);
                                addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, false, false, false, false);
                                applyUnreadBadge(true, 1);
                            }
                        }
                        break;
                    case "CHAT_ROOM_REMIND":
                        roomId = pushMsg.getExt("roomId");
                        chatRoomJumpType = NumberFormatUtils.parseIntSafe(pushMsg.getExt("jumpDest"));
                        SLogHolder.logger.i("notify", "收到建房推送:jumpDest = " + chatRoomJumpType + ",type = " + type);
                        if (!TextUtils.isEmpty(roomId)) {
                            // jumpDest 为 1 时直接进入房间，否则进入通知列表
                            if (chatRoomJumpType == 1) {
                                //调起房间
                                innocenceIntent = new Intent(context, RouterBuilder.create().path("/chat/chatRoomDetail").toClass());
                                //强制拼接来源
                                innocenceIntent.putExtra("joinCode", "OFFSITE:PUSH:REMINDER");
                            } else {
                                //跳转到通知列表
                                innocenceIntent = new Intent(context, RouterBuilder.create().path("/notice/NewNoticeListActivity").toClass());
                            }
                            innocenceIntent.putExtra("roomId", roomId);
                            innocenceIntent.putExtra("source", "PUSH");
                            innocenceIntent.putExtra("key_chatsource", "PUSH");
                            innocenceIntent.putExtra("notice_type", type);
                            if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                                notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                                innocenceIntent.putExtra("notice", notice);
                                innocenceIntent.putExtra("tabType", notice.tab);
                                addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, false, false, false, false);
                                applyUnreadBadge(true, 1);
                            }
                        }
                        break;
                    case "LIKE_POST":
                    case "LIKEPOST":
                    case "LIKE_POST_COMMENT":
                        postId = NumberFormatUtils.parseLongSafe(pushMsg.getExt("postId"));
                        if (postId > 0) {
                            innocenceIntent = new Intent(context, RouterBuilder.create().path("/post/postDetail").toClass());
                            innocenceIntent.putExtra("KEY_POST_ID", postId);
                            innocenceIntent.putExtra("source", "PUSH");
                            innocenceIntent.putExtra("key_chatsource", "PUSH");
                            if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                                notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                                notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                                notice.read = false;
                                innocenceIntent.putExtra("notice", notice);
                                innocenceIntent.putExtra("KEY_POST_ID", notice.type == NoticeType.LIKE_POST_COMMENT || notice.type == NoticeType.COMMENT_AT ? notice.targetPostId : notice.targetId);
                                // LIKEPOST leaves out targetUserIdEcpt, while LIKE_POST and
                                // LIKE_POST_COMMENT include it.
                                if (!type.equals("LIKEPOST")) {
                                    innocenceIntent.putExtra("targetUserIdEcpt", notice.type == NoticeType.COMMENT_AT ? notice.targetIdEcpt : notice.actorIdEcpt);
                                }
                                if (notice.type == NoticeType.COMMENT_AT || notice.type == NoticeType.LIKE_POST_COMMENT) {
                                    innocenceIntent.putExtra("targetCommentId", notice.targetCommentId);
                                }
                                innocenceIntent.putExtra("AT", notice.type == NoticeType.COMMENT_AT || notice.type == NoticeType.LIKE_POST_COMMENT);
                                innocenceIntent.putExtra("source", "MESSAGE_TIP");
                                innocenceIntent.putExtra("commentAnonymous", notice.type == NoticeType.COMMENT_ANONYMOUS_POST);
                                // likeType is copied from the parsed ext object before queueing.
                                // This is the only group that asks addNoticeBatch for a like
                                // wrapper.
                                if (notice.extJsonObj != null) {
                                    notice.likeType = notice.extJsonObj.likeType;
                                }
                                addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, true, false, false, false);
                                applyUnreadBadge(true, 1);
                            }
                        }
                        break;
                    case "FOLLOW":

                    case "MD_SIGNATURE_SP_CONCERN_NOTICE":
                    case "HOMEPAGE":
                        // The userId ext is read as a number. Only a positive value switches to
                        // the homepage with that id encrypted again.
                        long userIdEcpt = NumberFormatUtils.parseLongSafe(pushMsg.getExt("userId"));
                        if (userIdEcpt > 0) {
                            innocenceIntent = new Intent(context, RouterBuilder.create().path("/common/homepage").toClass());
                            innocenceIntent.putExtra("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(String.valueOf(userIdEcpt)));
                            innocenceIntent.putExtra("source", "PUSH");
                            innocenceIntent.putExtra("key_chatsource", "PUSH");
                            if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                                notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                                notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                                innocenceIntent.putExtra("notice", notice);
                                addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, false, false, false, false);
                                applyUnreadBadge(true, 1);
                            }
                        }
                        break;
                    case "FOLLOW_USER_POST":
                        if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                            notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                            notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                            addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, false, false, false, false);
                            // Counts even in the foreground (isUpdateCount false), then refreshes
                            // the badge with no notification object. The intent below turns the
                            // notification off.
                            applyUnreadBadge(false, 1);
                            setBadgeOnNotification(null, false);
                        }
                        innocenceIntent = new Intent();
                        innocenceIntent.putExtra("show_notification", false);
                        break;
                    case "selfie":
                        innocenceIntent = new Intent(context, RouterBuilder.create().path("/common/homepage").toClass());
                        innocenceIntent.putExtra("home_idex", 0);
                        innocenceIntent.putExtra("refreshPlanet", false);
                        innocenceIntent.putExtra("isLogin", false);
                        innocenceIntent.putExtra("fromSelfie", true);
                        break;
                    case "PRAISE_WALL":
                    case "PRAISE_HELP":
                        // A PraiseEvent is posted on the bus for every such push, before any
                        // parsing and whether or not a notice is present.
                        EventBusHelper.post(new PraiseEvent());
                        // The notice is parsed and stored only when the extension is present.
                        notice = TextUtils.isEmpty(pushMsg.getExt("notice")) ? null : GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                        if (notice != null) {
                            notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                        }
                        try {
                            innocenceIntent = PushJumpHelper.createPushIntent(new JSONObject(pushMsg.extMap),true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (notice != null) {
                            addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, false, false, false, false);
                            applyUnreadBadge(true, 1);
                        }
                        break;
                    case "HOME_PAGE_LIKED": {
                        String soulUrl = pushMsg.getExt("soulUrl");
                        if (!TextUtils.isEmpty(soulUrl)) {
                            innocenceIntent = new Intent();
                            innocenceIntent.putExtra("soulUrl", soulUrl);
                            innocenceIntent.putExtra("pushType", "soul_router_url");
                        }
                        if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                            notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                            if (notice != null) {
                                notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                                notice.read = false;
                                addSubTargetFoldNotice(notice);
                                applyUnreadBadge(true, 1);
                            }
                        }
                    }
                    break;
                    case "INVITE_ADD_POST":
                        if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                            notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                            if (notice != null) {
                                notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                                notice.read = false;
                                addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, false, TextUtils.equals("VOTE_POST", type), TextUtils.equals("POST_GIFT_NOTICE", type), false);
                                applyUnreadBadge(true, 1);
                            }
                            innocenceIntent = SoulRouter.instance().service(PublishService.class).getPublishActivityIntent(context);
                        }
                        break;
                    case "MOST_MATCH_USER":
                        userIdEcpt = NumberFormatUtils.parseLongSafe(pushMsg.getExt("userId"));
                        if (userIdEcpt > 0) {
                            innocenceIntent = new Intent(context, RouterBuilder.create().path("/account/userHomepage").toClass());
                            innocenceIntent.putExtra("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(String.valueOf(userIdEcpt)));
                            innocenceIntent.putExtra("KEY_SOURCE", "MOST_MATCH_USER");
                            innocenceIntent.putExtra("show_notification", false);
                            if (!TextUtils.isEmpty(pushMsg.getExt("notice"))) {
                                notice = GsonTool.jsonToEntity(pushMsg.getExt("notice"), Notice.class);
                                notice.desUserIdEcpt = UserSession.getCurrentUserIdEcpt();
                                innocenceIntent.putExtra("notice", notice);
                                innocenceIntent.putExtra("tabType", notice.tab);
                                addNoticeBatch(pendingNotices, likeNotices, voteNotices, giftNotices, wipeDustNotices, notice, false, false, false, false);
                                applyUnreadBadge(true, 1);
                            }
                        }
                        break;
                    case "LOTTERY":
                        innocenceIntent = new Intent(context, RouterBuilder.create().path("/common/soulOfficial").toClass());
                        break;
                    case "AI_SINGER_PUSH":
                        Intent singerIntent = buildSoulRouterIntent(pushMsg);
                        if (singerIntent != null) {
                            innocenceIntent = singerIntent;
                        }
                        break;
                    case "SUPERSTAR_DEADLINE_ALERT":
                        try {
                            innocenceIntent = new Intent(context, RouterBuilder.create().path("/web/web").toClass());
                            innocenceIntent.putExtra("isShare", false);
                            Map<String, String> params = new HashMap<>();
                            params.put("sourceCode", "100001");
                            innocenceIntent.putExtra("url", UrlBuilder.build(Const.H5URL.vip, params));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "APPLY_TAG_PASS":
                        innocenceIntent = new Intent(context, RouterBuilder.create().path("/web/web").toClass());
                        innocenceIntent.putExtra("url", UrlBuilder.build(Const.H5URL.applyTagPass, null));
                        break;
                    case "ADMIN_PUSH":
                        // Posts IntPayload(1) and returns the homepage intent as it is, without
                        // the trackId added at the end.
                        EventBusHelper.post(new IntPayload(1));
                        return innocenceIntent;
                    case "LOVE_BELL_MATCH_SUCCESS":
                        // When the per-user preference is set, the match only raises
                        // onlineCallCount, which feeds the badge sum, and no notification is
                        // shown. Otherwise the homepage intent is used.
                        if (SharedPrefs.getBooleanOr(MartianApp.getInstance().getString(R.string.sp_should_show_cool_love_match) + UserSession.getCurrentUserIdEcpt(), false)) {
                            onlineCallCount++;
                            // 此类型只做消息数量上的统计，不展示通知
                            innocenceIntent = new Intent();
                            innocenceIntent.putExtra("show_notification", false);
                            return innocenceIntent;
                        }
                        break;
                    case "ONLINE_CALL_PUBLIC":
                        // Raises onlineCallCount and still shows a notification that opens the
                        // homepage.
                        onlineCallCount++;
                        break;
                    case "CHAT_LIMIT_SPECIAL_GIFTS":
                        innocenceIntent = new Intent(context, RouterBuilder.create().path("/common/homepage").toClass());
                        innocenceIntent.putExtra("home_idex", 1);
                        break;
                    case "userFunction":
                        // UserFunctionHelper handles the push only when PushFilter.shouldNotify is
                        // false, the same case in which showMessageNotification goes on to post.
                        if (!PushFilter.shouldNotify(message)) {
                            UserFunctionHelper.getInstance().handlePush();
                        }
                        break;
                    case "PUSH_HOT_CHAT_ROOM": {
                        String hotRoomId = pushMsg.getExt("roomId");
                        Intent hotRoomIntent = new Intent();
                        hotRoomIntent.putExtra("roomId", hotRoomId);
                        hotRoomIntent.putExtra("pushType", "PUSH_HOT_CHAT_ROOM");
                        // Returns an intent with no component, carrying the room id and the full
                        // ext map as JSON, and skipping the trackId.
                        hotRoomIntent.putExtra("extMap", JsonUtils.toJson2(pushMsg.extMap));
                        return hotRoomIntent;
                    }
                    case "NOTICE_WITHDRAW":
                        // noticeId holds a JSON array of ids. Deletion runs on the IO scheduler
                        // only when at least one id is present.
                        List<String> noticeIds = GsonTool.jsonToArrayEntity(pushMsg.getExt("noticeId"), String.class);
                        if (!CollectionUtils2.isListEmpty(noticeIds)) {
                            RxUtils2.runOnIo(b -> withdrawNotices(noticeIds, b));
                        }
                        break;
                    case "BELL_NOTICE":
                        innocenceIntent = new Intent(context, RouterBuilder.create().path("/notice/NewNoticeListActivity").toClass());
                        break;
                    default:
                        break;
                }
                // "chat" has no case in the switch and falls through to default. Its intent is
                // replaced here by a conversation with the chatId ext.
                if ("chat".equals(type)) {
                    innocenceIntent = SoulRouter.instance().service(IChatH5Service.class).getConversationActivityIntent(context, UserSession.encryptUserIdValue(pushMsg.getExt("chatId")));
                    innocenceIntent.putExtra("KEY_SOURCE", "NOTICE");
                    innocenceIntent.putExtra("userIdEcpt", UserSession.encryptUserIdValue(pushMsg.getExt("chatId")));
                    innocenceIntent.putExtra("chatType", 1);
                }
            }
            // Every system push that reaches this point carries trackId, while the early returns
            // above skip it.
            innocenceIntent.putExtra("trackId", pushMsg.getExt("trackId"));
            return innocenceIntent;
        }
        return null;
    }

    /**
     * 获取推送样式，解析失败时返回 0
     */
    public int getPushStyle(PushMsg msg) {
        try {
            // 0 selects the default posting path. Example: pushStyle "2" returns 2. A missing or
            // non-numeric value, or a null msg, ends in the catch and returns 0.
            if (OSUtils.isXiaomi()) {
                return 0;
            }
            return Integer.parseInt(msg.getExt("pushStyle"));
        } catch (Exception e) {
            return 0;
        }
    }

    private void notifyFromCallback(boolean sound, boolean vibrate, boolean ticker, Notification notification) {
        // Receives false, the system flag and the badge-only flag, in that order. So sound is
        // false for every call from this file, and vibrate carries the system flag. Chats post
        // under defaultNotifyId and replace each other, while system pushes take an advancing
        // sequential id. With ticker set, nothing is posted.
        boolean needBadge = sound || vibrate;
        try {
            setBadgeOnNotification(notification, needBadge);
            if (!ticker) {
                if (!sound && !vibrate) {
                    notificationManager.notify(defaultNotifyId, notification);
                } else {
                    notificationManager.notify(sequentialNotifyId, notification);
                    sequentialNotifyId++;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createChannel(Intent innocenceIntent, int delay) {
        // 判断SDK版本，如果是Android 8.0及以上版本，创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // 创建通知渠道
            NotificationChannel channel = new NotificationChannel(
                    NotificationChannelHelper.getChannelId(delay), // 渠道ID
                    NotificationChannelHelper.getChannelName(delay), // 渠道名称
                    NotificationManager.IMPORTANCE_HIGH // 渠道重要性
            );

            // 设置渠道的灯光颜色
            channel.setLightColor(Color.GREEN);

            // 设置渠道的锁屏可见性
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // 创建通知渠道
            getNotificationManager().createNotificationChannel(channel);
        }

        // 如果Intent不为空并且SDK版本为Android 8.0及以上，设置Intent的额外信息
        if (innocenceIntent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置通知渠道ID
            innocenceIntent.putExtra(
                    Settings.EXTRA_CHANNEL_ID,
                    NotificationChannelHelper.getChannelId(delay)
            );

            // 设置应用包名
            innocenceIntent.putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    packageName
            );
        }
    }

    private void withdrawNotices(List<String> noticeIds, Boolean b) throws Exception {
        // Does nothing while the notice DAO has not been fetched.
        if (noticeRepository != null) {
            noticeRepository.deleteByIds(noticeIds);
        }
    }

    /**
     * 定时将缓存的通知写入数据库
     */
    private void flushAllPending(Object b) throws Exception {
        // Each list is skipped when its dedicated flush is running, when it is empty, or when its
        // DAO has not been fetched. Pending notices are copied into the scratch list, written, and
        // then the scratch list is emptied. The typed lists go to their DAO with no-op callbacks.
        if (!noticeFlushing && !CollectionUtils2.isListEmpty(pendingNotices) && noticeRepository != null) {
            notices.addAll(pendingNotices);
            noticeRepository.updateOrInsertNotices(pendingNotices, () -> onPendingFlushed());
            clearNotices();
        }
        if (!likeFlushing && !CollectionUtils2.isListEmpty(likeNotices) && likeHandler != null) {
            likeHandler.insertLikesWithCallback(likeNotices, () -> onLikeFlushed());
        }
        if (!voteFlushing && !CollectionUtils.isCollectionEmpty(voteNotices) && voteHandler != null) {
            voteHandler.insertVotesWithCallback(voteNotices, () -> onVoteFlushed());
        }
        if (!giftFlushing && !CollectionUtils.isCollectionEmpty(giftNotices) && giftHandler != null) {
            giftHandler.saveGifts(giftNotices, () -> onGiftFlushed());
        }
        if (!wipeDustFlushing && !CollectionUtils.isCollectionEmpty(wipeDustNotices) && wipeDustHandler != null) {
            wipeDustHandler.insertWipeDustsWithCallback(wipeDustNotices, () -> onWipeDustFlushed());
        }
        if (!foldFlushing && !CollectionUtils.isCollectionEmpty(foldNotices) && foldHandler != null) {
            foldHandler.saveFolds(foldNotices, () -> onFoldFlushed());
        }
    }

    /**
     * Completion callback of flushNotices. Until it runs, flushAllPending skips pendingNotices.
     */
    private void resetNoticeFlag() {
        noticeFlushing = false;
    }

    /**
     * Runs on a background thread after pendingNotices has reached maxBatchSize. It returns
     * without writing while the notice DAO is null.
     */
    private void flushNotices(Boolean d) throws Exception {
        if (noticeRepository == null) {
            return;
        }
        notices.addAll(pendingNotices);
        noticeRepository.updateOrInsertNotices(pendingNotices, () -> resetNoticeFlag());
        clearNotices();
    }

    private void resetFoldFlag() {
        foldFlushing = false;
    }

    /**
     * Writes the whole fold list. resetFoldFlag then lets flushAllPending handle folds again.
     */
    private void flushFolds(Boolean b) throws Exception {
        if (foldHandler == null) {
            return;
        }
        foldHandler.saveFolds(foldNotices, () -> resetFoldFlag());
    }

    private void resetFoldFlagAlt() {
        foldFlushing = false;
    }

    /**
     * Same write as flushFolds. It is scheduled from addTargetFoldNotice and clears the same
     * foldFlushing flag through resetFoldFlagAlt.
     */
    private void flushFoldsOnce(Boolean d) throws Exception {
        if (foldHandler == null) {
            return;
        }
        foldHandler.saveFolds(foldNotices, () -> resetFoldFlagAlt());
    }

    private void resetLikeFlag() {
        likeFlushing = false;
    }

    /**
     * Receives the list that addNoticeBatch was given, which is the instance's own like list. Its
     * callback clears likeFlushing.
     */
    private void flushLikes(List<NoticeLike> list, Boolean b) throws Exception {
        if (likeHandler == null) {
            return;
        }
        likeHandler.insertLikesWithCallback(list, () -> resetLikeFlag());
    }

    private void resetVoteFlag() {
        voteFlushing = false;
    }

    /**
     * Writes the given vote list, and resetVoteFlag clears voteFlushing once the DAO reports
     * completion.
     */
    private void flushVotes(List<NoticeVote> list, Boolean b) throws Exception {
        if (voteHandler == null) {
            return;
        }
        voteHandler.insertVotesWithCallback(list, () -> resetVoteFlag());
    }

    private void resetGiftFlag() {
        giftFlushing = false;
    }

    /**
     * Writes the given gift list through saveGifts, and resetGiftFlag clears giftFlushing when it
     * completes.
     */
    private void flushGifts(List<NoticeGift> list, Boolean b) throws Exception {
        if (giftHandler == null) {
            return;
        }
        giftHandler.saveGifts(list, () -> resetGiftFlag());
    }

    private void resetWipeDustFlag() {
        wipeDustFlushing = false;
    }

    /**
     * Writes the given wipe-dust list, and its callback clears wipeDustFlushing.
     */
    private void flushWipeDust(List<NoticeWipeDust> list, Boolean b) throws Exception {
        if (wipeDustHandler == null) {
            return;
        }
        wipeDustHandler.insertWipeDustsWithCallback(list, () -> resetWipeDustFlag());
    }

    private void withdrawNotice(Notice notice, Boolean b) throws Exception {
        try {
            // Deletes the stored notice whose id matches the withdrawn notice. Any failure,
            // including a notice DAO that was never fetched, is printed and swallowed.
            noticeRepository.deleteById(notice.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
