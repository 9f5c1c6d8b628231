/*
 * Binds the group preview title layout: an icon, a tip text view, and the ConstraintLayout root,
 * which is also exposed as containerLayout. bind checks icon, then casts the root, then checks
 * tvPreviewTip. If a child is missing it throws a NullPointerException carrying that child's
 * resource name. Both inflate overloads end in bind.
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

public final class CCtLayoutGroupPreviewTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Same object as rootView, taken by casting rather than by a lookup.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView tvPreviewTip;

    private CCtLayoutGroupPreviewTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull ConstraintLayout containerLayout, @NonNull TextView tvPreviewTip) {
        this.rootView = rootView;
        this.icon = icon;
        this.containerLayout = containerLayout;
        this.tvPreviewTip = tvPreviewTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutGroupPreviewTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then attaches only on request; passing attachToParent true with a null
     * parent fails at addView.
     */
    @NonNull
    public static CCtLayoutGroupPreviewTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_group_preview_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutGroupPreviewTitleBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw below reports the id whose search failed; if icon is
        // found but the tip is not, the message names tvPreviewTip.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Runs between the two lookups, so a wrong root type is reported as ClassCastException
            // even when tvPreviewTip is also absent.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.tvPreviewTip;
            TextView tvPreviewTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviewTip == null) {
                break missingId;
            }

            return new CCtLayoutGroupPreviewTitleBinding((ConstraintLayout) rootView, icon,
                    containerLayout, tvPreviewTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
