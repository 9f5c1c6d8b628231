package cn.syvefen.lib.basic.vh;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/** View holder of a list row, with its child views looked up once and small setters by view id. */
public class MartianAdapterViewHolder<T> extends BaseViewHolder<T> {
    private final SparseArray<View> views = new SparseArray<>();
    private T data;

    public MartianAdapterViewHolder(View itemView) {
        super(itemView);
    }

    public MartianAdapterViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    /** Keeps the item bound to this row; subclasses call this first, then read it with getData. */
    @Override
    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public MartianAdapterViewHolder<T> setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    /** false hides the view (GONE). */
    public MartianAdapterViewHolder<T> setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public MartianAdapterViewHolder<T> setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
