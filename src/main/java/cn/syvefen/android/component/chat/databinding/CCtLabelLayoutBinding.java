/*
 * Binds the c_ct_label_layout view tree, a LinearLayout root holding a MateImageView icon and a
 * TextView label, to two final fields. inflate builds the tree and calls bind, which looks up the
 * icon and then the text by ID. bind throws with the resource name of whichever lookup first
 * returned null. Until then it hands both views and the cast root to the private constructor.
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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtLabelLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MateImageView labelIcon;
    @NonNull
    public final TextView labelText;

    private CCtLabelLayoutBinding(@NonNull LinearLayout rootView, @NonNull MateImageView labelIcon, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.labelIcon = labelIcon;
        this.labelText = labelText;
    }

    @NonNull
    public static CCtLabelLayoutBinding bind(@NonNull View rootView) {
        // Lookups run icon first, then text, and id is updated before each one. If label_icon is
        // missing, label_text is never searched for, and the message names label_icon.
        int id = R.id.label_icon;
        MateImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
        if (labelIcon != null) {
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                // The cast requires the layout root to be a LinearLayout; any other root type
                // raises ClassCastException here.
                return new CCtLabelLayoutBinding((LinearLayout) rootView, labelIcon, labelText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLabelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the inflated root for bind, while the parent still
        // supplies layout params. The manual addView needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.c_ct_label_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
