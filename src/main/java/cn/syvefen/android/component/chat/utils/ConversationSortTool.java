package cn.syvefen.android.component.chat.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import app.chat.list.ConversationListPresenter;
import app.chat4.ChatRecommendCache;
import app.im.TimeUtil;
import app.prefs.MessagePrefs;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.Conversation;

import app.util2.CollectionUtils2;
import app.util2.SharedPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders conversation and notice lists in place. Newest first means a larger timestamp sorts
 * earlier.
 */
public class ConversationSortTool {

    /**
     * Both branches sort newest first. The pre-O branch rebuilds the list, so the list must
     * support clear and addAll. A comparison that throws counts as equal.
     */
    public static synchronized void sortByTimestamp(List<UserConversation> userConversationList) {
        if (CollectionUtils2.isEmpty(userConversationList)) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            UserConversation[] objectArr = new UserConversation[userConversationList.size()];
            userConversationList.toArray(objectArr);
            Arrays.sort(objectArr, new Comparator<UserConversation>() {
                @Override
                public int compare(UserConversation o1, UserConversation o2) {
                    try {
                        return o1.conversation.getImSession().timestamp == o2.conversation.getImSession().timestamp ? 0 : (o2.conversation.getImSession().timestamp > o1.conversation.getImSession().timestamp ? 1 : -1);
                    } catch (Exception e) {
                        return 0;
                    }
                }
            });
            userConversationList.clear();
            userConversationList.addAll(Arrays.asList(objectArr));
        } else {
            Collections.sort(userConversationList, (o1, o2) -> compareConversationTimestamp(o1, o2));
        }
    }

    private static void addAllConversations(List<UserConversation> res, List<Pair<Long, UserConversation>> systemList) {
        for (Pair<Long, UserConversation> item : systemList) {
            res.add(item.second);
        }
    }

    /**
     * Keeps only conversations with an unread count above zero. Saved ids come first, then the
     * rest. Group ids are matched as the decimal string of groupId. Empty input returns null, not
     * an empty list.
     */
    public static ArrayList<UserConversation> sortConversationsByGroup(List<Pair<Long, UserConversation>> conversationList) {
        if (CollectionUtils2.isEmpty(conversationList)) return null;

        //一般会话和重点会话
        List<Pair<Long, UserConversation>> normalGroup = new ArrayList<>();
        List<String> mainConversationIds = MessagePrefs.getSavedList();
        List<Pair<Long, UserConversation>> mainGroup = new ArrayList<>(mainConversationIds.size());

        for (int i = 0; i < conversationList.size(); i++) {
            UserConversation userConversation = conversationList.get(i).second;
            if (userConversation.conversation.getUnreadCount() <= 0) {
                continue;
            }
            if (userConversation.imGroup == null) {
                if (mainConversationIds.contains(userConversation.user.userIdEcpt)) {
                    Pair<Long, UserConversation> pair = new Pair<>(userConversation.conversation.getImSession().timestamp, userConversation);
                    mainGroup.add(pair);
                    continue;
                }
            } else {
                if (mainConversationIds.contains(userConversation.imGroup.groupId + "")) {
                    Pair<Long, UserConversation> pair = new Pair<>(userConversation.conversation.getImSession().timestamp, userConversation);
                    mainGroup.add(pair);
                    continue;
                }
            }
            Pair<Long, UserConversation> pair = new Pair<>(userConversation.conversation.getImSession().timestamp, userConversation);
            normalGroup.add(pair);

        }
        ArrayList<UserConversation> result = new ArrayList<>();
        result.addAll(sortAndExtract(mainGroup));
        result.addAll(sortAndExtract(normalGroup));
        return result;
    }

    /**
     * Sorts groupList in place before copying out the conversations.
     */
    private static ArrayList<UserConversation> sortAndExtract(List<Pair<Long, UserConversation>> groupList) {
        Collections.sort(groupList, ((o1, o2) -> compareByDisturbAndTime(o1, o2)));
        ArrayList<UserConversation> result = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            result.add(groupList.get(i).second);
        }
        return result;
    }

    /**
     * 获取会话排序类型，当用户会话框处于"全部，在线，对你心动的灵魂"时的状态值
     *
     * @return 会话排序类型
     */
    public static String getSortType() {
        return SharedPrefs.getString("ConversationSortType");
    }

    /**
     * 是否处于全部排序状态
     */
    public static boolean isSortTypeAll() {
        // A missing or empty stored value counts as ALL.
        return TextUtils.isEmpty(getSortType()) || "ALL".equals(getSortType());
    }

    /**
     * Unread sorts ahead of read. When both are read, or both are unread and muted, the newer
     * timestamp comes first. In sortConversationsByGroup every entry is unread, so only the first
     * branch applies there.
     */
    private static int compareByDisturbAndTime(Pair<Long, UserConversation> o1, Pair<Long, UserConversation> o2) {
        if (o2.second.conversation.getUnreadCount() > 0 && o1.second.conversation.getUnreadCount() > 0) {
            if (o2.second.isForbidDisturb && o1.second.isForbidDisturb) {
                return o2.first.compareTo(o1.first);
            }
            return o2.second.isForbidDisturb ? -1 : 1;
        } else if (o2.second.conversation.getUnreadCount() > 0 && o1.second.conversation.getUnreadCount() == 0) {
            return 1;
        } else if (o2.second.conversation.getUnreadCount() == 0 && o1.second.conversation.getUnreadCount() > 0) {
            return -1;
        }
        return o2.first.compareTo(o1.first);
    }

    /**
     * 系统消息优化到第一位
     */
    private static int compareByHeadAndTime(Pair<Long, UserConversation> o1, Pair<Long, UserConversation> o2) {
        //若o1为“系统消息”
        if (HeadHelper.isSpecialId(o1.second.conversation.getToUserId())) {
            return -1;
        }
        //若o2为“系统消息”
        if (HeadHelper.isSpecialId(o2.second.conversation.getToUserId())) {
            return 1;
        }
        // Neither side is a system user, so the newer pair.first comes first.
        if (o1.first.equals(o2.first)) {
            return 0;
        } else if (o2.first > o1.first) {
            return 1;
        } else {
            return -1;
        }
    }


    /**
     * 根据会话时间进行排序，最新优先
     *
     */
    public static void sortConversationsByTime(List<Conversation> list) {
        // Sorts in place. Null or empty lists are left untouched.
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        Collections.sort(list, (o1, o2) -> compareConversationTime(o1, o2));
    }

    private static int compareConversationTime(Conversation o1, Conversation o2) {
        if (o1.getImSession().timestamp == o2.getImSession().timestamp) {
            return 0;
        } else if (o2.getImSession().timestamp > o1.getImSession().timestamp) {
            return 1;
        } else {
            return -1;
        }
    }

    // 最新优先，取时间戳出错时视为相等
    private static int compareConversationTimestamp(UserConversation o1, UserConversation o2) {
        try {
            return o1.conversation.getImSession().timestamp == o2.conversation.getImSession().timestamp ? 0 : (o2.conversation.getImSession().timestamp > o1.conversation.getImSession().timestamp ? 1 : -1);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 是否处于在线优先排序状态
     *
     * @return boolean
     */
    private static boolean isOnlineSort() {
        return getSortType() != null && getSortType().equals("ONLINE");
    }

    /**
     * 是否处于"对你心动的灵魂"排序状态
     *
     * @return boolean
     */
    private static boolean isSoulmateSort() {
        return getSortType() != null && getSortType().equals("SOULMATE");
    }

    /**
     * A longer letterValue sorts first. It requires a non-null user.intimacy.letterValue, which
     * classifyConversations guarantees for soulmate entries.
     */
    private static int compareByIntimacy(UserConversation o1, UserConversation o2) {
        if (HeadHelper.isSpecialId(o1.conversation.getToUserId())) {
            return -1;
        }
        if (HeadHelper.isSpecialId(o2.conversation.getToUserId())) {
            return 1;
        }
        return Integer.compare(o2.user.intimacy.letterValue.length(), o1.user.intimacy.letterValue.length());
    }


    public static List<ChatNoticeModel> filterNoticesByConversation(List<ChatNoticeModel> notices, List<UserConversation> conversationList) {
        // 保留与会话列表中会话对应的通知
        List<ChatNoticeModel> noticesDeal = new ArrayList<>();
        // Output follows conversationList order. A notice matched by several conversations is
        // added once per match. Chat type 0 matches by user id, any other type by group id.
        for (UserConversation userConversation : conversationList) {
            for (ChatNoticeModel notice : notices) {
                if (userConversation.conversation.getChatType() == notice.userConversation.conversation.getChatType()) {
                    if (userConversation.conversation.getChatType() == 0) {
                        if (userConversation.user != null && notice.userConversation.user != null
                                && userConversation.user.userIdEcpt.equals(notice.userConversation.user.userIdEcpt)) {
                            noticesDeal.add(notice);
                        }
                    } else {
                        if (userConversation.imGroup != null && notice.userConversation.imGroup != null &&
                                userConversation.imGroup.groupId == (notice.userConversation.imGroup.groupId)) {
                            noticesDeal.add(notice);
                        }
                    }
                }
            }
        }
        return noticesDeal;
    }

    public @interface SortType {

    }

    //清除排序类型缓存至初始的ALL
    public static void resetSortType() {
        // Writing "ALL" has the same effect as an empty value in isSortTypeAll.
        SharedPrefs.putString("ConversationSortType", "ALL");
    }

    /**
     * 分类会话并排序：招呼卡片、置顶会话、推荐角标、临时置顶、对你心动的灵魂、在线、其余会话
     */
    public static void classifyConversations(List<UserConversation> userConversationList,
                                             ConversationListPresenter presenter) {

        // The first bucket a conversation matches wins. Buckets are appended as system, top,
        // recommend, temp-top, soulmate, online, then normal. Group chats only check the top list
        // and otherwise fall into normal.
        List<String> topConversationIds = MessagePrefs.getSavedList();

        //系统招呼列表
        List<Pair<Long, UserConversation>> systemGroup = new ArrayList<>();
        //置顶会话列表
        List<Pair<Long, UserConversation>> topGroup = new ArrayList<>(topConversationIds.size());
        //角标列表(推荐的ai)
        List<Pair<Long, UserConversation>> recommendCornerGroup = new ArrayList<>();
        //临时置顶列表
        List<Pair<Long, UserConversation>> tempTopGroup = new ArrayList<>();
        //灵魂伴侣（对你心动的灵魂）列表
        List<UserConversation> soulmateGroup = new ArrayList<>();
        //在线优先列表
        List<Pair<Long, UserConversation>> onlineGroup = new ArrayList<>();
        //一般会话列表
        List<Pair<Long, UserConversation>> normalGroup = new ArrayList<>();
        //================ 数据准备阶段 ================
        boolean isSoulmate = isSoulmateSort();
        boolean isOnline = isOnlineSort();
        int timeRange = ChatABTestUtils.getTimeConfig();
        int roundCount = RoundCountConfig.getRoundCountSortLimit();
        // Soulmate and online modes disable temp-top. With timeRange 0 the window check passes
        // only for timestamps later than server time.
        if (isSoulmate || isOnline) {
            timeRange = 0;
            roundCount = 0;
        }
        // Null entries are skipped and dropped from the rebuilt list.
        for (UserConversation userConversation : userConversationList) {
            if (userConversation == null) {
                continue;
            }
            if (userConversation.imGroup != null) {
                String key = String.valueOf(userConversation.imGroup.groupId);
                // Recomputed on every pass from the topped group ids. The single-chat top and pin
                // branches force it to false.
                userConversation.isForbidDisturb = ChatMsgHelper.getInstance().getToppedGroupIds().contains(key);
                //群聊置顶排序
                if (topConversationIds.contains(key)) {
                    long nt = userConversation.conversation.getImSession().timestamp;
                    Pair<Long, UserConversation> pair = new Pair<>(nt, userConversation);
                    topGroup.add(pair);
                    continue;
                }
            } else {//单聊会话排序
                // Checked before the top list, so this card always leads.
                if ("-10004".equals(userConversation.conversation.getToUserId())) {//招呼卡片固定到第一位
                    long nt = userConversation.conversation.getImSession().timestamp;
                    Pair<Long, UserConversation> pair = new Pair<>(nt, userConversation);
                    systemGroup.add(pair);
                    continue;
                }
                // Assumes user is non-null for every single chat that reaches here.
                if (topConversationIds.contains(userConversation.user.userIdEcpt)) {
                    long nt = userConversation.conversation.getImSession().timestamp;
                    userConversation.isForbidDisturb = false;
                    Pair<Long, UserConversation> pair = new Pair<>(nt, userConversation);
                    topGroup.add(pair);
                    continue;
                }

                // 围观置顶会话排序
                if (System.currentTimeMillis() - userConversation.conversation.getExtLong("super_like_top_conversation_start_time") < SuperLikeUtils.INSTANCE.getPinTopHour() * 3600 * 1000L) {
                    // Reached while the pin start is within getPinTopHour2() hours: hours ×
                    // 3,600,000 ms, e.g. 24 → 86,400,000 ms. This uses the local clock, while
                    // temp-top uses server time.
                    long nt = userConversation.conversation.getImSession().timestamp;
                    userConversation.isForbidDisturb = false;
                    Pair<Long, UserConversation> pair = new Pair<>(nt, userConversation);
                    topGroup.add(pair);
                    continue;
                }

                if (ChatRecommendCache.getInstance().getCachedMessage(userConversation.conversation.getSessionId()) != null) {
                    //有推荐缓存
                    long nt = userConversation.conversation.getImSession().timestamp;
                    Pair<Long, UserConversation> pair = new Pair<>(nt, userConversation);
                    recommendCornerGroup.add(pair);
                    continue;
                }


                // 聊天轮数超过阈值 追加到置顶临时列表
                if (userConversation.user != null && userConversation.user.intimacy != null && userConversation.user.intimacy.roundCount > roundCount && userConversation.conversation != null && userConversation.conversation.getUnreadCount() > 0) {
                    // Requires roundCount strictly above the limit and at least one unread
                    // message.
                    long nt = userConversation.conversation.getImSession().timestamp;
                    //未读消息未超过配置的小时数，置顶
                    if (TimeUtil.serverTime() - nt < timeRange * 3600000L) {
                        // The window is timeRange × 3,600,000 ms, e.g. 2 → 7,200,000 ms measured
                        // from the last message.
                        Pair<Long, UserConversation> pair = new Pair<>(nt, userConversation);
                        tempTopGroup.add(pair);
                        continue;
                    }
                }

                // 对你心动的灵魂
                if (isSoulmate && userConversation.user.intimacy != null && userConversation.user.intimacy.letterValue != null && userConversation.user.intimacy.letterValue.length() > 0) {
                    // Only entries with a non-empty letterValue are taken, which compareByIntimacy
                    // relies on.
                    soulmateGroup.add(userConversation);
                    continue;
                }
                // 在线优先
                if (isOnline && !"-10000".equals(userConversation.user.userIdEcpt) && presenter != null && presenter.helper != null
                        && (presenter.helper.userExtInfoMap.get(userConversation.user.userIdEcpt) != null && presenter.helper.userExtInfoMap.get(userConversation.user.userIdEcpt).authorOnline)) {
                    // Requires a user-info entry with authorOnline set. "-10000" is never placed
                    // here.
                    long nt = userConversation.conversation.getImSession().timestamp;
                    Pair<Long, UserConversation> pair = new Pair<>(nt, userConversation);
                    onlineGroup.add(pair);
                    continue;
                }
            }
            long nt = userConversation.conversation.getImSession().timestamp;
            Pair<Long, UserConversation> pair = new Pair<>(nt, userConversation);
            normalGroup.add(pair);
        }

        //==================== 数据处理阶段 ===================
        sortPairsByHeadAndTime(topGroup);
        // The system group is not sorted and keeps its input order.
        sortPairsByHeadAndTime(onlineGroup);
        sortPairsByHeadAndTime(recommendCornerGroup);
        sortPairsByHeadAndTime(tempTopGroup);
        sortByIntimacy(soulmateGroup);
        sortPairsByHeadAndTime(normalGroup);
        //添加顺序至会话列表
        userConversationList.clear();
        //系统会话置顶
        addAllConversations(userConversationList, systemGroup);
        // The caller's list is cleared and refilled, so its reference carries the result.
        addAllConversations(userConversationList, topGroup);
        addAllConversations(userConversationList, recommendCornerGroup);
        // 临时置顶列表
        addAllConversations(userConversationList, tempTopGroup);
        if (!CollectionUtils2.isEmpty(soulmateGroup)) {
            userConversationList.addAll(soulmateGroup);
        }
        addAllConversations(userConversationList, onlineGroup);
        // 其余会话
        addAllConversations(userConversationList, normalGroup);
    }

    private static void sortPairsByHeadAndTime(List<Pair<Long, UserConversation>> connectGroup) {
        if (CollectionUtils2.isEmpty(connectGroup)) {
            return;
        }
        Collections.sort(connectGroup, ((o1, o2) -> compareByHeadAndTime(o1, o2)));
    }

    private synchronized static void sortByIntimacy(List<UserConversation> soulmateGroup) {
        if (CollectionUtils2.isEmpty(soulmateGroup)) {
            return;
        }
        // Same ordering on both branches. The pre-O branch rebuilds the list through an array.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            UserConversation[] objectArr = new UserConversation[soulmateGroup.size()];
            soulmateGroup.toArray(objectArr);
            Arrays.sort(objectArr, new Comparator<UserConversation>() {
                @Override
                public int compare(UserConversation o1, UserConversation o2) {
                    //若o1为“系统消息”
                    if (HeadHelper.isSpecialId(o1.conversation.getToUserId())) {
                        return -1;
                    }
                    //若o2为“系统消息”
                    if (HeadHelper.isSpecialId(o2.conversation.getToUserId())) {
                        return 1;
                    }
                    return Integer.compare(o2.user.intimacy.letterValue.length(), o1.user.intimacy.letterValue.length());
                }
            });
            soulmateGroup.clear();
            soulmateGroup.addAll(Arrays.asList(objectArr));
        } else {
            Collections.sort(soulmateGroup, (o1, o2) -> compareByIntimacy(o1, o2));
        }
    }

    private static int compareNoticeTime(ChatNoticeModel o1, ChatNoticeModel o2) {
        // Newest invitation first. Equal timestamps keep their order, because Collections.sort is
        // stable.
        if (o1.timestamp == o2.timestamp) {
            return 0;
        } else if (o2.timestamp > o1.timestamp) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * 根据聊天邀约时间进行排序，最新优先
     */
    public static void sortNoticesByTime(List<ChatNoticeModel> list) {
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        Collections.sort(list, (o1, o2) -> compareNoticeTime(o1, o2));
    }
}
