/*
 * Binds the option rows of a text poll. Every bind goes through bindItem: full binds come through
 * setData or an empty payload list, and partial binds carry an Integer payload. All rows share one
 * click listener. Each row stores its position and option in view tags, and the listener reads
 * them back and hands them to the inherited callback. The typeface for the number view is set
 * once, when the holder is created.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import java.util.List;

/**
 * The rows of a text poll: option text, its number, and after voting the share of votes as a bar
 * and a percent, with a check on my own choice. Tapping a row (while the poll is open) votes.
 */
public class TextVoteOperateAdapter extends BaseVoteOperateAdapter<VoteOptionShowItem> {

    /**
     * A single listener instance serves every row, so it keeps no row state and relies on the view
     * tags set in bindClickListener.
     */
    private final View.OnClickListener clickListener = this::onItemClick;

    public TextVoteOperateAdapter(Context context, List<VoteOptionShowItem> items) {
        super(context, items);
    }

    private void onItemClick(View v) {
        // A click is dropped when no callback is set or when the view was never tagged with a
        // position.
        if (callback == null || v.getTag(R.id.tag_position) == null) {
            return;
        }
        callback.onClickItemVoteArea((int) v.getTag(R.id.tag_position), (VoteOptionShowItem) v.getTag(R.id.tag_data));
    }

    @Override
    public TextVoteViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The number view lives as long as the holder, so the typeface is set here once and not on
        // every bind.
        TextVoteViewHolder h = new TextVoteViewHolder(parent, R.layout.app_layout_item_publish_text_vote_operate);
        TextView tvNumber = h.getView(R.id.tv_number);
        tvNumber.setTypeface(typeface);
        return h;
    }

    /**
     * Payloads are passed straight through. An empty list falls back to payload 1 in bindItem,
     * which redraws the whole row.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        ((TextVoteViewHolder) holder).bindItem(getItem(position), payloads);
    }

    private class TextVoteViewHolder extends MartianAdapterViewHolder<VoteOptionShowItem> {
        TextVoteViewHolder(ViewGroup parent, int convertResId) {
            super(parent, convertResId);
        }

        @Override
        public void setData(VoteOptionShowItem item) {
            super.setData(item);
            bindItem(item, null);
        }

        /** Only votable, clickable options take clicks; a recycled row keeps no stale listener. */
        private void bindClickListener(View rootView, VoteOptionShowItem item, int position) {
            // A row takes clicks only while both flags are true, meaning the poll accepts votes
            // and this entry may be tapped.
            if (item.isCanVoteFlag() && item.isVoteEntryCanClick()) {
                // The tags are written before the listener, so onItemClick always reads this
                // bind's position and option.
                rootView.setTag(R.id.tag_position, position);
                rootView.setTag(R.id.tag_data, item);
                rootView.setOnClickListener(clickListener);
            } else {
                // Removing the listener stops a recycled row from voting through a listener left
                // over from an earlier item.
                rootView.setOnClickListener(null);
            }
        }

        /** Payload 111 rebinds only the click; 222 (vote recorded or closed) and full binds redo the row. */
        void bindItem(VoteOptionShowItem item, List<Object> payloads) {
            // The default of 1 means a full redraw. Only the first payload is read, and only when
            // it is an Integer.
            int payload = 1;
            if (payloads != null && !payloads.isEmpty() && payloads.get(0) instanceof Integer) {
                payload = (int) payloads.get(0);
            }
            // The position reported on click is the adapter position captured at bind time.
            int position = getAdapterPosition();
            View rootView = getView(R.id.cl_container);
            bindClickListener(rootView, item, position);
            // With payload 111 only the click listener is rebound; the text, bar and icons stay as
            // they were.
            if (payload == 111) {
                return;
            }
            // A row is enabled while voting is open, or when it is my own choice; once voting
            // closes, the other rows are disabled.
            rootView.setEnabled(item.isCanVoteFlag() || item.isSelfSelect());
            rootView.setSelected(item.isSelfSelect());

            TextView tvContent = getView(R.id.tv_content);
            tvContent.setText(item.getContent());
            tvContent.setSelected(item.isSelfSelect());

            TextView tvScale = getView(R.id.tv_scale);
            tvScale.setSelected(item.isSelfSelect());
            ProgressBar progress = getView(R.id.pb_select_percent_progress);
            bindVoteResult(item, tvScale, progress);

            TextView tvNumber = getView(R.id.tv_number);
            ImageView ivChecked = getView(R.id.iv_checked_icon);
            tvNumber.setText(item.getShowNumber());
            // After voting, my chosen row swaps its number for the check icon. The icon is
            // animated when votedAnimFlag is set and shown directly otherwise.
            if (!item.isCanVoteFlag() && item.isSelfSelect()) {
                tvNumber.setVisibility(View.GONE);
                if (item.isVotedAnimFlag()) {
                    playVoteAnimation(ivChecked);
                } else {
                    ivChecked.setVisibility(View.VISIBLE);
                }
            } else {
                // Both views are reset in every other case, because a recycled row may still show
                // the check from an earlier item.
                ivChecked.setVisibility(View.GONE);
                tvNumber.setVisibility(View.VISIBLE);
            }
        }
    }
}
