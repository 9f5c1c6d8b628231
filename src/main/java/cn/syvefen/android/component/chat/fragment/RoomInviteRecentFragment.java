/*
 * Builds a list of recent conversations, both people and groups, and gives each row a button to
 * invite it into a voice room. The rows come from the visible conversations of the message list's
 * presenter, minus any id passed in through "current_list". Tapping a row's button records its id
 * in excludedIds, disables the button and sends a room share: a user gets a share message once an
 * app-version request succeeds, and a group gets a message through GroupMsgSender. The bind
 * methods, the click handler and the event-bus subscriber all read or write excludedIds, and rows
 * are refreshed in place with payload 1, which only switches the button. initViewsAndEvents sets
 * up the room values, the id sets, the adapter and the list data.
 */
package cn.syvefen.android.component.chat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.UserExtInfoBean;
import cn.syvefen.android.component.chat.event.RoomInviteEvent;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.component.chat.helper.RecommendMomentHelper;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.platform.view.RingIntimacyView;
import cn.syvefen.android.user.api.bean.ComeFrom;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.cynevel.android.component.annotation.Router;

import com.bumptech.glide.Glide;
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.chat.list.ConversationListPresenter;
import app.eventbus.EventBusHelper;
import app.profile.UserSession;
import app.user.UserRequests;

import org.greenrobot.eventbus.Subscribe;

import app.util2.ToastUtils;

@Router(path = "/fragment/roomInvite")
@RegisterEventBus
public class RoomInviteRecentFragment extends BaseInviteSelectFragment {
    /**
     * Taken from the message fragment's current presenter. It stays null when no message fragment
     * exists, and bindUserItem then hides the online dot for every user.
     */
    private ConversationListPresenter msgPresenter;
    /**
     * Starts as an empty string, but a bundle without "room_ucode" sets it to null. It is sent as
     * "ucode" in both the user and the group invite.
     */
    private String ucode = "";

    /**
     * Each row holds either a user or an imGroup. A row with neither is left unbound by bindView.
     */
    private BaseViewHolderAdapter<UserConversation> inviteAdapter;

    /**
     * Read from "room_owner_id" and sent as "ownerId" in both invite paths.
     */
    private String ownerId; // 房主ID

    /**
     * The fragment has no presenter of its own. Its rows come from the message fragment's
     * presenter instead.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // 最近聊天无需初始化
    }

    /**
     * Linear scan by encrypted user id that returns the first matching index, or -1. Group rows
     * are skipped because their user is null. For example, with rows [group 42, user X], looking
     * up X returns 1.
     */
    private int findUserPosition(String userIdEcpt) {
        for (int i = 0; i < inviteAdapter.getDataList().size(); i++) {
            UserConversation uc = inviteAdapter.getDataList().get(i);
            if (uc.user != null && userIdEcpt.equals(uc.user.userIdEcpt)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares ids as strings, so a numeric groupId of 42 matches "42". groupId must not be null,
     * because equals is called on it.
     */
    private int findGroupPosition(String groupId) {
        for (int i = 0; i < inviteAdapter.getDataList().size(); i++) {
            UserConversation uc = inviteAdapter.getDataList().get(i);
            if (uc.imGroup != null && groupId.equals(String.valueOf(uc.imGroup.groupId))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The encrypted id is decrypted before the lookup, so ids in current_list are compared in
     * decrypted form. A null selectedIds filters nothing out.
     */
    private boolean isUserInCurrentList(String userIdEcpt) {
        if (selectedIds == null) return false;
        String userId = UserSession.decryptUserId(userIdEcpt);
        return selectedIds.contains(userId);
    }

    /**
     * Group ids are compared exactly as given, with no decryption.
     */
    private boolean isGroupInCurrentList(String groupId) {
        if (selectedIds == null) return false;
        return selectedIds.contains(groupId);
    }

    /**
     * excludedIds holds group ids as strings alongside encrypted user ids. An empty id is ignored.
     */
    private void markGroupInvited(String groupId) {
        if (TextUtils.isEmpty(groupId)) return;
        excludedIds.add(groupId);
        if (inviteAdapter != null) {
            int pos = findGroupPosition(groupId);
            if (pos != -1) {
                // A non-empty payload makes bindView switch only the button to the invited state,
                // so the name and avatar are not reloaded.
                inviteAdapter.notifyItemChanged(pos, 1);
            }
        }
    }

    /**
     * Group rows use a square avatar and never show the intimacy view or the tag.
     */
    private void bindGroupItem(ImGroupBean imGroup, EasyViewHolder holder) {
        TextView btnInvite = holder.obtainView(R.id.btn_invite);
        RingIntimacyView intimacyView = holder.obtainView(R.id.intimacy);
        RingAvatarView avatar = holder.obtainView(R.id.avatar);
        avatar.setIsCircle(false);
        intimacyView.setVisibility(View.GONE);

        // The name falls back through remark, preGroupName, groupName and then defaultGroupName.
        // For example, with an empty remark, an empty preGroupName and groupName "Hikers", the row
        // shows "Hikers".
        if (!StringUtils.isEmpty(imGroup.groupRemark)) {
            holder.setText(R.id.friend_name, imGroup.groupRemark);
        } else if (!TextUtils.isEmpty(imGroup.preGroupName)) {
            holder.setText(R.id.friend_name, imGroup.preGroupName);
        } else {
            holder.setText(R.id.friend_name, TextUtils.isEmpty(imGroup.groupName) ? imGroup.defaultGroupName : imGroup.groupName);
        }

        avatar.setShowOnlineStatus(false);
        // Reset because holders are recycled and may still carry a user's avatar state.
        avatar.reset();
        holder.setVisibility(R.id.tv_attributeTags, View.GONE);

        // Any string containing "http" is loaded through Glide, with the default message avatar as
        // placeholder and error image. Any other value goes to HeadHelper as an avatar name with
        // no color.
        if (imGroup.groupAvatarUrl != null && (imGroup.groupAvatarUrl.contains("http") || imGroup.groupAvatarUrl.contains("https"))) {
            Glide.with(avatar).load(imGroup.groupAvatarUrl).placeholder(R.drawable.c_ct_default_msg_avatar).error(R.drawable.c_ct_default_msg_avatar).into(avatar);
        } else {
            HeadHelper.loadAvatarWithFlag(avatar, imGroup.groupAvatarUrl, "");
        }

        // The button state is rebuilt from excludedIds on every full bind, so a recycled row still
        // shows an invite made earlier.
        if (excludedIds.contains(String.valueOf(imGroup.groupId))) {
            btnInvite.setText(R.string.c_ct_invited_open_mic_finish);
            btnInvite.setEnabled(false);
        } else {
            btnInvite.setText(R.string.invite_only);
            btnInvite.setEnabled(true);
        }
    }

    private void bindUserItem(ImUserBean user, EasyViewHolder holder) {
        TextView btnInvite = holder.obtainView(R.id.btn_invite);
        RingIntimacyView intimacyView = holder.obtainView(R.id.intimacy);
        RingAvatarView avatar = holder.obtainView(R.id.avatar);
        avatar.reset();

        intimacyView.setVisibility(View.GONE);

        // Shows the alias when it is set and the signature otherwise.
        if (!TextUtils.isEmpty(user.alias)) {
            holder.setText(R.id.friend_name, user.alias);
        } else {
            holder.setText(R.id.friend_name, user.signature);
        }

        // The online dot is shown only when the presenter, its helper and the ext-info map all
        // exist and the entry has authorOnline set. Every other case hides it, so a recycled row
        // never keeps a stale dot.
        if (msgPresenter != null && msgPresenter.helper != null) {
            if (msgPresenter.helper.userExtInfoMap != null) {
                UserExtInfoBean bean = msgPresenter.helper.userExtInfoMap.get(user.userIdEcpt);
                if (bean != null && bean.authorOnline) {
                    avatar.setShowOnlineStatus(true);
                } else {
                    avatar.setShowOnlineStatus(false);
                }
            } else {
                avatar.setShowOnlineStatus(false);
            }
        } else {
            avatar.setShowOnlineStatus(false);
        }

        int id = R.id.tv_attributeTags;
        TextView tv_attributeTags = holder.obtainView(id);

        // The tag is hidden when comeFrom is empty. Mutual follow overrides both the style and the
        // text whatever comeFrom says. Otherwise the text follows the ComeFrom name, with the
        // planet string as the fallback.
        if (TextUtils.isEmpty(user.comeFrom)) {
            holder.setVisibility(id, View.GONE);
        } else {
            holder.setVisibility(id, View.VISIBLE);
            tv_attributeTags.setBackgroundResource(R.drawable.bg_f7_corner_6);
            tv_attributeTags.setTextColor(getResources().getColor(R.color.color_s_06));
            if (user.mutualFollow) {
                tv_attributeTags.setBackgroundResource(R.drawable.c_ct_ease_chat_msg_friend_bg);
                tv_attributeTags.setTextColor(getResources().getColor(R.color.color_s_17));
                holder.setText(id, getContext().getResources().getString(R.string.c_ct_friend_str));
            } else if (user.comeFrom.equals(ComeFrom.MATCHING.name())) {
                holder.setText(id, getContext().getResources().getString(R.string.c_ct_match_str));
            } else if (user.comeFrom.equals(ComeFrom.LOVEBELL.name())) {
                holder.setText(id, getContext().getResources().getString(R.string.avatar_love_bell));
            } else if (user.comeFrom.equals(ComeFrom.NAWA_POP.name())) {
                holder.setText(id, "NAWA POP");
            } else {
                holder.setText(id, getContext().getResources().getString(R.string.c_ct_planet_str));
            }
        }

        HeadHelper.loadAvatarWithFlag(avatar, user.avatarName, user.avatarColor);

        // Keyed by the encrypted id, the same key that the click handler and handleInviteEvent
        // add.
        if (excludedIds.contains(user.userIdEcpt)) {
            btnInvite.setText(R.string.c_ct_invited_open_mic_finish);
            btnInvite.setEnabled(false);
        } else {
            btnInvite.setText(R.string.invite_only);
            btnInvite.setEnabled(true);
        }
    }

    /**
     * Only type 2 events change the list. The click handler posts type 1, and that row has already
     * been updated directly. An event that arrives before the adapter exists still records the id,
     * so a later bind shows the row as invited.
     */
    @Subscribe
    public void handleInviteEvent(RoomInviteEvent event) {
        if (event == null || TextUtils.isEmpty(event.userIdEcpt)) return;

        if (event.type == 2) {
            excludedIds.add(event.userIdEcpt);
            if (inviteAdapter != null) {
                int pos = findUserPosition(event.userIdEcpt);
                if (pos != -1) {
                    inviteAdapter.notifyItemChanged(pos, 1);
                }
            }
        }
    }

    @Override
    protected void initViewsAndEvents(View root) {
        super.initViewsAndEvents(root);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The inherited fields carry room values: title holds the room id, subtitle the name,
            // hint the url and tag the atmosphere. The invite messages read these fields back.
            title = bundle.getString("room_id");
            subtitle = bundle.getString("room_name");
            hint = bundle.getString("room_url");
            tag = bundle.getString("room_atoms");
            ucode = bundle.getString("room_ucode");
            ownerId = bundle.getString("room_owner_id");
            java.util.ArrayList<String> currentList = bundle.getStringArrayList("current_list");
            if (currentList != null) {
                // selectedIds is replaced only when "current_list" is present. Otherwise it keeps
                // its existing value.
                selectedIds = new HashSet<>(currentList);
            }
        }

        // The invited set starts empty each time the views are built.
        excludedIds = new HashSet<>();

        inviteAdapter = new BaseViewHolderAdapter<UserConversation>(getActivity(), R.layout.c_ct_item_room_invite_member, null) {
            @Override
            public void bindItemClickListener(@NonNull EasyViewHolder holder, UserConversation item, int position) {
                View btnInvite = holder.obtainView(R.id.btn_invite);
                btnInvite.setOnClickListener(view -> {
                    // Disabling the button at once, before any request, stops further taps on it
                    // from sending again.
                    view.setEnabled(false);
                    ((TextView) view).setText(R.string.c_ct_invited_open_mic_finish);

                    if (item.user != null) {
                        excludedIds.add(item.user.userIdEcpt);

                        // Tells subscribers that this user was invited, with type 1.
                        EventBusHelper.post(new RoomInviteEvent(item.user.userIdEcpt, 1));

                        // The toast, the tracking call and the share message all run only in
                        // onNext. The returned version is not read.
                        UserRequests.getTargetAppVersion2(item.user.userIdEcpt, new SimpleHttpCallback<UserAppVersion>() {
                            @Override
                            public void onNext(UserAppVersion userAppVersion) {
                                ToastUtils.showStringResToast(R.string.c_ct_room_invite_toast);
                                RoomChatEventUtilsV2.trackInviteUserButtonClick("2");
                                // 发送分享消息
                                java.util.Map<String, Object> extension = new java.util.HashMap<>();
                                // Both roomName and title carry the room name, and roomBg carries
                                // the url read from "room_url".
                                extension.put("roomId", title);
                                extension.put("roomName", subtitle);
                                extension.put("title", subtitle);
                                extension.put("roomAtmosphere", tag);
                                extension.put("ucode", ucode);
                                extension.put("roomBg", hint);
                                extension.put("shareSource", 1);
                                extension.put("ownerId", ownerId);
                                // The numeric userId is turned into the recipient string by
                                // concatenating it with an empty string.
                                RecommendMomentHelper.sendShareMessage("" + item.user.userId, extension);
                            }
                        });
                    } else if (item.imGroup != null) {
                        // markGroupInvited also notifies the row with payload 1. This repeats the
                        // button change already made above.
                        markGroupInvited(String.valueOf(item.imGroup.groupId));
                        String groupIdStr = String.valueOf(item.imGroup.groupId);
                        GroupMsgSender.sendWelneLorMessage(1, groupIdStr, title, subtitle, hint, tag, ucode, ownerId);
                    }
                });
            }

            @Override
            public void bindView(@NonNull EasyViewHolder holder, UserConversation item, int position, @NonNull List<Object> payloads) {
                // Skips binding while the fragment is detached from its activity.
                if (getActivity() == null) return;

                // An empty payload means a full bind. The only payload used is 1, which comes from
                // notifyItemChanged.
                if (payloads.size() == 0) {
                    if (item.user != null) {
                        bindUserItem(item.user, holder);
                    } else if (item.imGroup != null) {
                        bindGroupItem(item.imGroup, holder);
                    }
                } else {
                    TextView btnInvite = holder.obtainView(R.id.btn_invite);
                    btnInvite.setText(R.string.c_ct_invited_open_mic_finish);
                    btnInvite.setEnabled(false);
                }
            }
        };

        recyclerView.setAdapter(inviteAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Without a message fragment, the adapter keeps no data and the refresh indicator is not
        // stopped.
        MsgFragment msgFragment = ChatMsgHelper.getInstance().getFragment();
        if (msgFragment != null) {
            msgPresenter = msgFragment.currentPresenter();
            List<UserConversation> conversations = msgPresenter.getVisibleConversations();
            List<UserConversation> filtered = new ArrayList<>();
            for (UserConversation uc : conversations) {
                // Skips rows whose ids are in current_list. For example, if user X's decrypted id
                // is in selectedIds, X's conversation is left out while the other rows stay.
                if (uc.user != null && isUserInCurrentList(uc.user.userIdEcpt)) continue;
                if (uc.imGroup != null && isGroupInCurrentList(String.valueOf(uc.imGroup.groupId))) continue;
                filtered.add(uc);
            }
            inviteAdapter.updateDataSet(filtered);
            recyclerView.setRefreshing(false);
        }
    }
}
