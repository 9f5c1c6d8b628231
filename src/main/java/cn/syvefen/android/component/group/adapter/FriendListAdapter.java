/*
 * Adapts a list of UserBean friends to avatar items, picking one of two item layouts from the
 * deleteMode fixed at construction. A full bind loads the avatar and hides the delete background.
 * A bind with payloads on the last item shows that background when footerMode is 1. Taps on an
 * avatar reach the optional listener with type 1.
 */
package cn.syvefen.android.component.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.interfaces.SelectItemClick;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.utils.AvatarLoader;
import cn.syvefen.android.utils.HeadHelper;
import app.util2.DisplayUtils;

import java.util.List;

public class FriendListAdapter extends BaseAdapter<UserBean, FriendListAdapter.FriendViewHolder> {

    /**
     * Read in onCreateViewHolder: 1 inflates the delete-mode layout and any other value the plain
     * one. There is no setter, so the choice holds for the adapter's lifetime.
     */
    private int deleteMode;
    private @Nullable
    SelectItemClick<UserBean> itemClickListener;
    /**
     * Only the value 1 has an effect, and only for payload binds of the last item.
     */
    private int footerMode;

    public FriendListAdapter(Context context, int deleteMode) {
        super(context);
        this.deleteMode = deleteMode;
    }

    /**
     * Does nothing when no listener is set. The type is always 1, and the view argument is not
     * forwarded.
     */
    private void notifyItemClick(UserBean chatMessage, int position, View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(chatMessage, position, 1);
        }
    }

    @Override
    protected void bindItemClickListener(@NonNull FriendViewHolder holder, UserBean bean, int position) {
        super.bindItemClickListener(holder, bean, position);
        // Added on top of the base item binding. The position is captured at bind time, so it
        // reflects the adapter position when the item was last bound.
        holder.avatar.setOnClickListener(v -> notifyItemClick(bean, position, v));
    }

    @Override
    public void bindView(@NonNull FriendViewHolder holder, UserBean data, int position, @NonNull List<Object> payloads) {

        // For example, with 5 items and footerMode 1, a payload bind at position 4 shows the
        // delete background and leaves the avatar as it is. A full bind at position 4 with empty
        // payloads hides it and reloads the avatar.
        if (payloads != null && payloads.size() > 0 && footerMode == 1 && position == getItemCount() - 1) {
            holder.deleteBg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the background keeps its space in the layout.
            holder.deleteBg.setVisibility(View.INVISIBLE);
            HeadHelper.loadAvatarWithFlag(holder.avatar, data.avatarName, data.avatarColor);
            // Runs after the flag-based avatar, loading defendUrl at 45dp converted to pixels.
            AvatarLoader.loadAvatar(data.defendUrl, holder.avatar, (int) DisplayUtils.dpToPx(45), null);
        }
    }

    @NonNull
    @Override
    public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (deleteMode == 1) {
            return new FriendViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_friend_list_del_mode, parent, false));
        } else {
            return new FriendViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_friend_list, parent, false));
        }
    }


    public int getFooterMode() {
        return footerMode;
    }

    public void setFooterMode(int footerMode) {
        this.footerMode = footerMode;
    }

    public void setItemClickListener(SelectItemClick<UserBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Caches the avatar and the delete background, which bindView switches between.
     */
    static class FriendViewHolder extends EasyViewHolder{

        RingAvatarView avatar;
        View deleteBg;

        public FriendViewHolder(@NonNull View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.img_head);
            deleteBg = itemView.findViewById(R.id.bg_delete);
        }
    }

}
