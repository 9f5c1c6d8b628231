/*
 * RecyclerView adapter for a list of music styles. Each row shows the style title, an arrow when
 * selected, and a divider except under the last row. Selection is held in each MusicStyle's
 * isSelected flag, and selectedPosition is a cache that binding refills and updateStyles clears. A
 * click on a new row sets the shared CommonConstants random and praise flags from the row's
 * position and id, moves the selection, calls the listener and rebinds every row.
 */
package cn.syvefen.android.component.music.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.api.CommonConstants;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.MusicStyle;

import java.util.Iterator;
import java.util.List;

import app.util2.CollectionUtils2;

public class MusicStyleAdapter extends RecyclerView.Adapter<StyleViewHolder> {
    private OnItemClickListener listener;
    /**
     * -1 means no selected row is known yet; onBindViewHolder fills it in when it binds a selected
     * row.
     */
    private int selectedPosition = -1;
    private List<MusicStyle> styles;

    public interface OnItemClickListener {
        void onItemClick(View view, MusicStyle musicStyle);
    }

    public MusicStyleAdapter(List<MusicStyle> list, OnItemClickListener onItemClickListener) {
        this.styles = list;
        this.listener = onItemClickListener;
    }

    private void handleItemClick(int i, MusicStyle musicStyle, View view) {
        int previousPosition = this.selectedPosition;
        // A click on the row that is already selected is ignored, so the listener fires only on a
        // change.
        if (previousPosition != i) {
            // Row 0 turns on random mode. Row 1 turns on praise mode only when its id is -2. Every
            // other case clears both flags.
            if (i == 0) {
                CommonConstants.isRandomMusic = true;
                CommonConstants.isPraiseMusic = false;
            } else if (i == 1 && musicStyle.id == -2) {
                CommonConstants.isRandomMusic = false;
                CommonConstants.isPraiseMusic = true;
            } else {
                CommonConstants.isRandomMusic = false;
                CommonConstants.isPraiseMusic = false;
            }
            // All flags are cleared before the clicked style is marked, so only the clicked style
            // stays selected.
            for (MusicStyle style : this.styles) {
                style.isSelected = false;
            }
            musicStyle.isSelected = true;
            this.selectedPosition = i;
            this.listener.onItemClick(view, this.styles.get(i));
            notifyDataSetChanged();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull StyleViewHolder styleViewHolder, final int i) {
        final MusicStyle musicStyle = this.styles.get(i);
        if (!TextUtils.isEmpty(musicStyle.style)) {
            styleViewHolder.titleView.setText(musicStyle.style);
        }
        // 0 is View.VISIBLE and 8 is View.GONE.
        styleViewHolder.arrowView.setVisibility(musicStyle.isSelected ? 0 : 8);
        // selectedPosition follows whichever selected row was bound last.
        if (styleViewHolder.arrowView.getVisibility() == View.VISIBLE) {
            this.selectedPosition = i;
        }
        styleViewHolder.lineView.setVisibility(i == this.styles.size() - 1 ? 8 : 0);
        styleViewHolder.titleView.setSelected(musicStyle.isSelected);
        // The lambda captures the position i as it was at bind time.
        styleViewHolder.itemView.setOnClickListener(view -> handleItemClick(i, musicStyle, view));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public StyleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        StyleViewHolder styleViewHolder = new StyleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_music_style, viewGroup, false));
        styleViewHolder.findViews();
        return styleViewHolder;
    }

    // Keeps the previously selected style selected in the new list.
    public void updateStyles(List<MusicStyle> list) {
        if (!CollectionUtils2.isEmpty(this.styles)) {
            // -3 marks that no selected style was found; if several are selected, the last one's
            // id wins. Example: if id 7 is selected in the old list, the first item with id 7 in
            // the new list is marked; if no item has id 7, nothing new is marked.
            long j = -3;
            for (MusicStyle musicStyle : this.styles) {
                if (musicStyle.isSelected) {
                    j = musicStyle.id;
                }
            }
            Iterator<MusicStyle> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MusicStyle next = it.next();
                // Only the first match is marked; other isSelected values in the new list are left
                // as they came.
                if (j != -3 && next.id == j) {
                    next.isSelected = true;
                    break;
                }
            }
            this.styles = list;
        } else {
            this.styles = list;
        }
        // Cleared so the next bind recomputes it from the items' flags.
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null or empty list shows no rows.
        return CollectionUtils2.isEmpty(this.styles) ? 0 : this.styles.size();
    }
}
