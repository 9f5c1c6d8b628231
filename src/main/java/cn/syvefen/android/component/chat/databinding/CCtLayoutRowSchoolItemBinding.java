/*
 * Binds R.layout.c_ct_layout_row_school_item and exposes its root a second time as container,
 * alongside one image view and two text views. inflate builds the tree and calls bind. bind casts
 * the root, then looks up three children in order and throws a NullPointerException naming the
 * first one that is missing.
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

public final class CCtLayoutRowSchoolItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Refers to the same object as rootView, not to a separate child, so changes made through
     * container also apply to getRoot().
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    private CCtLayoutRowSchoolItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView ivAvatar,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutRowSchoolItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutRowSchoolItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_row_school_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutRowSchoolItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast rather than looked up, because findChildViewById only searches
            // below rootView and could never match the root's own id. This cast runs first, so a
            // wrong root type fails with ClassCastException before any child lookup.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            // break missingId leaves the block with id still set to the failing lookup. For
            // example, id is R.id.ivAvatar if the image is absent, and the throw below names that
            // id.
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and container are passed as the same object.
            return new CCtLayoutRowSchoolItemBinding((ConstraintLayout) rootView, container,
                    ivAvatar, tvContent, tvTitle);
        }
        // Reached only through a break, so id is always one of the three child ids checked above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
