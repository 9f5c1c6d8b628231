/*
 * Hosts a group chat screen that is opened through the router path "/chat/chatGroup". The static
 * launchers add the group id and optional extras, and they share one static click time so rapid
 * repeat launches are dropped. initView resolves the group id and registers a send listener that
 * clears the static pendingGroupRefresh flag. finish reads that flag to decide whether to delete
 * the group's conversation, and it routes a close event when dismissInviteJoinGroup was supplied.
 * The lifecycle methods pair ChatRoomUtils.attach with detach, stop voice playback on destroy, and
 * report page start on resume.
 */
package cn.syvefen.android.component.group;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chatroom.utils.ChatRoomUtils;
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.VoicePlayer;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.IMManager;
import cn.cynevel.android.component.SoulRouter;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ConversationGroupActivity extends BaseKotlinActivity implements IPageParams {
    /**
     * Static, so it is shared by every instance. finish resets it before deleting the group
     * conversation, so the deletion happens at most once per time it is set. The send listener in
     * initView clears it, so a conversation in which a message was sent is kept.
     */
    public static boolean pendingGroupRefresh = false;
    /**
     * Read from the intent in initView. When it is non-empty, finish routes it to
     * "/chat/roomClosePage".
     */
    private String dismissInviteJoinGroup;

    //上次点击时间
    private static long lastClickTime;
    /**
     * -1 means the id could not be resolved. finish then skips the deletion, and params reports
     * "-1".
     */
    private long groupId = -1L;

    @Deprecated
    public static void startGroupChat(Activity context, long groupId) {
        if (context == null) {
            return;
        }

        // Debounce shared by all five launchers through the static time. For example, a launch at
        // 5000 ms followed by one at 5600 ms gives 600 < 1000, so the second is dropped without
        // updating the time, and a launch at 6100 ms then proceeds.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        // The time is updated only when navigation goes ahead.
        lastClickTime = System.currentTimeMillis();

        SoulRouter.instance().build("/chat/chatGroup").withLong("groupID", groupId).navigate(102, context);
    }

    @Deprecated
    public static void startGroupChatWithShare(Activity context, long groupId, ChatShareInfo shareInfo) {
        if (context == null) {
            return;
        }
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        SoulRouter.instance().build("/chat/chatGroup").withLong("groupID", groupId).withObject("share_data", shareInfo).navigate(102, context);
    }

    @Deprecated
    public static void startGroupChatWithShareSource(Activity context, long groupId, ChatShareInfo shareInfo, String groupSource) {
        if (context == null) {
            return;
        }
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        SoulRouter.instance().build("/chat/chatGroup").withLong("groupID", groupId).withObject("share_data", shareInfo).withString("groupSource", groupSource).navigate(102, context);
    }

    @Deprecated
    public static void startGroupChatWithSource(Activity context, long groupId, String groupSource) {
        if (context == null) {
            return;
        }
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        SoulRouter.instance().build("/chat/chatGroup").withLong("groupID", groupId).withString("groupSource", groupSource).navigate(102, context);
    }

    @Deprecated
    public static void startGroupChatWithBean(Activity context, ImGroupBean group, int unreadMsgCount) {
        if (context == null) {
            return;
        }
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // Unlike the other launchers, this one reads group.groupId directly, so group must be
        // non-null. It also navigates without the calling activity and without 102.
        SoulRouter.instance().build("/chat/chatGroup").withLong("groupID", group.groupId).withObject("group", group).withInt("unread_msg_count", unreadMsgCount).navigate();
    }

    @Override
    public void finish() {
        // super.finish runs first. The cleanup below still runs afterwards in the same call.
        super.finish();
        ChatRoomUtils.detach(this);
        // Deletion needs both the pending flag and a resolved id. Clearing the flag first keeps a
        // second finish call from deleting again.
        if (pendingGroupRefresh && groupId != -1L) {
            pendingGroupRefresh = false;
            // Deletes the conversation addressed to the group id in its decimal string form.
            IMManager.getInstance().getChatManager().deleteConversationByTo(1, String.valueOf(groupId));
        }
        // 从群聊聊天页关闭页面返回上一页参数中包含dismissInviteJoinGroup，则派发页面关闭事件
        if (!TextUtils.isEmpty(dismissInviteJoinGroup)) {
            SoulRouter.instance().build("/chat/roomClosePage").withString("dismissInviteJoinGroup", dismissInviteJoinGroup).navigate();
        }
        // The exit animation slides out to the right, mirroring the slide-in set in onCreate.
        overridePendingTransition(0, R.anim.slide_out_to_right);
    }


    @Override
    public int getLayoutId() {
        return R.layout.c_ct_act_group_chat;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void initView() {
        // The id is normally a long extra. When the caller passed it as a string such as "12345",
        // the lookup yields -1 and the fallback below parses the string.
        groupId = getIntent().getLongExtra("groupID", -1);
        if (groupId == -1) {
            Bundle mBundle = getIntent().getExtras();
            String groupIdStr = mBundle.getString("groupID");
            if (!TextUtils.isEmpty(groupIdStr)) {
                // A non-numeric string makes Long.parseLong throw NumberFormatException.
                groupId = Long.parseLong(groupIdStr);
            }
        }

        dismissInviteJoinGroup = getIntent().getStringExtra("dismissInviteJoinGroup");

        // After a message is sent, the flag is cleared so finish keeps the conversation. The
        // listener returns true.
        ChatManager.getInstance().setOnMessageSendListener(message -> {


            pendingGroupRefresh = false;

            return true;
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to finish, so the conversation cleanup, close event and exit
        // animation also run on back.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Drops the saved support-fragment state before super.onCreate, so fragments are not
            // restored from the bundle after recreation.
            savedInstanceState.remove("android:support:fragments");
        }
        // Set before super.onCreate so the entry animation applies to this launch.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no);
        super.onCreate(savedInstanceState);
        ChatRoomUtils.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoicePlayer.getInstance().stopPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "ChatGroupDetail_Main";
    }

    @Override
    public Map<String, Object> params() {
        Map<String, Object> pageParams = new HashMap<>();
        // The id is sent as a string, and it is "-1" when initView could not resolve it.
        pageParams.put("ChatGroupID", String.valueOf(groupId));
        return pageParams;
    }
}
