/*
 * Wraps the c_ct_view_tab_textview_chat tab view, whose RelativeLayout root holds a
 * RingRedDotView, a tab TextView and a line View. inflate builds the tree, optionally attaches it,
 * and delegates to bind. bind resolves the three children by ID and constructs the immutable
 * holder. A missing child ends binding with a NullPointerException naming its ID.
 */
package cn.syvefen.android.component.chat.databinding;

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
import cn.syvefen.android.component.chat.R;

public final class CCtViewTabTextviewChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as RingRedDotView, so the view found under redPointView must be of that class for the
     * assignment to succeed.
     */
    @NonNull
    public final RingRedDotView redPointView;

    @NonNull
    public final TextView tvTab;

    @NonNull
    public final View viewLine;

    private CCtViewTabTextviewChatBinding(@NonNull RelativeLayout rootView,
            @NonNull RingRedDotView redPointView, @NonNull TextView tvTab, @NonNull View viewLine) {
        this.rootView = rootView;
        this.redPointView = redPointView;
        this.tvTab = tvTab;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewTabTextviewChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewTabTextviewChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when it is given. Attachment happens only through the
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_view_tab_textview_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewTabTextviewChatBinding bind(@NonNull View rootView) {
        int id;
        // Search order is redPointView, tv_tab, viewLine, and id tracks the current one. After a
        // break, the reported ID is the first absent view in that order.
        missingId: {
            id = R.id.redPointView;
            RingRedDotView redPointView = ViewBindings.findChildViewById(rootView, id);
            if (redPointView == null) {
                break missingId;
            }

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

            // Only reached after all three children are found. The root must be a RelativeLayout
            // or this cast throws ClassCastException.
            return new CCtViewTabTextviewChatBinding((RelativeLayout) rootView, redPointView, tvTab,
                    viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
