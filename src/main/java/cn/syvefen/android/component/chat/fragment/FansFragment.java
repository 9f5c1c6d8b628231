package cn.syvefen.android.component.chat.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_view.userheader.AvatarHeaderLoader;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.utils.MatchGenderUtils;
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.adapter.MsgFansAdapter;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.chat.dialog.ShareConfirmDialog;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.component.group.ConversationGroupActivity;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.component.tracks.ChatTracks;
import cn.syvefen.android.component.tracks.SoulMatchTracks;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.syvefen.android.planet.service.PlanetMatchService;
import com.vanniktech.emoji.TextViewFixTouchConsume;

import java.util.List;

import app.chat.list.FansConversationPresenter;
import app.chat.push.BadgeManager;
import app.context.AppHolder;
import app.profile.UserSession;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 粉丝会话列表
 */
public class FansFragment extends BaseFragment<FansConversationPresenter> implements IListView {
    /**
     * Adapter built in setupAdapter; null until initViewsAndEvents runs, which clearAllUnread
     * guards against.
     */
    private EasyRecyclerView recyclerView;
    private MsgFansAdapter adapter;
    private AvatarHeaderLoader avatarLoader = new AvatarHeaderLoader();
    /**
     * Read from the "share_data" argument in onAttach. Null means a tap opens the chat normally;
     * non-null means a tap asks to confirm sharing first.
     */
    private ChatShareInfo shareInfo;
    /**
     * Data index of the last chat opened for result 107; onActivityResult clears that row's unread
     * count.
     */
    private int selectedPosition = 0;
    private TextView emptyView;

    /**
     * Stays 0 in this class, so initData always requests from the start.
     */
    private int pageIndex = 0;


    /**
     * Tracking flag for the "mode" field: "1" only when the last message text starts with the
     * "[新动态] 更新了" prefix, "0" for no last message, empty text or any other text.
     */
    private String getUpdateFlag(Conversation conversation){
        if (!TextUtils.isEmpty(conversation.getLastMsgText()) && conversation.getLastMsgText().startsWith("[新动态] 更新了")) {
            return "1";
        } else {
            return "0";
        }
    }


    /**
     * Builds the adapter with a per-conversation callback, then the row click handler.
     * Conversation type 1 is treated as a group and anything else as a single chat.
     */
    private void setupAdapter() {
        adapter = new MsgFansAdapter(presenter, avatarLoader, conversation -> {
            if (conversation.conversation.getType() == 1) {
                // 群聊
                ConversationGroupActivity.startGroupChatWithBean(activity, conversation.imGroup, presenter.getUnreadCount(conversation.conversation.getTargetId(), 1));
            } else {
                // 单聊
                String tUserIdEcpt = conversation.conversation.getTargetId();
                // A single chat with no target id cannot open a homepage, so nothing happens.
                if (TextUtils.isEmpty(tUserIdEcpt)) {
                    return;
                }
                SoulRouter.instance().build("/account/userHomepage").withString("KEY_USER_ID_ECPT", UserSession.encryptUserId(tUserIdEcpt))
                        .withString("KEY_SOURCE", "SESSION_LIST").navigate();
                ChatTracks.trackListAvatarClick(UserSession.encryptUserId(tUserIdEcpt));
                // 清除chat_post_push_msgId
                if (!TextUtils.isEmpty(conversation.conversation.getExtString("chat_post_push_msgId"))) {
                    conversation.conversation.removeExt("chat_post_push_msgId");
                    presenter.queryConversation(UserSession.encryptUserId(tUserIdEcpt));
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            // Used only after the share dialog is confirmed. The host activity is closed
            // afterwards so the share flow leaves this list.
            private void launchChat(ChatService chatService, String userId, int position) {
                MatchModeUtils.enabled = true;
                if (chatService != null) {
                    chatService.launchForResult(activity, userId, shareInfo, position, 107);
                    selectedPosition = position;
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 1);
                    bundle.putString("userIdEcpt", userId);
                    bundle.putParcelable("share_data", shareInfo);
                    bundle.putInt("position", selectedPosition);
                    bundle.putBoolean("fromFans", true);
                    chatService.launchForResult(FansFragment.this, bundle, 107);
                }

                //分享到聊天
                if (activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A negative position is a header tap; it only leaves batch mode and opens
                // nothing.
                if (position < 0) {
                    //点击Header取消批量操作模式
                    presenter.setBatchSelectMode(false);
                    return;
                }

                if (presenter.isBatchSelectMode()) {
                    //批量操作模式
                    presenter.toggleSelection(position);
                    // Data positions exclude headers but adapter rows include them. Example: with
                    // 1 header, data item 3 is row 4.
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                } else {
                    // Guards against a click on a row past the data, such as a footer.
                    if (position >= adapter.getData().size()) {
                        return;
                    }
                    ChatNoticeModel chatNoticeModel = (ChatNoticeModel) adapter.getItem(position);
                    UserConversation userConversation = chatNoticeModel.userConversation;

                    // The official entry row has no conversation to open. Its badge is reset in
                    // three places: the model count, the shared hot count and the per-user
                    // "iconhot_currentCount" preference.
                    if (chatNoticeModel.officialEntranceInfo != null) {
                        //官方入口
                        SoulRouter.instance().buildPath("/bell/SystemNoticeActivity").start(getActivity());
                        chatNoticeModel.officialEntranceInfo.setCount(0);
                        ChatMsgHelper.getInstance().setHotCount(0);
                        //重置小红点计数
                        SharedPrefs.putInt(UserSession.getCurrentUserId() + "iconhot" + "_currentCount", 0);
                        PlatformTrackRecorder.recordEventWithPairs("clk", "ChatList_SoulOfficialAccess");
                    } else {
                        Conversation conversation = userConversation.conversation;
                        if (conversation == null) {
                            return;
                        }

                        String toUserId = conversation.getTargetId();
                        if (conversation.getType() == 0) {
                            // Chatting with your own id is refused with a toast and nothing is
                            // launched.
                            if (UserSession.getCurrentUserId().equals(toUserId)) {
                                //不能和自己聊天
                                ToastUtils.showStringResToast(R.string.c_ct_Cant_chat_with_yourself);
                            } else {
                                String tUserIdEcpt = UserSession.encryptUserId(toUserId);
                                ChatService chatService = SoulRouter.instance().service(ChatService.class);
                                if (shareInfo == null) {
                                    //正常打开聊天
                                    MatchModeUtils.enabled = true;
                                    if (chatService != null) {
                                        // Saved before launching so onActivityResult knows which
                                        // row to mark read.
                                        selectedPosition = position;
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("chatType", 1);
                                        bundle.putString("userIdEcpt", tUserIdEcpt);
                                        bundle.putInt("unread_msg_count", presenter.getBadgeCountByTag(tUserIdEcpt));
                                        bundle.putInt("position", selectedPosition);
                                        bundle.putBoolean("fromFans", true);
                                        chatService.launchForResult(FansFragment.this, bundle, 107);
                                    }
                                    // The heart view may be absent from this row layout, so null
                                    // counts as "0".
                                    View img_big_heart = view.findViewById(R.id.img_big_heart);
                                    PlatformTrackRecorder.recordEventWithPairs("clk", "ChatList_Dialog",
                                            "tUid",tUserIdEcpt,"mode", getUpdateFlag(conversation),"is_heart", (img_big_heart!=null&&img_big_heart.getVisibility() == View.VISIBLE)?"1":"0");
                                } else {
                                    //分享
                                    ShareConfirmDialog shareDialog = new ShareConfirmDialog(activity);
                                    shareDialog.setOnClickConfirmListener(()-> launchChat(chatService, toUserId, position));
                                    shareDialog.show();
                                }
                            }
                        } else {
                            ConversationGroupActivity.startGroupChatWithBean(activity, userConversation.imGroup,
                                    presenter.getUnreadCount(toUserId, 1));
                        }
                    }
                }
            }
        });
    }

    /**
     * 使用工厂方法创建实例
     */
    public static FansFragment newInstance() {
        Bundle bundle = new Bundle();
        FansFragment fragment = new FansFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebuilds the empty text and its link on every call. The resource text must contain "灵魂匹配";
     * otherwise indexOf returns -1 and setSpan throws.
     */
    @SuppressLint("CheckResult")
    private void showEmptyView(boolean show) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(
                AppHolder.getContext().getResources().getString(R.string.c_ct_msg_list_empty));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                SoulMatchTracks.trackSoulMatchLinkClick();
                SoulRouter.instance().service(PlanetMatchService.class).launchSoulMatch(
                        MatchGenderUtils.getMatchGender(false),
                        0f,
                        0f,
                        false
                );
            }
        };
        int startIndex = spannableString.toString().indexOf("灵魂匹配");
        spannableString.setSpan(clickableSpan, startIndex, startIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyView.setText(spannableString);
        // The link span only receives taps with this movement method set.
        emptyView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        emptyView.setVisibility(show ? View.VISIBLE:View.GONE);

        // The illustration is loaded only when shown. onLoadCleared leaves the last drawable in
        // place.
        if (show) {
            Glide.with(emptyView)
                    .asDrawable()
                    .load(R.drawable.img_empty_chat)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            emptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, resource, null, null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            emptyView.setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * Skipped until the root view exists. Badge count is the total minus the hot count; example:
     * total 12, hot 3 gives 9.
     */
    private void refreshUnreadCount() {
        if (rootView == null) {
            return;
        }
        int allConversationCount = presenter.getTotalBadgeCount();
        BadgeManager.getInstance().setUnreadCount(allConversationCount - ChatMsgHelper.getInstance().getHotCount());
    }

    @Override
    protected FansConversationPresenter createPresenter() {
        return new FansConversationPresenter(this);
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_fra_fans;
    }

    @Override
    protected void initData() {
        showLoading();
        // First load. dismissLoading runs in loadConversationList, after the presenter returns
        // data.
        presenter.loadFans(pageIndex,150);
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // setupAdapter must run before setAdapterWithProgress, which needs the adapter instance.
        // emptyView must be found before loadConversationList calls showEmptyView.
        recyclerView = vh.getView(R.id.rv_fans_recycler);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        setupAdapter();
        recyclerView.setAdapterWithProgress(adapter);
        emptyView = vh.getView(R.id.header_empty);
    }

    @Override
    public void updateUnreadCount() {
        refreshUnreadCount();
    }

    @Override
    public void sortConversation() {

    }

    @Override
    public void deleteConversation(ChatNoticeModel model) {
        // Refreshes the badge before the row is removed from the adapter.
        refreshUnreadCount();
        adapter.remove(model);
        try {
            UserConversation userConversation = model.userConversation;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void refreshUI() {

    }

    @Override
    public void setOfficialEntranceInfo(OfficialEntranceInfo.PositionContentDTODTO positionContentDTODTO, int type) {

    }

    @Override
    public void setEtHint(String text) {

    }

    @Override
    public void setMeetingAgainInfo(MeetingDataBean meetingBean) {

    }
    @Override
    public void loadConversationList(List<ChatNoticeModel> sessionList,
                                     List<UserConversation> messageList,
                                     boolean isLoadLocal) {
        dismissLoading();
        // Replaces the whole list, so an empty result also clears old rows before the empty view
        // is shown.
        adapter.setNewInstance(sessionList);

        if (sessionList.isEmpty()){
            showEmptyView(true);
        }else {
            showEmptyView(false);
        }
    }

    @Override
    public void setMatchStatus(int matchStatus) {

    }



    @Override
    public void showRecommendUserList(List<User> data) {

    }

    @Override
    public void showBuzzPermissionDialog(SceneResult sceneResult) {

    }

    @Override
    public void showRecommendHeader(boolean isFromCloud) {

    }

    @Override
    public void setSystemNotice(SystemNotice systemNotice, int sceneType) {

    }

    @Override
    public void showAddresslistBubble(SceneResult sceneResult) {

    }

    @Override
    public void showNoticeDialog(SceneResult sceneResult) {
    }

    @Override
    public void selectAll(boolean selected) {

    }

    @Override
    public void batchView(int mode) {

    }

    @Override
    public void sendShowMultiSelectBarEvent(int type) {

    }

    @Override
    public void dismissPopupWindow() {

    }

    @Override
    public void getGroupConfigLimitSuccess(GroupConfigLimitModel groupConfigLimitModel) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 107 with RESULT_OK clear unread. The range check skips a
        // stale position after the list has shrunk.
        if (requestCode == 107 && resultCode == Activity.RESULT_OK){
            if (selectedPosition >=0 && selectedPosition <adapter.getData().size()){
                UserConversation userConversation = adapter.getData().get(selectedPosition).userConversation;
                Conversation conversation = userConversation.conversation;

                conversation.clearUnread();
                adapter.notifyItemChanged(selectedPosition);

            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // newInstance always sets a bundle, so this exits only for instances created another way.
        if (getArguments() == null) {
            return;
        }
        shareInfo = getArguments().getParcelable("share_data");
    }

    /**
     * Clears unread both on the IM manager's conversation, created if missing, and on the copy
     * held by each row. One full refresh follows instead of per-row updates.
     */
    public void clearAllUnread(){
        if (adapter != null) {
            for (ChatNoticeModel chatNoticeModel : adapter.getData()) {
                String toUserId = String.valueOf(chatNoticeModel.userConversation.user.userId);
                Conversation conversation = IMManager.getInstance().getChatManager().getConversationByTo(toUserId);
                if(conversation == null){
                    conversation = IMManager.getInstance().getChatManager().createConversationWithSource(0, toUserId, true, "ClearUnRead");
                }
                if(conversation != null){
                    conversation.clearUnread();
                }
                chatNoticeModel.userConversation.conversation.clearUnread();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
