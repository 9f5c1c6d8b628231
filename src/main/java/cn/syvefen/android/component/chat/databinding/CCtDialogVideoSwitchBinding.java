/*
 * Binds c_ct_dialog_video_switch, a FrameLayout root with two TextViews. inflate builds the tree
 * and passes it to bind. bind finds fl_know and then tv_title and builds the binding, or throws
 * with the first id it could not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogVideoSwitchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Must be a TextView in the layout. bind assigns the view at R.id.fl_know to this field, and a
     * view of another class fails at that assignment with ClassCastException.
     */
    @NonNull
    public final TextView flKnow;

    @NonNull
    public final TextView tvTitle;

    private CCtDialogVideoSwitchBinding(@NonNull FrameLayout rootView, @NonNull TextView flKnow, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flKnow = flKnow;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogVideoSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attachment mean the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogVideoSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added here only on request, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_dialog_video_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogVideoSwitchBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.fl_know;
            TextView flKnow = ViewBindings.findChildViewById(rootView, id);
            if (flKnow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root. Both children were found by this point.
            return new CCtDialogVideoSwitchBinding((FrameLayout) rootView, flKnow, tvTitle);
        }
        // id holds the failed lookup. For example, if fl_know resolved but tv_title did not, the
        // message names the full resource name ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
