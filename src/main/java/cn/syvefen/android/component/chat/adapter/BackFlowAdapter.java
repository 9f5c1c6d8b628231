/*
 * Renders a returning-user screen as a multi-type list: a header showing leave days from the
 * BackFlowBean, title rows, and user rows, chosen by each item's type. User rows that have a chat
 * card carry a checkbox whose state lives in selectedPositions, keyed by adapter position. Until
 * the user taps any checkbox, every such row is added to the set as it is bound, so these rows
 * start out selected. Rows without a chat card show a chat button only for people not followed,
 * and that button forwards to the item click listener. Avatars and rows open the user's homepage,
 * and text marked with <i>…</i> is shown highlighted.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowBean;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.cynevel.android.component.SoulRouter;

import java.util.HashSet;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class BackFlowAdapter extends BaseTypeAdapter<BackFlowUserBean> {
    /**
     * Adapter positions of checked user rows. Only rows with chatCardInfo are added;
     * getSelectedPositions hands callers this live set itself.
     */
    private HashSet<Integer> selectedPositions = new HashSet<>();
    /**
     * A teal colour span and a bold span, created once and applied by highlightKeyword.
     */
    private ForegroundColorSpan highlightSpan;
    private StyleSpan boldSpan;
    private BaseAdapter.OnItemClickListener<BackFlowUserBean> itemClickListener;
    /**
     * Becomes true on the first checkbox tap and stays true; from then on, binding no longer adds
     * rows to the selection.
     */
    private boolean userChecked;
    private BackFlowBean backFlowBean;

    public BackFlowAdapter(Context context) {
        super(context);
        highlightSpan = new ForegroundColorSpan(Color.parseColor("#25D4D0"));
        boldSpan = new StyleSpan(Typeface.BOLD);
    }

    @Override
    public int getItemType(int position) {
        // The item's type field picks the binder: 1 is the header, 2 is a title, and anything else
        // is a user row.
        return getDataList().get(position).type;
    }


    public HashSet<Integer> getSelectedPositions(){
        return selectedPositions;
    }

    @NonNull
    @Override
    public AdapterBinder<BackFlowUserBean, ? extends EasyViewHolder> onCreateAdapterBinder(BackFlowUserBean bean, int viewType) {
        switch (viewType) {
            case 1:
                return new HeadBinder();
            case 2:
                return new TitleBinder();
            default:
                return new UserBinder();
        }
    }

    /**
     * The header row reads this when it is bound, so set it before the header is shown or the
     * leave-days text stays unfilled.
     */
    public void setBackFlowBean(BackFlowBean backFlowBean) {
        this.backFlowBean = backFlowBean;
    }

    /**
     * Kept in this adapter's own field and used only by the chat button on user rows.
     */
    @Override
    public void setOnItemClickListener(BaseAdapter.OnItemClickListener<BackFlowUserBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private class UserBinder extends BaseTypeAdapter.AdapterBinder<BackFlowUserBean, EasyViewHolder> {

        @Override
        public void bindView(@NonNull EasyViewHolder holder, @NonNull BackFlowUserBean data, int position, @NonNull List<Object> payloads) {

            // 渲染用户信息
            bindUserInfo(holder, data);
            // 选中态处理
            updateSelectState(holder, data, position);
            // 渲染文本
            if (!TextUtils.isEmpty(data.text1)) {
                // Empty text clears the view, so a recycled row does not keep an earlier row's
                // text.
                SpannableStringBuilder spannableStringBuilder = highlightKeyword(data.text1);
                ((TextView) holder.obtainView(R.id.tv_sub1)).setText(spannableStringBuilder);
            } else {
                ((TextView) holder.obtainView(R.id.tv_sub1)).setText("");
            }

            if (!TextUtils.isEmpty(data.text2)) {
                SpannableStringBuilder spannableStringBuilder = highlightKeyword(data.text2);
                ((TextView) holder.obtainView(R.id.tv_sub2)).setText(spannableStringBuilder);
            } else {
                ((TextView) holder.obtainView(R.id.tv_sub2)).setText("");
            }
        }

        private void updateSelectState(EasyViewHolder holder, BackFlowUserBean data, int position) {
            ImageView ivSelect = holder.obtainImageView(R.id.icon_backflow_select);
            if (data.chatCardInfo != null) {
                // Auto-selects each chat-card row while the user has not touched any checkbox, so
                // the default is every such row selected.
                if (!userChecked) {
                    selectedPositions.add(position);
                }
                ivSelect.setVisibility(View.VISIBLE);
                holder.setVisibility(R.id.ivChat, View.INVISIBLE);
                // The checkbox image reflects membership in the set, whether the row was added by
                // auto-selection or by a tap.
                ivSelect.setSelected(selectedPositions.contains(position));
            } else {
                ivSelect.setVisibility(View.GONE);
                // Without a chat card the checkbox is hidden, and the chat button shows only for
                // users not yet followed.
                if (data.follow) {
                    // 是关注的人
                    holder.setVisibility(R.id.ivChat, View.INVISIBLE);
                } else {
                    // 不是关注的人
                    holder.setVisibility(R.id.ivChat, View.VISIBLE);
                }
            }
        }

        private void bindUserInfo(EasyViewHolder holder, BackFlowUserBean data) {
            if (data == null) {
                return;
            }
            RingAvatarView ivBackFlowHead = (RingAvatarView) holder.obtainView(R.id.img_head);
            // Falls back to the signature when there is no alias.
            if (StringUtils.isEmpty(data.alias)) {
                holder.setText(R.id.name, data.signature);
                holder.obtainView(R.id.name).setVisibility(View.VISIBLE);
            } else {
                holder.obtainView(R.id.name).setVisibility(View.VISIBLE);
                holder.setText(R.id.name, data.alias);
            }
            HeadHelper.loadAvatarWithFlag(ivBackFlowHead, data.avatarName, data.avatarColor);
            // The soulmate badge is hidden on every user row in this list.
            hideSoulmateIcon(data, holder);
        }

        private SpannableStringBuilder highlightKeyword(String keyword) {
            final String HIGHT_LIGHT_START = "<i>";
            final String HIGHT_LIGHT_END = "</i>";

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(keyword);

            int start = keyword.indexOf(HIGHT_LIGHT_START);
            // Only the first opening tag and the first closing tag are found.
            int end = keyword.indexOf(HIGHT_LIGHT_END);
            // Both tags are required, and a tag at index 0 is highlighted too. In "ab<i>cd</i>",
            // start is 2 and end is 7. The spans therefore run from the opening tag up to the
            // closing tag.
            if (start >= 0 && end > 0) {
                spannableStringBuilder.setSpan(highlightSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 逆序替换
                spannableStringBuilder.replace(end, end + 4, " ");
                // The closing tag was replaced first, so start still points at the opening tag;
                // "ab<i>cd</i>" becomes "ab cd ", with each tag turned into one space.
                spannableStringBuilder.replace(start, start + 3, " ");
            }

            return spannableStringBuilder;
        }

        @Override
        public void bindItemClickListener(EasyViewHolder holder, BackFlowUserBean data, int position) {
            super.bindItemClickListener(holder, data, position);
            // The avatar and the whole row both open the homepage; every handler here captures the
            // bind-time position.
            holder.obtainView(R.id.img_head).setOnClickListener(v -> openHomepage(data, v));
            holder.itemView.setOnClickListener(v -> openItemHomepage(data, v));
            holder.obtainView(R.id.icon_backflow_select).setOnClickListener(v -> onCheckClick(data, position, v));
            holder.obtainView(R.id.ivChat).setOnClickListener(v -> onActionClick(data, position, v));
        }

        private void openHomepage(BackFlowUserBean data, View v) {
            // Passes the encrypted user id and the source PLANET to the homepage route, then
            // records a Click_User event.
            SoulRouter.instance().build("/account/userHomepage").withString("KEY_USER_ID_ECPT", data.userIdEcpt)
                    .withString("KEY_SOURCE", "PLANET").navigate();
            PlatformTrackRecorder.recordEventWithPairs("clk", "Click_User");
        }

        private void openItemHomepage(BackFlowUserBean data, View v) {
            SoulRouter.instance().build("/account/userHomepage").withString("KEY_USER_ID_ECPT", data.userIdEcpt).
                    withString("KEY_SOURCE", "PLANET").navigate();
            PlatformTrackRecorder.recordEventWithPairs("clk", "Click_User");
        }

        private void onCheckClick(BackFlowUserBean data, int pos, View v) {
            toggleSelect(data, pos);
        }

        private void onActionClick(BackFlowUserBean data, int pos, View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(data, v, pos);
            }
        }

        private void toggleSelect(BackFlowUserBean data, int pos) {
            // Rows without a chat card ignore the toggle, so only rows that show a checkbox can
            // change the set.
            if (data.chatCardInfo != null) {
                // Setting this stops updateSelectState from re-adding a row the user just
                // unchecked when that row is rebound.
                userChecked = true;
                if (selectedPositions.contains(pos)) {
                    selectedPositions.remove(pos);
                } else {
                    selectedPositions.add(pos);
                }
                // Rebinding just this row redraws its checkbox from the updated set.
                notifyItemChanged(pos);
                PlatformTrackRecorder.recordEventWithPairs("clk", "Click_Check");
            }
        }

        private void hideSoulmateIcon(BackFlowUserBean item, EasyViewHolder holder) {
            GifImageView conversationSoulmate = (GifImageView) holder.obtainView(R.id.conversation_soulmate);
            conversationSoulmate.setVisibility(View.GONE);
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return new EasyViewHolder(itemView);
        }

        @Override
        public int getItemLayout() {
            return R.layout.c_ct_item_backflow;
        }

    }

    /**
     * Static because it reads no adapter state, unlike the header and user binders.
     */
    private static class TitleBinder extends BaseTypeAdapter.AdapterBinder<BackFlowUserBean, EasyViewHolder> {

        @Override
        public void bindView(@NonNull EasyViewHolder holder, @NonNull BackFlowUserBean data, int position, @NonNull List<Object> payloads) {
            // Title rows show only the item's title.
            holder.setText(R.id.tv_backflow_title, data.title);
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return new EasyViewHolder(itemView);
        }

        @Override
        public int getItemLayout() {
            return R.layout.c_ct_item_backflow_title;
        }
    }


    private class HeadBinder extends BaseTypeAdapter.AdapterBinder<BackFlowUserBean, EasyViewHolder> {

        @Override
        public void bindView(@NonNull EasyViewHolder holder, @NonNull BackFlowUserBean data, int position, @NonNull List<Object> payloads) {
            if (backFlowBean != null) {
                // Puts the leave-days count into the localized format string; without a
                // BackFlowBean, the layout's own text stays.
                holder.setText(R.id.tv_leave_num, String.format(getContext().getResources().getString(R.string.c_ct_backflow_leave_num), backFlowBean.leaveDays));
            }
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return new EasyViewHolder(itemView);
        }

        @Override
        public int getItemLayout() {
            return R.layout.c_ct_item_backflow_head;
        }
    }
}
