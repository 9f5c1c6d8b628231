/*
 * Binds the group match item: a ConstraintLayout root with a background image and match, subtitle
 * and title texts. The layout is inflated detached, attached to the parent only when asked, and
 * passed to bind. bind casts the root first, then looks up the four children in order. The first
 * one missing ends the search with a NullPointerException carrying its resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemGroupMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final TextView tvMatch;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * bind passes the same object for rootLayout and container.
     */
    private CCtItemGroupMatchBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container, @NonNull ImageView ivBg, @NonNull TextView tvMatch, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.ivBg = ivBg;
        this.tvMatch = tvMatch;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CCtItemGroupMatchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemGroupMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the item root rather than the parent, which is
        // what bind expects.
        View root = inflater.inflate(R.layout.c_ct_item_group_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGroupMatchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout fails
            // at once with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tvMatch;
            TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
            if (tvMatch == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast again for rootLayout, and it is the same object as container.
            return new CCtItemGroupMatchBinding((ConstraintLayout) rootView, container, ivBg,
                    tvMatch, tvSubTitle, tvTitle);
        }
        // After a break, id holds the last ID tried; for example, if ivBg and tvMatch were found
        // but tvSubTitle was not, the message names tvSubTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
