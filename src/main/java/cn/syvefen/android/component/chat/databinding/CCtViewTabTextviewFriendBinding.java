/*
 * Wraps the c_ct_view_tab_textview_friend tab view: a RelativeLayout root with a tab TextView and
 * a line View. inflate and bind share one path. bind checks both children by ID and then fills the
 * final fields. If either is absent, a NullPointerException names the missing ID.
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

import cn.syvefen.android.component.chat.R;

public final class CCtViewTabTextviewFriendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTab;

    @NonNull
    public final View viewLine;

    private CCtViewTabTextviewFriendBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvTab, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvTab = tvTab;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewTabTextviewFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewTabTextviewFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching is deferred to addView, so passing
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.c_ct_view_tab_textview_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewTabTextviewFriendBinding bind(@NonNull View rootView) {
        int id;
        // Checks tv_tab and then viewLine. Because id is set before each lookup, a break leaves
        // the missing one for the exception message.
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

            // The root cast happens after the lookups, so a non-RelativeLayout root throws
            // ClassCastException only once both children exist.
            return new CCtViewTabTextviewFriendBinding((RelativeLayout) rootView, tvTab, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
