/*
 * Binds the c_ct_item_chat_row_personalize_transfer layout, whose LinearLayout root is also
 * exposed as container. inflate builds the tree and hands its root to bind. bind takes container
 * from the root itself, then looks up four required descendants in order and throws for the first
 * one absent. A returned binding therefore has every field set.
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

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtItemChatRowPersonalizeTransferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object that getRoot returns; it has no lookup of its own.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RoundImageView ivIcon;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView tvTitle;

    private CCtItemChatRowPersonalizeTransferBinding(@NonNull LinearLayout rootView,
                                                     @NonNull LinearLayout container,
                                                     @NonNull RoundImageView ivIcon,
                                                     @NonNull LinearLayout llContent,
                                                     @NonNull TextView subTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.ivIcon = ivIcon;
        this.llContent = llContent;
        this.subTitle = subTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatRowPersonalizeTransferBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRowPersonalizeTransferBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_row_personalize_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRowPersonalizeTransferBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root serves as container directly, so no lookup or null check is made for it. If
            // the root is not a LinearLayout, this cast fails with ClassCastException before any
            // lookup runs.
            LinearLayout container = (LinearLayout) rootView;

            // From here on, id tracks the current lookup, so a break reports exactly the ID that
            // was not found.
            id = R.id.iv_icon;
            RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            // tvTitle is matched by its exact R.id name. If this view is absent after the other
            // three succeeded, the message names tvTitle.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast a second time here, so the root and container arguments refer to
            // the same view.
            return new CCtItemChatRowPersonalizeTransferBinding((LinearLayout) rootView, container,
                    ivIcon, llContent, subTitle, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
