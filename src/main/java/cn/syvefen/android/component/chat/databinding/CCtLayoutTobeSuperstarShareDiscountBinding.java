/*
 * Binds a layout with a LinearLayout root and one deadline text view. `inflate` builds the tree
 * and calls `bind`. `bind` casts the root, which is exposed both as `container` and through
 * `getRoot`, then looks up tv_deadline. If tv_deadline is absent, `bind` throws with the id's
 * resource name instead of returning a holder.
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

public final class CCtLayoutTobeSuperstarShareDiscountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvDeadline;

    private CCtLayoutTobeSuperstarShareDiscountBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView tvDeadline) {
        this.rootView = rootView;
        this.container = container;
        this.tvDeadline = tvDeadline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutTobeSuperstarShareDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no container layout params, and the caller must attach
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutTobeSuperstarShareDiscountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root params from parent and returns
        // the root itself, which `bind` needs.
        View root = inflater.inflate(R.layout.c_ct_layout_tobe_superstar_share_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutTobeSuperstarShareDiscountBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one is reported by its resource name.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of the wrong type throws
            // ClassCastException first. id is still unassigned here; Java accepts this because the
            // throw below is reached only by a break that follows an assignment.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tv_deadline;
            TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
            if (tvDeadline == null) {
                break missingId;
            }

            return new CCtLayoutTobeSuperstarShareDiscountBinding((LinearLayout) rootView, container,
                    tvDeadline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the tv_deadline lookup can break out of the block, so the message can only name
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
