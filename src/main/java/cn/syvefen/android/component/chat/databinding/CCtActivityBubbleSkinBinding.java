/*
 * Binds the c_ct_activity_bubble_skin layout: a LinearLayout root with a back ImageView and a
 * RecyclerView stored as skipRecyclerView. bind looks up backIv, then skipRecyclerView, and leaves
 * a labeled block at the first missing one, so the shared id feeds a single error message.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtActivityBubbleSkinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final RecyclerView skipRecyclerView;

    private CCtActivityBubbleSkinBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backIv, @NonNull RecyclerView skipRecyclerView) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.skipRecyclerView = skipRecyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityBubbleSkinBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is detached and its layout_
        // attributes are not applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityBubbleSkinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; addView below attaches the view when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_activity_bubble_skin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityBubbleSkinBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means the view with the current id is missing
        missingId: {
            id = R.id.backIv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            // Reached only if backIv was found; if both views are absent, the message names
            // backIv.
            id = R.id.skipRecyclerView;
            RecyclerView skipRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (skipRecyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CCtActivityBubbleSkinBinding((LinearLayout) rootView, backIv, skipRecyclerView);
        }
        // Reached only through a break, with id still set to the view that was not found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
