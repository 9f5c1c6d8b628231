/*
 * Binds the c_ct_item_chat_row_soul_coin layout, whose LinearLayout root is also exposed as
 * container, along with an ImageView and two TextViews. inflate builds the tree and hands its root
 * to bind. bind takes container from the root, then finds img_media, tv_look_more and tv_title in
 * order, throwing for the first one missing.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatRowSoulCoinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout as rootView.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView imgMedia;

    @NonNull
    public final TextView tvLookMore;

    @NonNull
    public final TextView tvTitle;

    private CCtItemChatRowSoulCoinBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout container, @NonNull ImageView imgMedia,
                                          @NonNull TextView tvLookMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.imgMedia = imgMedia;
        this.tvLookMore = tvLookMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatRowSoulCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRowSoulCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params without attaching, so bind receives the item
        // root. Attaching below needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_chat_row_soul_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRowSoulCoinBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // container needs no lookup or null check because it is the root itself. A root that
            // is not a LinearLayout throws ClassCastException here.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.img_media;
            ImageView imgMedia = ViewBindings.findChildViewById(rootView, id);
            if (imgMedia == null) {
                break missingId;
            }

            id = R.id.tv_look_more;
            TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
            if (tvLookMore == null) {
                break missingId;
            }

            // tv_title is the last required view; once it is found, every field is set and the
            // constructor runs.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtItemChatRowSoulCoinBinding((LinearLayout) rootView, container, imgMedia,
                    tvLookMore, tvTitle);
        }
        // Reached only through a break, and id names the first missing view. For example, it is
        // tv_look_more when img_media was found but tv_look_more was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
