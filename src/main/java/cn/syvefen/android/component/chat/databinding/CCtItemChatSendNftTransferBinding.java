/*
 * Binds the sent NFT-transfer chat item layout, rooted in a LinearLayout, to typed references to
 * its views. inflate builds the view tree from the layout resource and passes its top view to
 * bind. bind treats the root itself as the container, looks up four required children by ID, and
 * throws a NullPointerException naming the first one that is absent.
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

public final class CCtItemChatSendNftTransferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not found by ID. bind passes the root view here as well, so container and getRoot() are the
     * same LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Filled from iv_icon. titleText comes from tvTitle and contentLayout from ll_content.
     */
    @NonNull
    public final RoundImageView iconImage;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView titleText;

    private CCtItemChatSendNftTransferBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull RoundImageView iconImage, @NonNull LinearLayout contentLayout, @NonNull TextView subTitle, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.subTitle = subTitle;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatSendNftTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached tree. The caller adds getRoot() to a parent later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatSendNftTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not the parent. addView
        // below attaches it only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.c_ct_item_chat_send_nft_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatSendNftTransferBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup. A root that is not a LinearLayout fails here with a
        // ClassCastException even if every child exists.
        LinearLayout container = (LinearLayout)rootView;
        // id is reassigned before each lookup, so if sub_title is missing the exception names
        // sub_title.
        int id = R.id.iv_icon;
        RoundImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.ll_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.sub_title;
                TextView subTitle = ViewBindings.findChildViewById(rootView, id);
                if (subTitle != null) {
                    id = R.id.tvTitle;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The same root is passed as both rootView and container.
                        return new CCtItemChatSendNftTransferBinding(container, container, iconImage, contentLayout, subTitle, titleText);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
