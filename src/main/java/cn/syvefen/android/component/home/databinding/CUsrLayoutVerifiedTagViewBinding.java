/*
 * Binds the verified-tag layout, whose root is a ConstraintLayout holding a MateImageView icon and
 * a text view. The inflate methods build the tree from the layout resource and pass the root to
 * bind. bind finds the icon first and then the text. It returns a binding that holds both, or
 * throws an exception naming whichever id it failed to find first.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;

public final class CUsrLayoutVerifiedTagViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MateImageView verifiedTagIcon;

    @NonNull
    public final TextView verifiedTagText;

    private CUsrLayoutVerifiedTagViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MateImageView verifiedTagIcon, @NonNull TextView verifiedTagText) {
        this.rootView = rootView;
        this.verifiedTagIcon = verifiedTagIcon;
        this.verifiedTagText = verifiedTagText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutVerifiedTagViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root has no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutVerifiedTagViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always done by the explicit addView, never by the inflater; parent must
        // therefore be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_layout_verified_tag_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutVerifiedTagViewBinding bind(@NonNull View rootView) {
        int id;
        // id records the lookup in progress, so when a lookup fails and breaks out, the message
        // reports that exact id.
        missingId: {
            id = R.id.verified_tag_icon;
            // findChildViewById returns the view typed as the declared variable, so the view with
            // this id must be a MateImageView.
            MateImageView verifiedTagIcon = ViewBindings.findChildViewById(rootView, id);
            if (verifiedTagIcon == null) {
                break missingId;
            }

            id = R.id.verified_tag_text;
            TextView verifiedTagText = ViewBindings.findChildViewById(rootView, id);
            if (verifiedTagText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type makes this cast throw
            // ClassCastException.
            return new CUsrLayoutVerifiedTagViewBinding((ConstraintLayout) rootView, verifiedTagIcon,
                    verifiedTagText);
        }
        // If the icon is missing, the text lookup never runs and only the icon's id is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
