/*
 * Binds the enter animation management layout, whose root is a TouchSlideLinearLayout holding a
 * switch image, a description, a main title and a title. The root is also exposed as the public
 * field touchSlideLayout, so that field and getRoot return the same object. bind casts the root
 * first, then looks up the four children in order and throws with the first missing ID.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogEnterAnimManageBinding implements ViewBinding {
    @NonNull
    public final ImageView switchView;
    /**
     * The same instance as touchSlideLayout; both are set from the one view passed to bind.
     */
    @NonNull
    private final TouchSlideLinearLayout rootView;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvMainTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TouchSlideLinearLayout touchSlideLayout;

    private CVpDialogEnterAnimManageBinding(@NonNull TouchSlideLinearLayout rootView, @NonNull TouchSlideLinearLayout touchSlideLayout, @NonNull ImageView switchView, @NonNull TextView tvDesc, @NonNull TextView tvMainTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.touchSlideLayout = touchSlideLayout;
        this.switchView = switchView;
        this.tvDesc = tvDesc;
        this.tvMainTitle = tvMainTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CVpDialogEnterAnimManageBinding bind(@NonNull View rootView) {
        // The cast happens before any child lookup, so a root of another type fails with
        // ClassCastException even when all the children exist.
        TouchSlideLinearLayout touchSlideLayout = (TouchSlideLinearLayout) rootView;
        int id = R.id.switchView;
        missingView: {
            // Typed here as an ImageView, so the layout element with this ID must be an ImageView
            // or a subclass, or the assignment throws ClassCastException.
            ImageView switchViewImageView = ViewBindings.findChildViewById(rootView, id);
            if (switchViewImageView == null) {
                break missingView;
            }
            id = R.id.tvDesc;
            TextView tvDescTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvDescTextView == null) {
                break missingView;
            }
            id = R.id.tvMainTitle;
            TextView tvMainTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitleTextView == null) {
                break missingView;
            }
            id = R.id.tvTitle;
            TextView tvTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTextView == null) {
                break missingView;
            }
            // The root is cast a second time for the rootView parameter; it is the same object
            // already cast above.
            return new CVpDialogEnterAnimManageBinding((TouchSlideLinearLayout) rootView, touchSlideLayout,
                switchViewImageView, tvDescTextView, tvMainTitleTextView, tvTitleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogEnterAnimManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogEnterAnimManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, because the view is added with addView
        // after inflating.
        View root = inflater.inflate(R.layout.c_vp_dialog_enter_anim_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
