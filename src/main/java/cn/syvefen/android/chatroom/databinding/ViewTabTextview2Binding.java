/*
 * Binds the `view_tab_textview_2` layout: a RelativeLayout root holding a tab label, a line view
 * and a `RingRedDotView` in `watchTip`. The `inflate` overloads build the layout and pass the root
 * to `bind`. `bind` looks up the three children in the order `tv_tab`, `viewLine`, `watch_tip`. It
 * returns a holder only when all three exist, and otherwise throws a NullPointerException that
 * names the first id not found.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.chatroom.R;
public final class ViewTabTextview2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTab;

    @NonNull
    public final View viewLine;

    @NonNull
    public final RingRedDotView watchTip;

    private ViewTabTextview2Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvTab,
            @NonNull View viewLine, @NonNull RingRedDotView watchTip) {
        this.rootView = rootView;
        this.tvTab = tvTab;
        this.viewLine = viewLine;
        this.watchTip = watchTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTabTextview2Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's own layout params are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabTextview2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added manually, so `attachToParent` true
        // requires a non-null `parent`.
        View root = inflater.inflate(R.layout.view_tab_textview_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabTextview2Binding bind(@NonNull View rootView) {
        // On a missing child, id holds the id that was not found.
        int id;
        // A `break` from this labeled block on any null lookup skips construction and falls
        // through to the exception, with `id` still holding the failing id.
        missingId: {
            id = R.id.tv_tab;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.watch_tip;
            // `findChildViewById` is generic, so assigning its result to `RingRedDotView` casts
            // it; a view of another type under this id throws ClassCastException.
            RingRedDotView watchTip = ViewBindings.findChildViewById(rootView, id);
            if (watchTip == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws.
            return new ViewTabTextview2Binding((RelativeLayout) rootView, tvTab, viewLine, watchTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
