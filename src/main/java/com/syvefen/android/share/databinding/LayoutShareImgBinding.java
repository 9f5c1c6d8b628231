/*
 * Binds the layout_share_img layout, a LinearLayout tree with an avatar image, an image container
 * and two texts. inflate creates the views and bind finds the four children by ID in a fixed
 * order. bind throws a NullPointerException naming the first ID that is missing. The binding only
 * keeps references; the code that uses it sets the avatar, the texts and the contents of the
 * container.
 */
package com.syvefen.android.share.databinding;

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

import com.syvefen.android.share.R;

public final class LayoutShareImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.img_share_avatar, the first ID bind checks.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Bound from R.id.linear_img_container. The binding adds no children to it, so any images
     * placed inside come from the code using this binding.
     */
    @NonNull
    public final LinearLayout imageContainer;

    /**
     * Bound from R.id.text_post_content; userNameText below comes from R.id.text_user_name.
     */
    @NonNull
    public final TextView postContentText;

    @NonNull
    public final TextView userNameText;

    /**
     * The order of the two TextView parameters must match the call in bind, because swapping them
     * compiles and exchanges the two texts.
     */
    private LayoutShareImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage, @NonNull LinearLayout imageContainer, @NonNull TextView postContentText, @NonNull TextView userNameText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.imageContainer = imageContainer;
        this.postContentText = postContentText;
        this.userNameText = userNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutShareImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters, with attach set to false; a true
        // attachToParent adds the root by hand and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_share_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareImgBinding bind(@NonNull View rootView) {
        // Lookups run avatar, container, content text, user name, with id tracking the current
        // one. For example, a layout lacking only text_user_name fails on the fourth lookup with
        // id at R.id.text_user_name.
        int id = R.id.img_share_avatar;
        ImageView imgShareAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgShareAvatar != null) {
            id = R.id.linear_img_container;
            LinearLayout linearImgContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearImgContainer != null) {
                id = R.id.text_post_content;
                TextView textPostContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textPostContent != null) {
                    id = R.id.text_user_name;
                    TextView textUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textUserName != null) {
                        // The root must be a LinearLayout; another type throws ClassCastException
                        // here.
                        return new LayoutShareImgBinding((LinearLayout) rootView, imgShareAvatar, linearImgContainer, textPostContent, textUserName);
                    }
                }
            }
        }
        // Only reached when a lookup returned null, so id is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
