/*
 * Binds a tab item layout on a RelativeLayout root. The root holds a tab text view plus two views
 * kept as plain View, found under viewLine and watch_tip. The inflate overloads inflate the layout
 * and delegate to bind, which resolves the three children in that order and only then casts the
 * root. A missing child makes bind throw with the id of the first view it could not find.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrViewTabTextviewHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tabText;

    /**
     * Typed as View, so callers get only View methods such as visibility and background unless
     * they cast.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final View watchTipView;

    private CUsrViewTabTextviewHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabText, @NonNull View lineView, @NonNull View watchTipView) {
        this.rootView = rootView;
        this.tabText = tabText;
        this.lineView = lineView;
        this.watchTipView = watchTipView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrViewTabTextviewHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrViewTabTextviewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching gives the root parent-appropriate layout
        // params. The manual addView then requires a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.c_usr_view_tab_textview_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrViewTabTextviewHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to that view's id. So if tv_tab and
        // viewLine are found but watch_tip is not, the message names watch_tip.
        missingId: {
            id = R.id.tv_tab;
            TextView tabText = ViewBindings.findChildViewById(rootView, id);
            if (tabText == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.watch_tip;
            View watchTipView = ViewBindings.findChildViewById(rootView, id);
            if (watchTipView == null) {
                break missingId;
            }

            return new CUsrViewTabTextviewHomeBinding((RelativeLayout) rootView, tabText, lineView,
                    watchTipView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
