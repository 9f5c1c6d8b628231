/*
 * Forwards every adapter call to mReal and re-announces mReal's changes through forwarder, so a
 * RecyclerView attached to this adapter redraws when the real adapter calls notify. The
 * constructor takes the real adapter's context and data list and starts observing it.
 * onAttachedToRecyclerView observes mReal again, which picks up a replacement assigned by a
 * subclass. At most one adapter is observed at a time.
 */
package cn.syvefen.android.lib.common.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An adapter that stands in front of another one (mReal): items, holders and binding are the real
 * adapter's, and the changes the real adapter announces are passed on to this adapter's list.
 * Subclasses add to it (such as footers) by replacing mReal with a wrapper of it.
 */
public class DecorateAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseAdapter<T, VH> {

    /**
     * Protected so subclasses can replace it; observation follows the new adapter on the next
     * attach.
     */
    protected BaseAdapter<T, VH> mReal;
    /** The adapter whose announcements are passed on (mReal, once attached). */
    private BaseAdapter<T, VH> observed;

    /**
     * Each callback repeats the same notification on this adapter with the same positions, which
     * matches as long as any added items come after the real ones.
     */
    private final RecyclerView.AdapterDataObserver forwarder = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A range move is re-sent as single moves: moving 3 items from 2 to 5 gives (2,5),
            // (3,6), (4,7).
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + i, toPosition + i);
            }
        }
    };

    public DecorateAdapter(BaseAdapter<T, VH> adapter) {
        // The base list is whatever the real adapter's getDataList returns; this class's
        // getDataList reads mReal in any case.
        super(adapter.getContext(), adapter.getDataList());
        this.mReal = adapter;
        observe(adapter);
    }

    private void observe(BaseAdapter<T, VH> adapter) {
        // Returning early avoids registering forwarder twice on one adapter, which RecyclerView
        // refuses with an IllegalStateException. Dropping the old adapter keeps only one adapter
        // forwarded.
        if (observed == adapter) return;
        if (observed != null) observed.unregisterAdapterDataObserver(forwarder);
        observed = adapter;
        adapter.registerAdapterDataObserver(forwarder);
    }

    /** The adapter that holds the items. */
    public BaseAdapter<T, VH> getRealAdapter() {
        return mReal;
    }

    @Override
    public List<T> getDataList() {
        return mReal.getDataList();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        // Clicks are bound by the real adapter's bindItemClickListener, which reads the real
        // adapter's own field, so the listener is stored there and this adapter's field stays
        // null.
        mReal.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mReal.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mReal.getItemViewType(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mReal.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // Goes straight to the real onBindViewHolder, so this adapter's bindItemClickListener is
        // not used here; bindView below is reached only when it is called directly.
        mReal.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void bindView(@NonNull VH holder, T data, int position, @NonNull List<Object> payloads) {
        mReal.bindView(holder, data, position, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        mReal.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Observes again before passing the attach on, in case mReal was replaced after
        // construction.
        observe(mReal);
        mReal.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mReal.onDetachedFromRecyclerView(recyclerView);
    }
}
