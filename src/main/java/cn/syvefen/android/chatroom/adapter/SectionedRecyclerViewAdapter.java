/*
 * Flattens sections into one run of adapter positions. setupIndices walks the subclass's counts
 * and fills four parallel arrays that give, for each position, its section, its index within that
 * section and whether it is a header or a footer. The arrays are rebuilt on every getItemCount
 * call, on every notify seen by the registered SectionDataObserver, and whenever a position past
 * their end is asked about. onCreateViewHolder chooses the holder by view type, and
 * onBindViewHolder chooses the bind call from the arrays and casts the holder to H, F or VH.
 */
package cn.syvefen.android.chatroom.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter of sections: each section is a header row, its item rows and, when
 * {@link #hasFooterInSection} says so, a footer row. Subclasses give the counts and create and
 * bind the three kinds of holder; this class maps adapter positions to (section, item) pairs.
 *
 * @param <H> header holder
 * @param <VH> item holder
 * @param <F> footer holder
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types are negative. A subclass that returns other types from the get...ViewType
     * hooks must also override isSectionHeaderViewType and isSectionFooterViewType, otherwise
     * onCreateViewHolder sends those rows to onCreateItemViewHolder.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /**
     * These are parallel arrays indexed by adapter position, and all have length count after
     * setupIndices runs.
     */
    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];
    private boolean[] isHeader = new boolean[0];
    private boolean[] isFooter = new boolean[0];
    private int count = 0;

    public SectionedRecyclerViewAdapter() {
        super();
        registerAdapterDataObserver(new SectionDataObserver());
    }

    @Override
    public int getItemCount() {
        // the counts come from the subclass's data, which may have changed without a notify
        setupIndices();
        return count;
    }

    /**
     * Example: two sections with 2 and 0 items, where only section 0 has a footer, give count 5.
     * Position 0 is the header of section 0, positions 1 and 2 are items (0,0) and (0,1), position
     * 3 is the footer of section 0, and position 4 is the header of section 1. Headers and footers
     * store 0 as their index within the section.
     */
    private void setupIndices() {
        // The arrays are sized from countItems, so getSectionCount, getItemCountForSection and
        // hasFooterInSection must give the same answers during one rebuild as the loop below
        // writes.
        count = countItems();
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        isHeader = new boolean[count];
        isFooter = new boolean[count];
        int index = 0;
        // Each section gets a header row, even when it has no items.
        for (int s = 0; s < getSectionCount(); s++) {
            setPrecomputedItem(index++, true, false, s, 0);
            for (int i = 0; i < getItemCountForSection(s); i++) {
                setPrecomputedItem(index++, false, false, s, i);
            }
            if (hasFooterInSection(s)) {
                setPrecomputedItem(index++, false, true, s, 0);
            }
        }
    }

    private int countItems() {
        int total = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        return total;
    }

    private void setPrecomputedItem(int index, boolean header, boolean footer, int section, int position) {
        isHeader[index] = header;
        isFooter[index] = footer;
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isSectionHeaderViewType(viewType)) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if (isSectionFooterViewType(viewType)) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The arrays are read directly here, which relies on getItemCount having rebuilt them for
        // the current data.
        int section = sectionForPosition[position];
        int index = positionWithinSection[position];
        if (isSectionHeaderPosition(position)) {
            onBindHeaderViewHolder((H) holder, section);
        } else if (isSectionFooterPosition(position)) {
            onBindFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the arrays means the data grew since the last rebuild, so the arrays are
        // rebuilt before the lookup.
        if (position >= isHeader.length) setupIndices();
        if (isSectionHeaderPosition(position)) {
            return getSectionHeaderViewType(sectionForPosition[position]);
        } else if (isSectionFooterPosition(position)) {
            return getSectionFooterViewType(sectionForPosition[position]);
        }
        return getSectionItemViewType(sectionForPosition[position], positionWithinSection[position]);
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

    /** Whether the adapter position holds a section header. */
    public boolean isSectionHeaderPosition(int position) {
        if (position >= isHeader.length) setupIndices();
        // A negative position, or one still past the end after the rebuild, gives false instead of
        // an exception.
        return position >= 0 && position < isHeader.length && isHeader[position];
    }

    /** Whether the adapter position holds a section footer. */
    public boolean isSectionFooterPosition(int position) {
        if (position >= isFooter.length) setupIndices();
        return position >= 0 && position < isFooter.length && isFooter[position];
    }

    protected boolean isSectionHeaderViewType(int viewType) {
        return viewType == TYPE_SECTION_HEADER;
    }

    protected boolean isSectionFooterViewType(int viewType) {
        return viewType == TYPE_SECTION_FOOTER;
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

    /**
     * Each notify, ranged or not, rebuilds every index from scratch, so each notify costs time
     * linear in the total row count.
     */
    private class SectionDataObserver extends RecyclerView.AdapterDataObserver {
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
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            setupIndices();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            setupIndices();
        }
    }
}
