/*
 * Binds the item_tag_publish layout, a LinearLayout holding an ImageView and a TextView, to typed
 * fields. Callers either inflate the layout through an inflate overload or pass an existing root
 * to bind, and both routes end in bind. bind looks up each child by ID in a fixed order and
 * returns a binding only when all of them are found. Otherwise it throws, naming the first ID it
 * could not find. The container field and getRoot both return the root LinearLayout itself.
 */
package cn.syvefen.android.chatroom.databinding;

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

import cn.syvefen.android.chatroom.R;
/**
 * Function: ItemTagPublish ViewBinding
 */
public final class ItemTagPublishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView pubTagDel;
    @NonNull
    public final TextView pubTagText;

    /**
     * Simple constructor to hold onto the rootView of the View.
     *
     * @param rootView      The always non-{@code null} {@link View} in the ViewBinding.
     * @param pubTagDel     The field in this ViewBinding.
     * @param pubTagText    The field in this ViewBinding.
     * @param container     The field in this ViewBinding.
     */
    private ItemTagPublishBinding(@NonNull LinearLayout rootView,
                                       @NonNull ImageView pubTagDel,
                                       @NonNull TextView pubTagText,
                                       @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.pubTagDel = pubTagDel;
        this.pubTagText = pubTagText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagPublishBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view, so only the attachToParent flag decides whether it gets
        // attached.
        View root = inflater.inflate(R.layout.item_tag_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagPublishBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. After a break it still holds the failed ID, so the error
        // names the first missing view in lookup order.
        int id;
        missingId:
        {
            id = R.id.pub_tag_del;
            ImageView pubTagDel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pubTagDel == null) {
                break missingId;
            }

            id = R.id.pub_tag_text;
            TextView pubTagText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pubTagText == null) {
                break missingId;
            }

            // The layout's root must itself be a LinearLayout, otherwise this cast and the one
            // below throw ClassCastException.
            LinearLayout container = (LinearLayout) rootView;
            return new ItemTagPublishBinding((LinearLayout) rootView, pubTagDel, pubTagText, container);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // resource name, so a missing delete icon produces a message ending in the name of
        // pub_tag_del.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
