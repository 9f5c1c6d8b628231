/*
 * Lists users with a radio-style check box and keeps the picks in selectedMap, keyed by userIdEcpt
 * with the adapter position as value. Taps go through onItemSelected, which applies an optional
 * gender filter and maxSelectCount, then reports 0 for a pick or 1 for a removal to
 * itemClickListener. updateSelection makes the same changes from outside and redraws the affected
 * rows. A value of -1 marks a user picked before its row was found; updateCheckState replaces it
 * with the real position when that row binds. With maxSelectCount 1, a new pick replaces the old
 * one instead of being refused.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.interfaces.SelectItemClick;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.AvatarLoader;

import java.util.HashMap;
import java.util.List;

import app.util2.DisplayUtils;
import app.util2.ToastUtils;

/**
 * 用户列表
 * @Function 用户列表
 */
public class SelectFriendsIntimateAdapter extends BaseAdapter<UserBean, EasyViewHolder> {
    /**
     * 54 dp scaled by 1.2 and truncated. For example, if dpToPx returns 162, the size is (int)
     * 194.4 = 194.
     */
    private static final int avatarSize = (int) (DisplayUtils.dpToPx(54.0f) * 1.2f);

    // 最大可选人数
    private int maxSelectCount = 1;

    // 传进来的控制可选角色，默认不控制
    private int genderLimit;

    // 是否控制可选角色
    private boolean checkGender;
    // 已经选择的用户map，在onBindViewHolder时与当前UserBean对比并高亮CheckBox
    private HashMap<String, Integer> selectedMap = new HashMap<>();

    /**
     * May be null; taps still change the selection without it.
     */
    private SelectItemClick<UserBean> itemClickListener;

    public void setItemClickListener(SelectItemClick<UserBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClick {
        void itemClick(UserBean userBean);
    }

    /**
     * maxCount caps how many users can be picked at once. genderLimit is only consulted when
     * checkGender is true.
     */
    public SelectFriendsIntimateAdapter(Context context, int maxCount, int genderLimit, boolean checkGender) {
        super(context);
        this.maxSelectCount = maxCount;
        this.genderLimit = genderLimit;
        this.checkGender = checkGender;
    }

    /**
     * Replacing a -1 placeholder with this row's position lets a later deselect through
     * updateSelection notify the right row.
     */
    private void updateCheckState(@NonNull EasyViewHolder holder, UserBean userBean, int position) {
        if (selectedMap.containsKey(userBean.userIdEcpt)) {
            if (-1 == selectedMap.get(userBean.userIdEcpt)) {
                selectedMap.put(userBean.userIdEcpt, position);
            }
            holder.obtainView(R.id.check_box).setSelected(true);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
            holder.obtainView(R.id.item_all).setSelected(false);
        } else {
            holder.obtainView(R.id.item_all).setSelected(false);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);
            holder.obtainView(R.id.check_box).setSelected(false);
        }
    }

    private void bindUserInfo(EasyViewHolder holder, UserBean item) {
        if (item == null) {
            return;
        }
        holder.obtainView(R.id.avatar).setTag(R.id.tag_key_im_user_id, item.userIdEcpt);
        AvatarLoader.loadAvatar(item.defendUrl, ((RingAvatarView) holder.obtainView(R.id.avatar)), avatarSize, null);
        holder.obtainView(R.id.name).setVisibility(View.VISIBLE);
        // Alias takes priority. With an empty alias, the signature is shown even if it is empty
        // too.
        if (StringUtils.isEmpty(item.alias)) {
            ((TextView) holder.obtainView(R.id.name)).setText(item.signature);
        } else {
            ((TextView) holder.obtainView(R.id.name)).setText(item.alias);
        }
        HeadHelper.loadAvatarWithFlag(((RingAvatarView) holder.obtainView(R.id.avatar)), item.avatarName, item.avatarColor);
    }

    /**
     * Reads the first entry's position, so the map must be non-empty; both callers reach this only
     * with at least one entry.
     */
    private void clearSelection() {
        int oldSelect = selectedMap.entrySet().iterator().next().getValue();
        selectedMap.clear();
        notifyItemChanged(oldSelect);
    }

    private void onItemSelected(UserBean userBean, EasyViewHolder holder, int position, View v) {
        // A tap on a picked user removes it and resets only this holder's check box, without
        // notifying the adapter.
        if (selectedMap.get(userBean.userIdEcpt) != null) {
            selectedMap.remove(userBean.userIdEcpt);
            holder.obtainView(R.id.check_box).setSelected(false);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(userBean, position, 1);
            }
        } else {
            if (checkGender) {
                // genderLimit 1 admits only gender 0, and 2 admits only gender 1. Any other
                // genderLimit admits everyone.
                if (genderLimit == 1 && userBean.gender != 0) {
                    ToastUtils.showText("不能选择女生哦～");
                    return;
                } else if (genderLimit == 2 && userBean.gender != 1) {
                    ToastUtils.showText("不能选择男生哦～");
                    return;
                }
            }
            int selectNum = selectedMap.size();
            // With maxSelectCount 3 and three picks, a fourth tap does nothing. With
            // maxSelectCount 1 and one pick, the old row is cleared and redrawn, then the new user
            // is added.
            if (selectNum >= maxSelectCount) {
                if (maxSelectCount == 1) {
                    clearSelection();
                } else {
                    return;
                }
            }
            selectedMap.put(userBean.userIdEcpt, position);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
            holder.obtainView(R.id.check_box).setSelected(true);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(userBean, position, 0);
            }
        }
    }

    @Override
    protected void bindItemClickListener(@NonNull EasyViewHolder holder, UserBean userBean, int position) {
        // The position is captured at bind time, and the listener is replaced on each bind.
        holder.itemView.setOnClickListener(view -> onItemSelected(userBean, holder, position, view));
    }

    @Override
    public void bindView(@NonNull EasyViewHolder holder, UserBean userBean, int position, @NonNull List<Object> payloads) {
        // A bind with a payload refreshes only the check state. Plain notifyItemChanged(i), as
        // used in this class, passes no payload, so it rebinds the whole row.
        if (payloads.size() > 0) {
            updateCheckState(holder, userBean, position);
        } else {
            bindUserInfo(holder, userBean);
            updateCheckState(holder, userBean, position);
            // ivEnter is hidden only on full binds; payload binds leave it as it is.
            holder.obtainImageView(R.id.ivEnter).setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is UserBean.type from getItemViewType. Only -1 gets the alternative
        // layout; every other value uses the member layout.
        if (viewType == -1) {
            return new EasyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_select_unfriend_user_head, parent, false));
        }
        return new EasyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_select_friend_member, parent, false));
    }


    @Override
    public int getItemViewType(int position) {
        UserBean userBean = getDataList().get(position);
        return userBean.type;
    }

    /**
     * options 1 removes the user; any other value adds it. A user who is already picked is left
     * unchanged.
     */
    public void updateSelection(UserBean userBean, int options) {
        if (options == 1) {
            if (selectedMap != null && selectedMap.get(userBean.userIdEcpt) != null) {
                int oldPosition = selectedMap.get(userBean.userIdEcpt);
                selectedMap.remove(userBean.userIdEcpt);
                notifyItemChanged(oldPosition);
            }
        } else {
            if (selectedMap != null && selectedMap.get(userBean.userIdEcpt) != null) {
                return;
            }
            // Single-select replaces the old pick. For example, with A stored at 2, selecting B
            // clears A and redraws row 2, then finds B at index 5, stores 5 and redraws row 5.
            if (maxSelectCount == 1 && selectedMap.size() == 1) {
                clearSelection();
            }
            // A linear scan by userIdEcpt; only the first matching row is recorded.
            for (int i = 0; i < getItemCount(); i++) {
                if (userBean.userIdEcpt.equals(getDataList().get(i).userIdEcpt)) {
                    selectedMap.put(userBean.userIdEcpt, i);
                    notifyItemChanged(i);
                    return;
                }
            }
            // A user not found in the list is still stored, with -1, so it counts toward
            // maxSelectCount and gets its position once its row binds.
            selectedMap.put(userBean.userIdEcpt, -1);
        }
    }
}
