/*
 * Binds the item_dialog_topic_list layout: a ConstraintLayout root with an ImageView
 * (image_selector) and a TextView (tv_content). Both inflate overloads end in bind. bind looks the
 * two children up in that order and either builds the binding or throws naming the first absent
 * id.
 */
package cn.syvefen.android.chatroom.databinding;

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

import cn.syvefen.android.chatroom.R;
public final class ItemDialogTopicListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageSelector;

    @NonNull
    public final TextView tvContent;

    private ItemDialogTopicListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageSelector, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.imageSelector = imageSelector;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogTopicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogTopicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout params. The addView call needs
        // parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_dialog_topic_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogTopicListBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks to the error path with id still set to the missing view's id. The
        // return inside the block skips that path on success.
        missingId: {
            id = R.id.image_selector;
            ImageView imageSelector = ViewBindings.findChildViewById(rootView, id);
            if (imageSelector == null) {
                break missingId;
            }

            // Reached only if image_selector was found; if both are missing, only image_selector
            // is reported.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ItemDialogTopicListBinding((ConstraintLayout) rootView, imageSelector,
                    tvContent);
        }
        // Converts the int id to its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
