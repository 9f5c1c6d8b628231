/*
 * Binds a tips layout with a ConstraintLayout root, a background image, a clickable text, a close
 * image and a title. `inflate` builds the tree and hands the root to `bind`. `bind` looks up the
 * four children in a fixed order and casts the root as `container`, so `container` and `getRoot`
 * are the same view. Any absent id stops `bind` with an exception naming that id, so callers never
 * receive a holder with a null field.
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

public final class CCtLayoutViewChatGiveGuardPropExpireTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ibBg;

    @NonNull
    public final TextView ibClick;

    @NonNull
    public final ImageView ibClose;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView title;

    private CCtLayoutViewChatGiveGuardPropExpireTipsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ibBg, @NonNull TextView ibClick, @NonNull ImageView ibClose,
            @NonNull ConstraintLayout container, @NonNull TextView title) {
        this.rootView = rootView;
        this.ibBg = ibBg;
        this.ibClick = ibClick;
        this.ibClose = ibClose;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutViewChatGiveGuardPropExpireTipsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params and the caller must add it to
        // a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutViewChatGiveGuardPropExpireTipsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params for the root but is not attached to here, so the inflated
        // root, not parent, is returned and bound.
        View root = inflater.inflate(R.layout.c_ct_layout_view_chat_give_guard_prop_expire_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutViewChatGiveGuardPropExpireTipsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ib_bg;
            ImageView ibBg = ViewBindings.findChildViewById(rootView, id);
            if (ibBg == null) {
                break missingId;
            }

            // The view found under ib_click must be a TextView; a view of another type fails this
            // assignment with ClassCastException instead of reaching the missing-id path.
            id = R.id.ib_click;
            TextView ibClick = ViewBindings.findChildViewById(rootView, id);
            if (ibClick == null) {
                break missingId;
            }

            id = R.id.ib_close;
            ImageView ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            // The root cast comes after three lookups, so a wrong root type is detected only once
            // ib_bg, ib_click and ib_close were all found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CCtLayoutViewChatGiveGuardPropExpireTipsBinding((ConstraintLayout) rootView,
                    ibBg, ibClick, ibClose, container, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // With ib_close and title both missing, the message names ib_close, because lookups run
        // ib_bg, ib_click, ib_close, title and stop at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
