/*
 * Inflates row_inspiration_dialogue and binds a LinearLayout root plus four TextViews found by id.
 * bind casts the root before any lookup, so a root of the wrong type fails with ClassCastException
 * first. It then resolves the children in order and throws with the name of the first missing id.
 * The cast root fills both rootView and rootLayout, so those two fields always refer to the same
 * view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class RowInspirationDialogueBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, set from the one cast in bind.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * bind casts the view under ll_inspiration_top to TextView, so that id must name a TextView or
     * one of its subclasses in the layout.
     */
    @NonNull
    public final TextView llInspirationTop;

    @NonNull
    public final TextView tvInspiration1;

    @NonNull
    public final TextView tvInspiration2;

    @NonNull
    public final TextView tvInspiration3;

    /**
     * The first two arguments are the same LinearLayout, and the four TextViews follow in lookup
     * order.
     */
    private RowInspirationDialogueBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.rootLayout = linearLayout2;
        this.llInspirationTop = textView;
        this.tvInspiration1 = textView2;
        this.tvInspiration2 = textView3;
        this.tvInspiration3 = textView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RowInspirationDialogueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowInspirationDialogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of inflate so that the layout root is what bind gets. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.row_inspiration_dialogue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowInspirationDialogueBinding bind(@NonNull View rootView) {
        // This cast comes before the lookups, so a wrong root type is reported before any missing
        // child.
        LinearLayout linearLayout = (LinearLayout) rootView;
        // i always names the lookup in progress, which lets the throw below report the first
        // missing id.
        int i = R.id.ll_inspiration_top;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.tv_inspiration1;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                i = R.id.tv_inspiration2;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView3 != null) {
                    i = R.id.tv_inspiration3;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView4 != null) {
                        // Passes the cast root twice, once as rootView and once as rootLayout.
                        return new RowInspirationDialogueBinding(linearLayout, linearLayout, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
