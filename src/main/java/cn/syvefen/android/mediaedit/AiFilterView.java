/*
 * Builds a slider over a horizontal text list in code, both driven by one shared index, selected,
 * into the aiFilterParams list. The list starts with two built-in entries at indices 0 and 1;
 * getAiFilterParams hands out the list itself, so entries changed through it show after refresh().
 * A tap on a row goes through select(), which moves the index, loads that entry's stored strength
 * into the slider, redraws the highlight and then reports the entry. setInitAiFilter does the same
 * steps but reports nothing. The slider stays disabled until an entry is chosen, and for the entry
 * whose modelName is "none".
 */
package cn.syvefen.android.mediaedit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.android.mediaedit.views.slidebottom.ShortSlideListener;

/**
 * The AI filter panel of the edit page: a strength slider over a row of AI filters. Tapping a
 * filter selects it and tells the item listener (onAiFilterClick); moving the slider sets the
 * selected filter's strength and reports it (onProgressChange). The first entry is the automatic
 * filter the page applies by default; "无" removes the AI filter. proportion 1 (a tall picture
 * under the panel) draws the panel on a dark backdrop, otherwise on a light one.
 */
public class AiFilterView extends LinearLayout {
    /**
     * Order matters: selected and setInitAiFilter's index both point into this list.
     */
    private final List<AiFilterParams> aiFilterParams = new ArrayList<>();
    private final RecyclerView listView;
    private final SeekBar seekBar;
    private BeautifyEditFilterView.OnItemClick onItemClick;
    private ShortSlideListener extendListener;
    /**
     * -1 means nothing chosen: the slider ignores changes and no row is highlighted.
     */
    private int selected = -1;

    public AiFilterView(Context context) {
        this(context, null);
    }

    public AiFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The "auto" entry at index 0 and the "none" entry at index 1.
        aiFilterParams.add(new AiFilterParams("auto", "自动", 80));
        aiFilterParams.add(new AiFilterParams("none", "无", 0));

        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        // Disabled until setInitAiFilter or a tap chooses an entry.
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser skips the setProgress calls made by select and setInitAiFilter, so
                // loading a value never reports it back. The strength is written into the chosen
                // entry, so choosing it again restores it: drag "auto" to 40, tap "无", tap "auto",
                // and the slider shows 40 again.
                if (fromUser && selected >= 0) {
                    aiFilterParams.get(selected).progress = progress;
                    if (onItemClick != null) {
                        onItemClick.onProgressChange(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        listView.setAdapter(new Adapter());
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Only taps on the panel itself, not consumed by the slider or the rows, ask the extend
        // listener to expand.
        setOnClickListener(v -> {
            if (extendListener != null) {
                extendListener.onExtend();
            }
        });
    }

    public List<AiFilterParams> getAiFilterParams() {
        return aiFilterParams;
    }

    public void setOnItemClick(BeautifyEditFilterView.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnExtendListener(ShortSlideListener listener) {
        this.extendListener = listener;
    }

    /** Marks the filter at index as chosen (the one the picture already has) without reporting it. */
    public void setInitAiFilter(int index) {
        // An index outside the list is ignored and the current choice stays.
        if (index < 0 || index >= aiFilterParams.size()) {
            return;
        }
        selected = index;
        // Same state changes as select(), but onItemClick is not told, so loading a picture's
        // filter does not apply it again.
        seekBar.setEnabled(!"none".equals(aiFilterParams.get(index).modelName));
        seekBar.setProgress(aiFilterParams.get(index).progress);
        refresh();
    }

    public void setProportion(int proportion) {
        // 0xCC in the alpha byte makes the backdrop about 80% opaque: black for proportion 1,
        // white for any other value.
        setBackgroundColor(proportion == 1 ? 0xCC000000 : 0xCCFFFFFF);
        refresh();
    }

    public void refresh() {
        // Rebinds every row so the highlight follows selected.
        RecyclerView.Adapter<?> adapter = listView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * State is set first, then the slider and rows, and the listener is told last, so it sees the
     * panel already updated.
     */
    private void select(int position) {
        selected = position;
        AiFilterParams params = aiFilterParams.get(position);
        seekBar.setEnabled(!"none".equals(params.modelName));
        // Not a user change, so the slider listener does not send onProgressChange here.
        seekBar.setProgress(params.progress);
        refresh();
        if (onItemClick != null) {
            onItemClick.onAiFilterClick(params);
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a single padded TextView made in code.
            TextView text = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setGravity(Gravity.CENTER);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            text.setText(aiFilterParams.get(position).localName);
            // The selected row is drawn in the 0xFF25D4D0 accent, every other row in gray.
            text.setTextColor(position == selected ? 0xFF25D4D0 : Color.GRAY);
            // Uses the holder's current adapter position at tap time rather than the bound
            // position, so a reused row reports its present index.
            text.setOnClickListener(v -> select(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return aiFilterParams.size();
        }
    }
}
