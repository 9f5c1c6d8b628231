/*
 * Adapter that shows group members as a grid of avatar cells, plus special add and remove cells
 * that carry no name. Each bound item gets a fixed 64dp-wide cell; outer margins are set only on
 * the first and last cell of each row. The label shows a group nickname, signature or alias; VIP
 * members get gold text and a trailing badge. Holders are recycled, so every branch resets the
 * avatar and rewrites name visibility, text, colour and drawables.
 */
package cn.syvefen.android.component.group.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.profile.UserSession;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver;
import cn.syvefen.android.component.cg.groupChat.ext.AvatarBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.db.GroupChatDbManager;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.utils.AvatarLoader;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.utils.ext.StringExtKt;

import java.util.List;


import app.util2.DisplayUtils;

import density.DensityUtils;

public class SettingUserHeadAdapter extends BaseAdapter<ImGroupUserRelationBean,SettingUserHeadAdapter.ItemHolder> {

    private int itemSpacing;

    public SettingUserHeadAdapter(Context mContext) {
        super(mContext);
        // Spacing splits the width left after five 64dp cells into six equal gaps; for example,
        // 1080px wide at 3x density gives (1080 - 5 * 192) / 6 = 20px.
        itemSpacing = (DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(64) * 5) / 6;
    }

    @Override
    public void bindView(@NonNull ItemHolder viewHolder, ImGroupUserRelationBean strTypeBean, int position, @NonNull List<Object> payloads) {
        if (strTypeBean == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(64), ViewGroup.LayoutParams.WRAP_CONTENT);

        // The row length comes from the driver's column offset plus two when a driver instance
        // exists, so the margin pattern follows that count rather than the five used for
        // itemSpacing.
        int itemPerRow = 5; // Default value if GroupChatDriver instance is null
        if (GroupChatDriver.getInstance() != null) {
            itemPerRow = GroupChatDriver.getInstance().getColumnOffset() + 2; // Calculate itemPerRow based on GroupChatDriver instance
        }
        // With 5 per row, positions 0 and 5 take only a left margin, 4 and 9 only a right margin,
        // and the rest none; this pads just the row edges.
        if (position % itemPerRow == 0){
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = itemSpacing;
        }else if ((position + 1) % itemPerRow == 0){
            layoutParams.rightMargin = itemSpacing;
            layoutParams.leftMargin = 0;
        }else {
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = 0;
        }
        viewHolder.itemLayout.setLayoutParams(layoutParams);
        viewHolder.nameView.setVisibility(View.GONE);
        // Sentinel groupId values mark action cells: -2 shows the plus icon and -1 the minus icon,
        // both with the name hidden.
        if (strTypeBean.groupId == -2) {
            // reset() runs first because a recycled holder may still carry a member's avatar and
            // pendant.
            viewHolder.avatar.reset();
            viewHolder.avatar.setShowOctagonPendantBitmap(false);
            viewHolder.avatar.setImageResource(R.drawable.c_ct_im_group_setting_plus);
            AvatarLoader.loadAvatar(null,viewHolder.avatar, (int) DisplayUtils.dpToPx(64f),null);
        } else if (strTypeBean.groupId == -1) {
            viewHolder.avatar.reset();
            viewHolder.avatar.setShowOctagonPendantBitmap(false);
            viewHolder.avatar.setImageResource(R.drawable.c_ct_im_group_setting_reduce);
            AvatarLoader.loadAvatar(null,viewHolder.avatar, (int)DisplayUtils.dpToPx(64f),null);
        } else {
            // Only real member cells make the name visible again, undoing the GONE set above for
            // recycled action cells.
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.avatar.reset();
            ImUserBean imUserBean = strTypeBean.imUserBean;
            if (imUserBean != null) {
                HeadHelper.loadAvatarWithFlag(viewHolder.avatar, imUserBean.avatarName, imUserBean.avatarColor);
                AvatarLoader.loadAvatar(strTypeBean.imUserBean.commodityUrl, viewHolder.avatar, (int)DisplayUtils.dpToPx(64f),null);
                // The current user always sees their own group nickname or signature, never an
                // alias; other members show their alias when one is set.
                if (String.valueOf(strTypeBean.userId).equals(UserSession.getCurrentUserId())) {
                    bindNickname(viewHolder, strTypeBean);
                } else if (!TextUtils.isEmpty(strTypeBean.imUserBean.alias)) {
                    viewHolder.nameView.setText(strTypeBean.imUserBean.alias);
                } else {
                    bindNickname(viewHolder, strTypeBean);
                }

            } else {
                // Without user data the name stays visible but blank.
                viewHolder.nameView.setText("");
            }

        }

    }

    /**
     * Reached only after imUserBean was checked non-null, so reading its signature here is
     * covered. Uses the newest cached user info from the group chat database to decide between VIP
     * and normal styling.
     */
    private void bindNickname(ItemHolder viewHolder, ImGroupUserRelationBean strTypeBean) {
        AvatarBean userInfo = GroupChatDbManager.getNewestUserInfo(strTypeBean.userId + "");
        if (userInfo != null) {
            // Only the exact string "1" counts as VIP; a VIP signature is truncated to 3 instead
            // of 4, leaving room for the badge.
            if ("1".equals(userInfo.getVipShow())) {
                // 处理VIP用户展示逻辑
                viewHolder.nameView.setMaxEms(5);
                if (TextUtils.isEmpty(strTypeBean.groupNickName)) {
                    viewHolder.nameView.setText(StringExtKt.truncate(strTypeBean.imUserBean.signature,3));
                } else {
                    viewHolder.nameView.setText(StringExtKt.truncate(strTypeBean.groupNickName, 4));
                }
                viewHolder.nameView.setTextColor(Color.parseColor("#ECAD2A")); // 设置VIP用户的文字颜色为金色
                // 在文本右边添加VIP标志
                Drawable vipDrawable = ContextCompat.getDrawable(viewHolder.nameView.getContext(), R.drawable.lib_vp_icon_vip);
                // setCompoundDrawables draws nothing visible unless bounds are set, so the badge
                // is sized to 20dp here.
                vipDrawable.setBounds(0, 0, DensityUtils.INSTANCE.dpToPx(20F), DensityUtils.INSTANCE.dpToPx(20F)); // 设置VIP图标的大小
                viewHolder.nameView.setCompoundDrawables(null, null, vipDrawable, null);
            } else {
                // 处理普通用户展示逻辑
                if (TextUtils.isEmpty(strTypeBean.groupNickName)) {
                    viewHolder.nameView.setText(StringExtKt.truncate(strTypeBean.imUserBean.signature,4));
                } else {
                    viewHolder.nameView.setText(StringExtKt.truncate(strTypeBean.groupNickName, 4));
                }
                viewHolder.nameView.setTextColor(viewHolder.nameView.getContext().getResources().getColor(R.color.color_s_15)); // 设置普通用户的文字颜色
                // Clearing drawables stops a VIP badge from a recycled holder appearing on a
                // normal member.
                viewHolder.nameView.setCompoundDrawables(null, null, null, null); // 清除可能存在的其他Drawable
            }
        } else {
            // 如果 userInfo 为 null，默认展示逻辑
            if (TextUtils.isEmpty(strTypeBean.groupNickName)) {
                // Without cached info the text is shown untruncated.
                viewHolder.nameView.setText(strTypeBean.imUserBean.signature);
            } else {
                viewHolder.nameView.setText(strTypeBean.groupNickName);
            }
            viewHolder.nameView.setTextColor(viewHolder.nameView.getContext().getResources().getColor(R.color.color_s_15));
            viewHolder.nameView.setCompoundDrawables(null, null, null, null);
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_conversationgroup_setting_user,parent,false));
    }

    /**
     * Looks up the avatar, name and container views once per holder so binding reuses them.
     */
    static class ItemHolder extends EasyViewHolder {

        RingAvatarView avatar;

        TextView nameView;

        FrameLayout itemLayout;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            avatar =itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.tvName);
            itemLayout = itemView.findViewById(R.id.fl_item);
        }
    }
}
