/*
 * Drives a contact picker for group invitations. Rows of type -1 form a header describing
 * unfriendly-invite limits, and the other rows show a user with a check mark. A tap passes through
 * a fixed series of guards, covering the header, teenagers, remaining invitations, the invite
 * limit, group membership, a cap of 15, disabled ids and group capacity. Only then does it toggle
 * the user in selectedPositions and selectedUsers and notify itemClickListener with type 1 for
 * removal or 0 for addition. Binds with payloads redraw only the check state, and pageType 2 adds
 * an icon that opens the user's home page.
 */
package cn.syvefen.android.component.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppHolder;
import app.profile.UserSession;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver;
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.GroupMemberCapacity;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.component.group.bean.UnFriendlyTabConfig;
import cn.syvefen.android.component.interfaces.SearchtemClick;
import cn.syvefen.android.component.interfaces.SelectItemClick;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.utils.AvatarLoader;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.util2.DisplayUtils;
import app.util2.ToastUtils;

public class SelectFriendsMemberAdapter extends BaseAdapter<UserBean, EasyViewHolder> {

    //选择联系人 item 点击回调
    private @Nullable
    SelectItemClick<UserBean> itemClickListener;
    //群聊 内搜索item点击回调
    private @Nullable
    SearchtemClick searchItemClickListener;
    //记录选中item的位置
    private HashMap<String, Integer> selectedPositions = new HashMap<>();
    //选中的成员信息
    private ArrayList<UserBean> selectedUsers = new ArrayList<>();
    private ArrayList<String> selectedIds = new ArrayList<>();
    //不可点击的
    private HashSet<String> disabledIds = new HashSet<>();
    /**
     * When true and a search listener is set, tapping a disabled user calls that listener instead
     * of redrawing the check box.
     */
    private boolean fromSearch;
    /**
     * 2 shows the enter icon. Both 2 and 3 skip the group-capacity check when adding a user.
     */
    private int pageType;
    /**
     * Chooses which branch reads the limit model when capacity is used up. Both branches end in
     * the same toast.
     */
    public int limitMode;
    /**
     * Supplies the two numbers formatted into the header row's text.
     */
    private UnFriendlyTabConfig unfriendlyConfig;

    // 邀请限制相关字段
    // 受邀限制模式：1时按剩余邀请次数限制
    private int inviteLimitMode;
    // 受邀限制数量
    private int inviteLimit;

    /**
     * The branches are checked in order: disabled or in-group first, then selected, then teenager
     * or invite-restricted, then plain unselected. For example, a user with userInGroupStatus 1
     * shows a disabled, checked box even though they were never added to selectedPositions.
     */
    private void updateCheckState(@NonNull EasyViewHolder holder, UserBean bean) {
        if (disabledIds.contains(bean.userIdEcpt) || bean.userInGroupStatus == 1) {
            holder.obtainView(R.id.check_box).setEnabled(false);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
            holder.obtainView(R.id.item_all).setSelected(true);
        } else if (selectedPositions.containsKey(bean.userIdEcpt)) {
            holder.obtainView(R.id.check_box).setSelected(true);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
            holder.obtainView(R.id.item_all).setSelected(false);
        } else if (bean.teenager || isInviteRestricted(bean)) {
            holder.obtainView(R.id.check_box).setEnabled(false);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.c_ch_icon_spam_tip_close);
            holder.obtainView(R.id.item_all).setSelected(true);
        } else {
            holder.obtainView(R.id.item_all).setSelected(false);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);
            holder.obtainView(R.id.check_box).setSelected(false);
        }
    }

    /**
     * A null bean leaves the row as it was. Otherwise it tags the avatar with userIdEcpt, loads
     * defendUrl at 64dp, and shows the alias, or the signature when the alias is empty.
     */
    private void bindUserInfo(EasyViewHolder holder, UserBean bean) {
        if (bean == null) {
            return;
        }
        holder.obtainView(R.id.avatar).setTag(R.id.tag_key_im_user_id, bean.userIdEcpt);
        AvatarLoader.loadAvatar(bean.defendUrl, (RingAvatarView) holder.obtainView(R.id.avatar), (int) DisplayUtils.dpToPx(64), null);
        holder.obtainView(R.id.name).setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(bean.alias)) {
            ((TextView) holder.obtainView(R.id.name)).setText(bean.signature);
        } else {
            ((TextView) holder.obtainView(R.id.name)).setText(bean.alias);
        }
        HeadHelper.loadAvatarWithFlag((RingAvatarView) holder.obtainView(R.id.avatar), bean.avatarName, bean.avatarColor);
    }

    /**
     * A value of 0 or less means the group has no room left, and onItemClicked then refuses to add
     * anyone.
     */
    private int getMaxMemberCount() {
        return GroupMemberCapacity.Companion.getCapacity();
    }

    /**
     * For example, with inviteLimitMode 1 and residualInvitationCount 0 the user is restricted.
     * With any other mode, nobody is restricted here.
     */
    private boolean isInviteRestricted(UserBean bean) {
        return inviteLimitMode == 1 && bean.residualInvitationCount <= 0;
    }

    private boolean isSelectLimitReached() {
        // For example, with inviteLimit 3 and 3 selected this is true. It is applied only to users
        // not yet selected, so at the limit a selected user can still be deselected.
        return inviteLimitMode == 1 && selectedPositions.size() >= inviteLimit;
    }

    /**
     * Guard order matters. A teenager or invite-restricted user gets their toast before the
     * selection limits are checked, and a header row returns before anything else.
     */
    private void onItemClicked(UserBean bean, @NonNull EasyViewHolder holder, int position, View view) {
        // Type -1 is the header row, which is not selectable.
        if (bean.type == -1) {
            return;
        }
        if (bean.teenager) {
            ToastUtils.showStringResToast(R.string.c_ct_group_teenager_toast);
            return;
        }
        if (isInviteRestricted(bean)) {
            ToastUtils.showStringResToast(R.string.c_ct_unfriendly_can_not_invite_tip);
            return;
        }
        if (isSelectLimitReached() && !selectedPositions.containsKey(bean.userIdEcpt)) {
            ToastUtils.showStringResToast(R.string.c_ct_unfriendly_can_not_invite_tip2);
            return;
        }
        // Members already in the group are ignored without a toast.
        if (bean.userInGroupStatus == 1) {
            return;
        }

        // Fixed cap of 15 selections. It applies only to users not yet selected, so at 15 a
        // tap on a selected user still deselects it.
        if (selectedPositions.size() == 15 && !selectedPositions.containsKey(bean.userIdEcpt)) {
            ToastPresenter.showString(context.getResources().getString(R.string.c_ct_max_select_member));
            return;
        }
        // Disabled users are never added to the selection. Outside search, the disabled checked
        // look is redrawn instead.
        if (disabledIds.contains(bean.userIdEcpt)) {
            if (fromSearch && null != searchItemClickListener) {
                searchItemClickListener.onItemClick();
            } else {
                holder.obtainView(R.id.check_box).setEnabled(false);
                holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
            }
            return;
        }
        // Values are boxed positions stored by put below, so a non-null get is the same test as
        // containsKey.
        if (selectedPositions.get(bean.userIdEcpt) != null) {
            selectedPositions.remove(bean.userIdEcpt);
            // Removes the first element that equals bean. The deselect callback reports the
            // adapter position with type 1.
            selectedUsers.remove(bean);
            holder.obtainView(R.id.check_box).setSelected(false);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean, position, 1);
            }
        } else {
            // Only additions are checked against group capacity, and pageTypes 2 and 3 are exempt.
            // When the global driver or its limit model is absent, the tap returns without a
            // toast.
            if (pageType != 2 && pageType != 3 && getMaxMemberCount() <= 0) {
                GroupChatDriver groupChatDriver;
                if (GroupChatGlobalDriver.Companion.getInstance() != null &&
                        GroupChatGlobalDriver.Companion.getInstance().get(GroupConfigLimitModel.class) != null) {
                    if (limitMode == 0) {
                        GroupConfigLimitModel limitModel = GroupChatGlobalDriver.Companion.getInstance().get(GroupConfigLimitModel.class);
                        int limitSize = limitModel.getLimitSize();

                        ToastPresenter.showString(AppHolder.getContext().getResources().getString(R.string.c_ct_group_max_over));
                    } else {
                        GroupConfigLimitModel limitModel = GroupChatGlobalDriver.Companion.getInstance().get(GroupConfigLimitModel.class);
                        if (limitModel != null) {
                            groupChatDriver = GroupChatDriver.Companion.getInstance();
                            int curAcquiredRightLevel = groupChatDriver.get(ImGroupBean.class).curAcquiredRightLevel;
                            int limitSize = limitModel.getLimitSize(curAcquiredRightLevel);
                        }
                        ToastPresenter.showString(AppHolder.getContext().getResources().getString(R.string.c_ct_group_max_over));
                    }
                }
                // Whatever the branch, an addition is refused once capacity is exhausted.
                return;
            }
            // Records the adapter position at bind time, keyed by userIdEcpt.
            selectedPositions.put(bean.userIdEcpt, position);
            selectedUsers.add(bean);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
            holder.obtainView(R.id.check_box).setSelected(true);
            if (itemClickListener != null) {
                // Reports the index of the new selection rather than the adapter position. For
                // example, with 2 users already selected, the new one is reported as 2.
                itemClickListener.onItemClick(bean, selectedPositions.size() - 1, 0);
            }
        }
    }

    /**
     * Tapping one's own row does nothing. The current user id is compared with the decrypted
     * userIdEcpt.
     */
    private static void openUserHome(UserBean bean, View view) {
        if (!UserSession.getCurrentUserId().equals(UserSession.decryptUserId(bean.userIdEcpt))) {
            SoulRouter.instance().build("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", bean.userIdEcpt).withString("KEY_SOURCE", "GroupChat").navigate();
        }
    }

    @Override
    protected void bindItemClickListener(@NonNull EasyViewHolder holder, UserBean bean, int position) {
        holder.itemView.setOnClickListener(v -> onItemClicked(bean, holder, position, v));
    }

    @Override
    public void bindView(@NonNull EasyViewHolder holder, UserBean data, int position, @NonNull List<Object> payloads) {
        // The header row only formats the unfriendly limits into its text, and it is left
        // unchanged when no config is set.
        if (data.type == -1) {
            if (unfriendlyConfig != null) {
                ((TextView) holder.obtainView(R.id.tv_head)).setText(String.format(AppHolder.getContext().getResources().getString(R.string.c_ct_unfriendly_tip),
                        unfriendlyConfig.getInvitationNoticeLimit(), unfriendlyConfig.getInvitedLimit()));
            }
            return;
        }
        // A bind with payloads redraws only the check state and skips the avatar and name loading.
        if (payloads.size() > 0) {
            updateCheckState(holder, data);
            return;
        }
        bindUserInfo(holder, data);
        updateCheckState(holder, data);
        if (pageType == 2) {
            holder.obtainImageView(R.id.ivEnter).setVisibility(View.VISIBLE);
            holder.obtainImageView(R.id.ivEnter).setOnClickListener(v -> openUserHome(data, v));
        } else {
            holder.obtainImageView(R.id.ivEnter).setVisibility(View.GONE);
        }
    }



    @Override
    public int getItemViewType(int position) {
        // The view type is the bean's type, so -1 selects the header layout in onCreateViewHolder.
        return getDataList().get(position).type;
    }

    /**
     * Returns the live map rather than a copy, so changes made by a caller affect the adapter's
     * selection checks.
     */
    public HashMap<String, Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new EasyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_select_unfriend_user_head, parent, false));
        } else {
            return new EasyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_select_friend_member, parent, false));
        }
    }

    protected SelectFriendsMemberAdapter() {
        super(null);
    }
}
