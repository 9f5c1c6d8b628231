/*
 * Wraps l_cm_meta_plaza_self_bubble_view so code can reach its named children without repeated
 * findViewById calls. inflate builds the view tree and passes its root to bind. bind resolves the
 * six children in a fixed order, stops at the first one that is absent, and reports it by resource
 * name.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

/**
 * Holds the views of l_cm_meta_plaza_self_bubble_view, the live bubble over the avatar: status icon,
 * content, the status line (picture and "status·city" text) and the photo button.
 */
public final class LCmMetaPlazaSelfBubbleViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Both MateImageView fields are typed by the assignment in bind. A view with the right id but
     * another class throws ClassCastException there instead of producing the missing-view message.
     */
    @NonNull
    public final MateImageView statusIcon;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final LinearLayout llSelfStatus;
    @NonNull
    public final MateImageView statusImage;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView photoButton;

    /**
     * Private, so bind is the only way to obtain an instance, and every instance has passed all
     * six lookups.
     */
    private LCmMetaPlazaSelfBubbleViewBinding(@NonNull LinearLayout rootView, @NonNull MateImageView statusIcon, @NonNull TextView contentText, @NonNull LinearLayout llSelfStatus, @NonNull MateImageView statusImage, @NonNull TextView statusText, @NonNull ImageView photoButton) {
        this.rootView = rootView;
        this.statusIcon = statusIcon;
        this.contentText = contentText;
        this.llSelfStatus = llSelfStatus;
        this.statusImage = statusImage;
        this.statusText = statusText;
        this.photoButton = photoButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaSelfBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that layout params come from parent. addView then attaches
     * only when attachToParent is true, and that call needs a non-null parent.
     */
    @NonNull
    public static LCmMetaPlazaSelfBubbleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_self_bubble_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaSelfBubbleViewBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each failed lookup breaks to the throw after it, skipping the return. id
        // is reassigned before every lookup, so at the throw it holds the id that was missing. For
        // example, if llSelfStatus and photoButton are both absent, the loop stops at llSelfStatus
        // and reports that id.
        missingId: {
            id = R.id.statusIcon;
            MateImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.llSelfStatus;
            LinearLayout llSelfStatus = ViewBindings.findChildViewById(rootView, id);
            if (llSelfStatus == null) {
                break missingId;
            }
            // findChildViewById returns its result through a generic cast, so the declared type on
            // this line is what checks the view's class.
            id = R.id.statusImage;
            MateImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }
            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.photoButton;
            ImageView photoButton = ViewBindings.findChildViewById(rootView, id);
            if (photoButton == null) {
                break missingId;
            }
            // The root itself is not looked up, only cast. A root that is not a LinearLayout
            // throws ClassCastException even after all six children are found.
            return new LCmMetaPlazaSelfBubbleViewBinding((LinearLayout) rootView, statusIcon, contentText, llSelfStatus, statusImage, statusText, photoButton);
        }
        // getResourceName turns the numeric id into its full package:id/name form, so the message
        // names the view rather than showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
