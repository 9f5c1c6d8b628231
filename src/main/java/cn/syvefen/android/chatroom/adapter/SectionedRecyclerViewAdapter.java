package cn.syvefen.android.chatroom.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter of sections: each section is a header row, its item rows and, when
 * hasFooterInSection says so, a footer row. Subclasses give the counts and make and bind the three
 * kinds of holders; flat adapter positions are mapped to (section, item) here.
 *
 * @param <H>  the section header holder
 * @param <VH> the item holder
 * @param <F>  the section footer holder
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** For each flat position: its section, and its item index (-1 header, -2 footer). */
    private int[] sectionForPosition = new int[0];
    private int[] itemForPosition = new int[0];
    private int count;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeRemoved(int fromPosition, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                setupIndices();
            }
        });
    }

    private void setupIndices() {
        int sections = getSectionCount();
        int total = 0;
        for (int s = 0; s < sections; s++) {
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        count = total;
        sectionForPosition = new int[total];
        itemForPosition = new int[total];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            sectionForPosition[index] = s;
            itemForPosition[index++] = TYPE_SECTION_HEADER;
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                sectionForPosition[index] = s;
                itemForPosition[index++] = i;
            }
            if (hasFooterInSection(s)) {
                sectionForPosition[index] = s;
                itemForPosition[index++] = TYPE_SECTION_FOOTER;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (sectionForPosition.length == 0 && getSectionCount() > 0) setupIndices();
        return count;
    }

    public boolean isSectionHeaderPosition(int position) {
        getItemCount();
        return position >= 0 && position < count && itemForPosition[position] == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        getItemCount();
        return position >= 0 && position < count && itemForPosition[position] == TYPE_SECTION_FOOTER;
    }

    @Override
    public int getItemViewType(int position) {
        if (isSectionHeaderPosition(position)) return getSectionHeaderViewType(sectionForPosition[position]);
        if (isSectionFooterPosition(position)) return getSectionFooterViewType(sectionForPosition[position]);
        return getSectionItemViewType(sectionForPosition[position], itemForPosition[position]);
    }

    protected int getSectionHeaderViewType(int section) {
        return TYPE_SECTION_HEADER;
    }

    protected int getSectionFooterViewType(int section) {
        return TYPE_SECTION_FOOTER;
    }

    protected int getSectionItemViewType(int section, int position) {
        return TYPE_ITEM;
    }

    protected boolean isSectionHeaderViewType(int viewType) {
        return viewType == TYPE_SECTION_HEADER;
    }

    protected boolean isSectionFooterViewType(int viewType) {
        return viewType == TYPE_SECTION_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isSectionHeaderViewType(viewType)) return onCreateHeaderViewHolder(parent, viewType);
        if (isSectionFooterViewType(viewType)) return onCreateFooterViewHolder(parent, viewType);
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int section = sectionForPosition[position];
        int item = itemForPosition[position];
        if (item == TYPE_SECTION_HEADER) {
            onBindHeaderViewHolder((H) holder, section);
        } else if (item == TYPE_SECTION_FOOTER) {
            onBindFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, item);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(H holder, int section);

    protected abstract void onBindFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
