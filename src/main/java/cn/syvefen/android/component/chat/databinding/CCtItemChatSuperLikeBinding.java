/*
 * Binds the super-like chat item layout, whose root is a RoundLayout, to typed references for five
 * child views plus the root again as container. bind resolves the children in a fixed order, with
 * the root cast between them. It builds the binding only when all are present; otherwise it throws
 * a NullPointerException carrying the resource name of the first missing id. The inflate overloads
 * inflate c_ct_item_chat_super_like and hand the view to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.widget.view.RoundLayout;

public final class CCtItemChatSuperLikeBinding implements ViewBinding {
    @NonNull
    private final RoundLayout rootView;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final TextView content;

    /**
     * Same RoundLayout instance as rootView, not a separate child.
     */
    @NonNull
    public final RoundLayout container;

    @NonNull
    public final ImageView itemTitle;

    @NonNull
    public final TextView reload;

    @NonNull
    public final TextView readLabel;

    /**
     * Private; reached only from bind with all references non-null.
     */
    private CCtItemChatSuperLikeBinding(@NonNull RoundLayout rootView,
            @NonNull ImageView bottomImage, @NonNull TextView content,
            @NonNull RoundLayout container, @NonNull ImageView itemTitle, @NonNull TextView reload,
            @NonNull TextView readLabel) {
        this.rootView = rootView;
        this.bottomImage = bottomImage;
        this.content = content;
        this.container = container;
        this.itemTitle = itemTitle;
        this.reload = reload;
        this.readLabel = readLabel;
    }

    @Override
    @NonNull
    public RoundLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatSuperLikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatSuperLikeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching happens through addView, which requires parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_chat_super_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatSuperLikeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run bottom image, content, item title, reload, read label; the message names
            // whichever of these fails first in that order.
            id = R.id.c_ct_super_like_bottom_image;
            ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
            if (bottomImage == null) {
                break missingId;
            }

            id = R.id.c_ct_super_like_content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Taken from the root by cast between two lookups. If the root is not a RoundLayout
            // this throws ClassCastException, even though the first two children were found.
            RoundLayout container = (RoundLayout) rootView;

            id = R.id.c_ct_super_like_item_title;
            ImageView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.c_ct_super_like_reload;
            TextView reload = ViewBindings.findChildViewById(rootView, id);
            if (reload == null) {
                break missingId;
            }

            // For example, if only c_ct_tv_read_label is absent, all four earlier lookups succeed,
            // id ends as R.id.c_ct_tv_read_label and the thrown message names it.
            id = R.id.c_ct_tv_read_label;
            TextView readLabel = ViewBindings.findChildViewById(rootView, id);
            if (readLabel == null) {
                break missingId;
            }

            return new CCtItemChatSuperLikeBinding((RoundLayout) rootView, bottomImage, content,
                    container, itemTitle, reload, readLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
