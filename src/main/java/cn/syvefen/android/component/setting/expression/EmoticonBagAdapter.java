/*
 * Binds emoticon pack rows for a RecyclerView in one of two modes. In normal mode each row shows a
 * delete icon, and tapping it passes the pack to the registered listener. In manage mode each row
 * shows a checkbox, and tapping the row toggles the pack in two parallel selection lists, one of
 * pack ids and one of pack objects, which callers read back through the getters. The bind step
 * stores each pack as the row's key_data tag and the click handler reads it from there, so a row's
 * taps act on whatever pack was last bound to it.
 */
package cn.syvefen.android.component.setting.expression;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.platform.view.RoundSquaredImageView;
import cn.syvefen.android.square.expression.bean.EmoticonBag;

import app.source.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import recycler.BaseRecyclerAdapter;

public class EmoticonBagAdapter extends BaseRecyclerAdapter<EmoticonBag, EmoticonBagAdapter.EmoticonBagViewHolder> {
    private MyEmoticonProvider.OnDeleteClickListener listener;
    /**
     * Read during bind and on each row tap; setManageMode does not rebind, so rows show the new
     * mode only when they are next bound.
     */
    private boolean inManageMode = false;
    /**
     * Ids of checked packs, kept in step with selectedBags; bind consults it so a recycled row
     * redraws the mark for its new pack, not its old one.
     */
    private List<Long> selectedIds = new ArrayList<>();
    private List<EmoticonBag> selectedBags = new ArrayList<>();

    @Override
    public EmoticonBagViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new EmoticonBagViewHolder(inflater.inflate(R.layout.c_st_item_emoticon_bg, parent, false));
    }

    private void onDeleteClicked(EmoticonBag packInfo, View view) {
        if (listener != null) {
            listener.onDeleteClick(packInfo);
        }
    }

    void setManageMode(boolean inManageMode) {
        this.inManageMode = inManageMode;
    }

    void setOnDeleteClickListener(MyEmoticonProvider.OnDeleteClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the field itself, so callers see later toggles and any change they make is seen by
     * this adapter.
     */
    List<Long> getSelectedIds() {
        return selectedIds;
    }

    List<EmoticonBag> getSelectedBags() {
        return selectedBags;
    }

    @Override
    public void onBindViewHolder(Context context, EmoticonBag emoticonBag, EmoticonBagViewHolder holder, int position) {
        // Only the first row carries the section title, e.g. position 0 gets VISIBLE and position
        // 1 gets GONE.
        holder.titleView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        holder.checkBox.setVisibility(inManageMode ? View.VISIBLE : View.GONE);
        holder.deleteIcon.setVisibility(inManageMode ? View.GONE : View.VISIBLE);
        // Replaced on every bind because the lambda captures the pack bound to this holder right
        // now.
        holder.deleteIcon.setOnClickListener(v -> onDeleteClicked(emoticonBag, v));
        // onItemClick reads this tag back to learn which pack the tapped row holds.
        holder.itemView.setTag(R.id.key_data, emoticonBag);
        holder.bagName.setText(emoticonBag.packName);
        ImageLoader.loadIcon(context, CDNSwitchUtils.preHandleUrl(emoticonBag.packIconUrl), holder.bagImage);
        // The checkbox image is always set, even when hidden, so it is already correct when manage
        // mode turns on.
        holder.checkBox.setImageResource(selectedIds.contains(emoticonBag.packId) ? R.drawable.c_st_icon_expression_selected : R.drawable.c_st_icon_expression_pre);
    }

    class EmoticonBagViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        TextView bagName;
        TextView titleView;
        ImageView deleteIcon;
        RoundSquaredImageView bagImage;
        ImageView checkBox;

        EmoticonBagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.title);
            bagImage = itemView.findViewById(R.id.bag_img);
            deleteIcon = itemView.findViewById(R.id.deleteIv);
            bagName = itemView.findViewById(R.id.bag_name);
            checkBox = itemView.findViewById(R.id.checkbox);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            if (!inManageMode) {
                return;
            }

            Object o = view.getTag(R.id.key_data);
            // A row that has not been bound yet has no tag and is ignored.
            if (o != null && o instanceof EmoticonBag) {
                EmoticonBag item = (EmoticonBag) o;
                if (selectedIds.contains(item.packId)) {
                    // Boxing to Long selects List.remove(Object), removing the id by value rather
                    // than as an index.
                    selectedIds.remove(Long.valueOf(item.packId));
                    selectedBags.remove(item);
                    // The mark is changed in place instead of notifying the adapter, so only this
                    // row redraws.
                    checkBox.setImageResource(R.drawable.c_st_icon_expression_pre);
                } else {
                    selectedIds.add(item.packId);
                    selectedBags.add(item);
                    checkBox.setImageResource(R.drawable.c_st_icon_expression_selected);
                }
            }
        }
    }
}
