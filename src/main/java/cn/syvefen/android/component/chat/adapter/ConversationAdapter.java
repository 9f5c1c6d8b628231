package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.chat.list.ConversationListPresenter;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.utils.HeadHelper;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The conversations a share or forward can go to (SelectConversationActivity): one row per private
 * chat or group with its avatar and name. In select mode every row shows a check box that follows
 * the presenter's selection (keyed by the conversation's session id); a tap goes to the screen's
 * item click listener, which toggles the selection or shares at once.
 */
public class ConversationAdapter extends RecyclerArrayAdapter<UserConversation> {

    /** Whether the rows show check boxes (several conversations are picked, then "complete"). */
    public boolean selectMode;
    private final ConversationListPresenter presenter;

    public ConversationAdapter(Context context, ConversationListPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Shows [conversations]. An update of a list already shown keeps the rows and refreshes them;
     * a first load replaces them.
     */
    public void setConversations(List<UserConversation> conversations, boolean update) {
        mObjects.clear();
        if (conversations != null) {
            mObjects.addAll(conversations);
        }
        notifyDataSetChanged();
    }

    boolean isSelected(UserConversation row) {
        return row != null && row.conversation != null && presenter != null
                && presenter.getSelectedConversationIds().containsKey(row.conversation.getSessionId());
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent, this);
    }

    /** The group's shown name: its remark, else the name before a pending rename, else its name, else the default. */
    static String groupName(ImGroupBean group) {
        String name = !TextUtils.isEmpty(group.groupRemark) ? group.groupRemark
                : !TextUtils.isEmpty(group.preGroupName) ? group.preGroupName : group.groupName;
        return TextUtils.isEmpty(name) ? group.defaultGroupName : name;
    }

    static final class RowHolder extends BaseViewHolder<UserConversation> {
        private final ConversationAdapter adapter;
        private final RingAvatarView avatar;
        private final TextView name;
        private final ImageView checkBox;

        RowHolder(ViewGroup parent, ConversationAdapter adapter) {
            super(parent, R.layout.c_ct_item_select_friend_member);
            this.adapter = adapter;
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            checkBox = itemView.findViewById(R.id.check_box);
        }

        @Override
        public void setData(UserConversation row) {
            if (row.imGroup != null) {
                name.setText(groupName(row.imGroup));
                HeadHelper.loadAvatarSimple(avatar, row.imGroup.groupAvatarUrl);
            } else if (row.user != null) {
                ImUserBean user = row.user;
                name.setText(TextUtils.isEmpty(user.alias) ? user.signature : user.alias);
                HeadHelper.loadAvatar(user.avatarName, user.avatarColor, avatar);
            } else {
                name.setText(row.conversation != null ? row.conversation.getToUserId() : "");
            }
            checkBox.setVisibility(adapter.selectMode ? View.VISIBLE : View.GONE);
            checkBox.setImageResource(adapter.isSelected(row) ? R.drawable.ic_radio_selected : R.drawable.ic_radio_unselected);
        }
    }
}
