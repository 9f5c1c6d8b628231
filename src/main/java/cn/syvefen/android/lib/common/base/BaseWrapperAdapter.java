/*
 * Puts a list of footer values after the wrapped adapter's items. Positions below the real count
 * go to mReal unchanged, and the rest index into footers. A footer's class picks its binder and a
 * negative view type. onCreateViewHolder decodes that type back into the binder, and
 * onBindViewHolder finds the binder again from the footer's class. So each footer class needs
 * registerFooterType before a footer of that class is shown; otherwise footerTypeIndex throws.
 */
package cn.syvefen.android.lib.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

/**
 * Wraps an adapter and shows footer items after its items: each footer value is drawn by the
 * binder registered for its class (registerFooterType). getFooters() is the live footer list; the
 * caller announces its changes (notifyItem... at getItemCount() - 1).
 */
public class BaseWrapperAdapter<T, VH extends EasyViewHolder> extends DecorateAdapter<T, VH> {

    /** View types of the footer classes: FOOTER_TYPE_BASE - index of the registered class. */
    private static final int FOOTER_TYPE_BASE = -10000;

    /**
     * footerClasses and footerBinders are parallel lists: the binder at index i draws the class at
     * index i, and i is also that class's view-type offset.
     */
    private final List<Object> footers = new ArrayList<>();
    private final List<Class<?>> footerClasses = new ArrayList<>();
    private final List<BaseTypeAdapter.AdapterBinder<?, ? extends EasyViewHolder>> footerBinders = new ArrayList<>();

    public BaseWrapperAdapter(BaseAdapter<T, VH> adapter) {
        super(adapter);
    }

    public List<Object> getFooters() {
        return footers;
    }

    /** Footer values of this class are drawn by binder. */
    public void registerFooterType(Class<?> type, BaseTypeAdapter.AdapterBinder<?, ? extends EasyViewHolder> binder) {
        // Registering a class again swaps only its binder, so the class keeps its index and
        // therefore its view type.
        int index = footerClasses.indexOf(type);
        if (index >= 0) {
            footerBinders.set(index, binder);
        } else {
            footerClasses.add(type);
            footerBinders.add(binder);
        }
    }

    private int realCount() {
        return mReal.getItemCount();
    }

    /**
     * Classes are tried in registration order and the first one the footer is an instance of wins,
     * so a subclass footer goes to the binder of a superclass registered earlier.
     */
    private int footerTypeIndex(Object footer) {
        for (int i = 0; i < footerClasses.size(); i++) {
            if (footerClasses.get(i).isInstance(footer)) return i;
        }
        throw new IllegalStateException("no binder registered for footer " + footer);
    }

    @Override
    public int getItemCount() {
        return realCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int real = realCount();
        if (position < real) return mReal.getItemViewType(position);
        // For example, with 5 real items, position 6 is footers[1]; if its class is registered at
        // index 2, the type is -10000 - 2 = -10002.
        return FOOTER_TYPE_BASE - footerTypeIndex(footers.get(position - real));
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses the footer type: -10002 gives index 2. Types above the base give a negative
        // index (3 gives -10003) and go to the real adapter, as do indexes with no binder.
        int index = FOOTER_TYPE_BASE - viewType;
        if (viewType > FOOTER_TYPE_BASE || index >= footerBinders.size()) {
            return mReal.onCreateViewHolder(parent, viewType);
        }
        BaseTypeAdapter.AdapterBinder<Object, EasyViewHolder> binder =
                (BaseTypeAdapter.AdapterBinder<Object, EasyViewHolder>) footerBinders.get(index);
        // The binder's context is set before inflating so its inflate and holder hooks can use it;
        // one binder serves every holder of its type.
        binder.context = parent.getContext();
        View itemView = binder.inflateViewHolderItemView(LayoutInflater.from(parent.getContext()), parent, viewType);
        EasyViewHolder holder = binder.onCreateViewHolder(itemView);
        binder.onViewHolderCreated(holder, parent, viewType);
        return (VH) holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        int real = realCount();
        // Real items keep their own positions because footers come only after them.
        if (position < real) {
            mReal.onBindViewHolder(holder, position, payloads);
            return;
        }
        Object footer = footers.get(position - real);
        BaseTypeAdapter.AdapterBinder<Object, EasyViewHolder> binder =
                (BaseTypeAdapter.AdapterBinder<Object, EasyViewHolder>) footerBinders.get(footerTypeIndex(footer));
        binder.bindView(holder, footer, position, payloads);
        // The footer value is captured on each bind, while the position is read at click time so
        // it follows later moves.
        holder.itemView.setOnClickListener(v -> binder.onItemViewClick(v, footer, holder.getAdapterPosition()));
        // Runs after the default listener is set, so a binder may replace it.
        binder.bindItemClickListener(holder, footer, position);
    }
}
