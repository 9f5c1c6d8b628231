/*
 * Lists group members for picking @ targets. When selectMode is 1, rows show a check box and taps
 * toggle members in a map keyed by userIdEcpt, up to selectLimit. In any other mode, taps are
 * forwarded as single clicks, and rows with atType 1 get a fixed "all" style. Names are shown as
 * alias, then group nickname, then signature, with optional highlighting through
 * TextHighLightUtil. Every click path goes through action, which ignores taps when no OnItemClick
 * is set.
 */
package cn.syvefen.android.component.group.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.context.AppHolder;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.TextHighLightUtil;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.utils.HeadHelper;
import app.util2.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class SelectAtMemberAdapter extends BaseAdapter<ImGroupUserRelationBean, EasyViewHolder> {
    private OnItemClick onItemClick;
    private int selectMode;
    private int selectLimit;
    /**
     * Current selection keyed by userIdEcpt. Both multiClick and multiShow read it, so the check
     * state survives when rows are rebound or recycled.
     */
    private HashMap<String, ImGroupUserRelationBean> hashMap;
    private TextHighLightUtil textHighLightUtil;
    private TextHighLightUtil.Matcher matcher;

    /**
     * Toggles a member's selection and updates the check box in place. For example, with
     * selectLimit 3 and 3 already selected, tapping an unselected member shows a toast and returns
     * with no callback, while tapping a selected one removes it and the callback fires.
     */
    private void multiClick(@NonNull EasyViewHolder holder, ImGroupUserRelationBean bean, int position, OnItemClick onItemClick) {
        if (hashMap.get(bean.imUserBean.userIdEcpt) != null) {
            hashMap.remove(bean.imUserBean.userIdEcpt);
            holder.obtainView(R.id.check_box).setSelected(false);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected);
        } else {
            // -1 means no limit. Otherwise the check uses >=, so the map never grows past
            // selectLimit.
            if (selectLimit != -1 && hashMap.size() >= selectLimit) {
                ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.c_ct_max_select_group_manager));
                return;
            }
            hashMap.put(bean.imUserBean.userIdEcpt, bean);
            holder.obtainImageView(R.id.check_box).setImageResource(R.drawable.ic_radio_selected);
            holder.obtainView(R.id.check_box).setSelected(true);
        }
        // Fires for both select and deselect, but not when the limit blocked the tap.
        if (onItemClick != null) {
            onItemClick.itemMultityClick(bean, position);
        }
    }

    /**
     * With no listener set, a tap has no effect even in multi-select mode, so the selection map
     * stays unchanged.
     */
    private void action(@NonNull EasyViewHolder holder, ImGroupUserRelationBean bean, int position, View view) {
        if (onItemClick != null) {
            if (selectMode == 1) {
                multiClick(holder, bean, position, onItemClick);
            } else {
                // Single-select mode always reports type 0.
                onItemClick.itemClick(bean, position, 0);
            }
        }
    }

    public interface OnItemClick {
        void itemClick(ImGroupUserRelationBean bean, int position, int type);

        void itemMultityClick(ImGroupUserRelationBean bean, int position);

    }

    static class AtMemberViewHolder extends EasyViewHolder {
        RingAvatarView avatar;
        TextView nameText;
        ImageView checkBox;

        public AtMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.tv_signature_name);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }

    /**
     * Name priority is a non-empty alias, then a non-empty groupNickName, and otherwise the
     * signature, which may itself be empty.
     */
    private void avatarAndNickShow(AtMemberViewHolder holder, ImGroupUserRelationBean data) {
        if (!TextUtils.isEmpty(data.imUserBean.alias)) {
            holder.nameText.setText(data.imUserBean.alias);
        } else if (!TextUtils.isEmpty(data.groupNickName)) {
            holder.nameText.setText(data.groupNickName);
        } else {
            holder.nameText.setText(data.imUserBean.signature);
        }
        HeadHelper.loadAvatarWithFlag(holder.avatar, data.imUserBean.avatarName, data.imUserBean.avatarColor);
        // Highlighting runs only when both the matcher and the util are present. Each bind adds
        // the current name view to the util before highlighting.
        if (matcher != null && textHighLightUtil != null) {
            textHighLightUtil.addTextView(holder.nameText);
            textHighLightUtil.highlightCurrent(matcher);
        }
    }

    private void multiShow(AtMemberViewHolder holder, ImGroupUserRelationBean data) {
        holder.checkBox.setVisibility(View.VISIBLE);
        avatarAndNickShow(holder, data);
        if (hashMap.containsKey(data.imUserBean.userIdEcpt)) { //多选特殊处理
            holder.checkBox.setImageResource(R.drawable.ic_radio_selected);
            holder.checkBox.setSelected(true);
        } else {
            holder.checkBox.setSelected(false);
            holder.checkBox.setImageResource(R.drawable.ic_radio_unselected);
        }
    }

    private void normalShow(AtMemberViewHolder holder, ImGroupUserRelationBean data) {
        holder.checkBox.setVisibility(View.GONE);
        ImUserBean imUserBean = data.imUserBean;
        // An atType 1 row shows the alias with a fixed background and skips the avatar loading and
        // highlighting used for ordinary members.
        if (imUserBean.atType == 1) {
            holder.nameText.setText(data.imUserBean.alias);
            holder.avatar.setBackgroundResource(R.drawable.c_ct_ic_at_all);
        } else {
            avatarAndNickShow(holder, data);
        }
    }

    @Override
    protected void bindItemClickListener(@NonNull EasyViewHolder holder, ImGroupUserRelationBean bean, int position) {
        // Replaces the base click binding rather than extending it, so whole-row taps go through
        // action.
        holder.itemView.setOnClickListener(v -> action(holder, bean, position, v));
    }


    @Override
    public void bindView(@NonNull EasyViewHolder holder, ImGroupUserRelationBean data, int position, @NonNull List<Object> payloads) {
        // Rows whose imUserBean is null are skipped entirely.
        if (data.imUserBean != null) {
            // The cast holds because onCreateViewHolder only ever creates AtMemberViewHolder.
            AtMemberViewHolder atMemberViewHolder = ((AtMemberViewHolder) holder);
            if (selectMode == 1) {
                multiShow(atMemberViewHolder, data);
            } else {
                normalShow(atMemberViewHolder, data);
            }

        }

    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AtMemberViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_chat_group_at_member, parent, false));
    }

    protected SelectAtMemberAdapter() {
        super(null);
    }
}
