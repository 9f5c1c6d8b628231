/*
 * Backs a friend-picker list in which each row shows a conversation partner's avatar, online dot
 * and name next to a radio-style check box, and a click toggles that user in or out of the
 * selection. The selection lives in selectedPositions, keyed by userIdEcpt, so it survives row
 * recycling, and every bind reads that map to draw the check box. Clicks go through
 * onItemSelected, which applies the optional gender rule and the maximum count, then reports the
 * user as a UserBean to the SelectItemClick listener. updateSelected lets callers add or remove a
 * selection by user id, even before that user's row has been found.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.interfaces.SelectItemClick;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.util.HashMap;
import java.util.List;

import app.profile.UserSession;

import app.util2.ToastUtils;

@SuppressWarnings("ALL")
public class SelectFriendsUserConversationAdapter extends BaseAdapter<UserConversation, EasyViewHolder> {

    /**
     * Receives each selection change. When it is null, clicks still change the check box but no
     * one is told.
     */
    private SelectItemClick<UserBean> itemClickListener;
    /**
     * Cap on selected users. With 1, a new pick replaces the old one; with a larger value, a click
     * past the cap is ignored.
     */
    private int maxSelectCount = 1;
    /**
     * Read only when limitGender is true. The values 1 and 2 select which pair of gender checks in
     * onItemSelected blocks a pick.
     */
    private int genderLimitMode;
    private boolean limitGender;

    public SelectFriendsUserConversationAdapter(Context context, int maxSelectCount, int genderLimitMode, boolean limitGender) {
        super(context);
        this.maxSelectCount = maxSelectCount;
        this.genderLimitMode = genderLimitMode;
        this.limitGender = limitGender;
    }

    @Override
    protected void bindItemClickListener(@NonNull EasyViewHolder easyViewHolder, UserConversation userConversation, int i) {
        // The lambda captures i from this bind and passes it on as the row's stored position.
        easyViewHolder.itemView.setOnClickListener(v -> onItemSelected(userConversation, easyViewHolder, i, v));
    }

    @Override
    public void bindView(@NonNull EasyViewHolder easyViewHolder, UserConversation userConversation, int i, @NonNull List<Object> list) {
        // A non-empty list asks for a partial refresh, so only the check box is redrawn and the
        // avatar and name stay as already bound.
        if (list.size() > 0) {
            updateCheckState(easyViewHolder, userConversation, i);
            return;
        }

        bindUser(easyViewHolder, userConversation.user);
        updateCheckState(easyViewHolder, userConversation, i);
    }

    private void updateCheckState(@NonNull EasyViewHolder easyViewHolder, UserConversation userConversation, int i) {
        // A user counts as selected when their id is a key in selectedPositions. Rows with a null
        // user are always drawn unchecked.
        if (userConversation.user != null && selectedPositions.containsKey(userConversation.user.userIdEcpt)) {
            // -1 表示已选中但尚未找到所在位置
            if (-1 == selectedPositions.get(userConversation.user.userIdEcpt)) {
                // Fills in the position now that the row is bound, so a later removal can notify
                // this row. For example, an id stored as -1 and bound at i = 4 becomes 4.
                selectedPositions.put(userConversation.user.userIdEcpt, i);
            }
            easyViewHolder.obtainView(R.id.check_box).setSelected(true);
            easyViewHolder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
            easyViewHolder.obtainView(R.id.item_all).setSelected(false);
        } else {
            easyViewHolder.obtainView(R.id.item_all).setSelected(false);
            easyViewHolder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);
            easyViewHolder.obtainView(R.id.check_box).setSelected(false);
        }
    }

    /**
     * Maps userIdEcpt to the adapter position of that user's row, or to -1 while the row is
     * unknown. Its size is the selection count checked against maxSelectCount.
     */
    private HashMap<String, Integer> selectedPositions = new HashMap<>();

    private void bindUser(EasyViewHolder easyViewHolder, ImUserBean imUserBean) {
        if (imUserBean == null) {
            return;
        }
        bindUserInfo(imUserBean, easyViewHolder);

    }

    private void bindUserInfo(ImUserBean imUserBean, EasyViewHolder easyViewHolder) {
        RingAvatarView avatarView = easyViewHolder.obtainView(R.id.avatar);
        // Online status comes from ChatService, looked up through the router. Without the service,
        // the avatar shows offline.
        ChatService chatService = SoulRouter.instance().service(ChatService.class);
        if (chatService != null) {
            avatarView.setShowOnlineStatus(chatService.isChatAuthorOnline(imUserBean.userIdEcpt));
        } else {
            avatarView.setShowOnlineStatus(false);
        }
        HeadHelper.loadAvatarWithFlag(avatarView, imUserBean.avatarName, imUserBean.avatarColor);

        // Shows the alias when it is set and falls back to signature when alias is null or empty.
        if (!TextUtils.isEmpty(imUserBean.alias)) {
            easyViewHolder.setText(R.id.name, imUserBean.alias);
        } else {
            easyViewHolder.setText(R.id.name, imUserBean.signature);
        }
    }


    /**
     * With a MALE current user, genderelation 0 and 1 are returned unchanged; with a FEMALE user
     * they are swapped, so genderelation 1 gives 0. The result is -1 when there is no current
     * user, the gender is neither of these, or genderelation is any other value.
     */
    private int mapGender(int genderelation) {
        Gender gender = UserSession.getCurrentUser() == null ? null : UserSession.getCurrentUser().gender;
        if (gender != null) {
            if (genderelation == 0) {
                if (gender == Gender.MALE) {
                    return 0;
                } else if (gender == Gender.FEMALE) {
                    return 1;
                }
            } else if (genderelation == 1) {
                if (gender == Gender.MALE) {
                    return 1;
                } else if (gender == Gender.FEMALE) {
                    return 0;
                }
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new EasyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_select_friend_member, viewGroup, false));
    }

    // 选中时更新布局
    private void onItemSelected(UserConversation userConversation, EasyViewHolder holder, int position, View v) {
        if (userConversation.user == null) {
            return;
        }
        // A present key means the click deselects: the entry is dropped, the box is cleared at
        // once, and the listener gets flag 1.
        if (selectedPositions.get(userConversation.user.userIdEcpt) != null) {
            selectedPositions.remove(userConversation.user.userIdEcpt);
            holder.obtainView(R.id.check_box).setSelected(false);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(toUserBean(userConversation.user), position, 1);
            }
        } else {
            // A blocked pick shows a toast and returns before the map or the listener is touched.
            // Each branch pairs genderLimitMode with the current user's gender and the row's
            // genderelation.
            if (limitGender) {
                if (genderLimitMode == 1 && UserSession.getCurrentUser().gender == Gender.MALE && userConversation.user.genderelation == 1) {
                    ToastUtils.showText("不能选择女生哦～");
                    return;
                } else if (genderLimitMode == 1 && UserSession.getCurrentUser().gender == Gender.FEMALE && userConversation.user.genderelation == 0) {
                    ToastUtils.showText("不能选择女生哦～");
                    return;
                } else if (genderLimitMode == 2 && UserSession.getCurrentUser().gender == Gender.FEMALE && userConversation.user.genderelation == 1) {
                    ToastUtils.showText("不能选择男生哦～");
                    return;
                } else if (genderLimitMode == 2 && UserSession.getCurrentUser().gender == Gender.MALE && userConversation.user.genderelation == 0) {
                    ToastUtils.showText("不能选择男生哦～");
                    return;
                }
            }
            // At the cap, single-select mode swaps picks: removeFirstSelection clears the old pick
            // and redraws its row. With maxSelectCount 3 and three picks, a fourth click just
            // returns.
            if (selectedPositions.size() >= maxSelectCount) {
                if (maxSelectCount == 1) {
                    removeFirstSelection();
                } else {
                    return;
                }

            }
            // Records the position captured by the click lambda, then checks the box and reports
            // flag 0.
            selectedPositions.put(userConversation.user.userIdEcpt, position);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
            holder.obtainView(R.id.check_box).setSelected(true);

            if (itemClickListener != null) {
                itemClickListener.onItemClick(toUserBean(userConversation.user), position, 0);
            }
        }
    }

    /**
     * Copies the fields a UserBean needs. defendUrl comes from commodityUrl and gender from
     * mapGender, so gender may be -1.
     */
    public UserBean toUserBean(ImUserBean imUserBean) {
        UserBean userBean = new UserBean();
        userBean.userIdEcpt = imUserBean.userIdEcpt;
        userBean.avatarColor = imUserBean.avatarColor;
        userBean.avatarName = imUserBean.avatarName;
        userBean.alias = imUserBean.alias;
        userBean.defendUrl = imUserBean.commodityUrl;
        userBean.signature = imUserBean.signature;
        userBean.teenager = imUserBean.isTeenager;
        userBean.todayBirth = imUserBean.isBirthday;
        userBean.gender = mapGender(imUserBean.genderelation);
        return userBean;
    }


    private void removeFirstSelection() {//把当前选中的项查出来，进行取消操作
        // Reads the first entry's position before clear() empties the map, then notifies that row
        // so its bind draws it unchecked. It clears every entry, so it is only called when
        // maxSelectCount is 1.
        int lastSelectedPosition = selectedPositions.entrySet().iterator().next().getValue();
        selectedPositions.clear();
        notifyItemChanged(lastSelectedPosition);
    }


    public interface OnItemClick {
        void itemClick(UserBean userBean, int pos);
    }

    public void setItemClickListener(SelectItemClick<UserBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Applies a selection change by user id without a click: isDelete 1 removes the id and redraws
     * its stored row, and any other value adds the id. The listener is not called.
     */
    public void updateSelected(UserBean userBean, int isDelete) {
        if (1 == isDelete) {
            if (selectedPositions != null && null != selectedPositions.get(userBean.userIdEcpt)) {
                int lastSelectedPosition = selectedPositions.get(userBean.userIdEcpt);
                selectedPositions.remove(userBean.userIdEcpt);
                notifyItemChanged(lastSelectedPosition);
            }
        } else {
            if (selectedPositions != null && null != selectedPositions.get(userBean.userIdEcpt)) {
                return;
            }
            // In single-select mode, the new id replaces the current one.
            if (1 == maxSelectCount && 1 == selectedPositions.size()) {
                removeFirstSelection();
            }

            int position = -1;
            // Scans linearly for the first row whose user has this id. If none matches, the id is
            // stored with -1, and updateCheckState fills in the position when that row is later
            // bound.
            for (int i = 0; i < getItemCount(); i++) {
                UserConversation userConversation = getDataList().get(i);
                if (userConversation != null && userConversation.user != null && userBean.userIdEcpt.equals(userConversation.user.userIdEcpt)) {
                    position = i;
                    break;
                }
            }
            if (-1 != position) {
                selectedPositions.put(userBean.userIdEcpt, position);
                notifyItemChanged(position);
            } else {
                selectedPositions.put(userBean.userIdEcpt, -1);
            }

        }
    }

}
