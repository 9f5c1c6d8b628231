package cn.syvefen.android.component.bubble.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One state of the bubble screen: a view made on first attach, put into the screen's container
 * while the state is current and taken out when another state takes over.
 */
public abstract class BubbleVH<T> {
    private final Context context;
    private final LayoutInflater inflater;
    private T data;
    private Object callback;
    private View itemView;

    public BubbleVH(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Object getCallback() {
        return callback;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public View getItemView() {
        return itemView;
    }

    protected abstract View createView(ViewGroup parent);

    /** Shows the data; the base keeps it. */
    public void bindData(T bean) {
        this.data = bean;
    }

    /** Adds this state's view to the container, making it the first time. */
    public void attach(ViewGroup container) {
        if (container == null) return;
        if (itemView == null) itemView = createView(container);
        if (itemView.getParent() == container) return;
        if (itemView.getParent() instanceof ViewGroup) ((ViewGroup) itemView.getParent()).removeView(itemView);
        container.addView(itemView);
    }

    public void detach() {
        if (itemView != null && itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
    }

    /** Releases what the state holds; the screen calls it when it closes. */
    public void recycle() {
        detach();
    }
}
