/*
 * Wraps a root view and caches findViewById results in a SparseArray keyed by id, so repeated
 * lookups of one id skip the tree search. Each setter fetches its view through getView, casts it
 * as needed and returns this so calls chain. The static clicks helper adapts an RxJava Consumer to
 * a click listener.
 */
package viewhelper;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Looks up and caches the views under a screen's root by id (the vh of MartianActivity and
 * MartianFragment), with setters that take the view id.
 */
public class ViewHelper {
    private final View root;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHelper(View root) {
        this.root = root;
    }

    /**
     * Runs onClick with the view on each click (the screens' $clicks). An exception thrown by
     * onClick is rethrown unchecked.
     */
    public static void clicks(View view, io.reactivex.functions.Consumer<Object> onClick) {
        // Consumer.accept declares Exception, so checked ones are wrapped in RuntimeException to
        // fit inside onClick.
        view.setOnClickListener(v -> {
            try {
                onClick.accept(v);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public View getRoot() {
        return root;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            // Missing ids are not cached, so a view added later is found on a later call; until
            // then null is returned and the setters throw NullPointerException.
            if (view != null) {
                views.put(id, view);
            }
        }
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment.
        return (T) view;
    }

    public View obtainView(int id) {
        return getView(id);
    }

    public ViewHelper setVisible(int id, boolean visible) {
        // Hidden means GONE, so the view takes no layout space.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHelper setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHelper setText(int id, int textRes) {
        ((TextView) getView(id)).setText(textRes);
        return this;
    }

    public ViewHelper setTextColorRes(int id, int colorRes) {
        TextView view = getView(id);
        // The colour resource is resolved through the view's own context.
        view.setTextColor(view.getContext().getResources().getColor(colorRes));
        return this;
    }

    public ViewHelper setImageResource(int id, int drawableRes) {
        ((ImageView) getView(id)).setImageResource(drawableRes);
        return this;
    }

    public ViewHelper setImageBitmap(int id, Bitmap bitmap) {
        ((ImageView) getView(id)).setImageBitmap(bitmap);
        return this;
    }

    public ViewHelper setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public ViewHelper setEnabled(int id, boolean enabled) {
        getView(id).setEnabled(enabled);
        return this;
    }

    public ViewHelper setBackgroundColorInt(int id, int color) {
        getView(id).setBackgroundColor(color);
        return this;
    }

    public ViewHelper setBackgroundDrawableRes(int id, int drawableRes) {
        getView(id).setBackgroundResource(drawableRes);
        return this;
    }
}
