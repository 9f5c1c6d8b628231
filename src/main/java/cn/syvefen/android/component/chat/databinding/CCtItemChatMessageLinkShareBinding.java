/*
 * Wraps the link-share chat item, which carries a title, a description, a label and a rounded
 * image. Its ids and field types match the activity-reminder item, but it inflates
 * R.layout.c_ct_item_chat_message_link_share. Both inflate overloads end in bind, which checks the
 * four ids in order and throws on the first one absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtItemChatMessageLinkShareBinding implements ViewBinding {
    /**
     * Root of the bound tree, available through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView desc;
    @NonNull
    public final RoundImageView image;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView title;

    private CCtItemChatMessageLinkShareBinding(@NonNull ConstraintLayout rootLayout,
                                               @NonNull TextView desc, @NonNull RoundImageView image, @NonNull TextView label,
                                               @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.desc = desc;
        this.image = image;
        this.label = label;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemChatMessageLinkShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatMessageLinkShareBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params. A true attachToParent then calls
        // addView, which fails with a NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.c_ct_item_chat_message_link_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatMessageLinkShareBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each lookup is guarded so a missing view breaks out with id naming it. Later lookups
        // never run after a miss.
        missingId: {
            // R.id.desc, image, label and title are app-wide constants that other layouts also
            // use. Only this layout's tree, rooted at rootView, is searched.
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.image;
            RoundImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's top element is not a ConstraintLayout.
            return new CCtItemChatMessageLinkShareBinding((ConstraintLayout) rootView, desc, image,
                    label, title);
        }
        // Only reached after a break; the message names the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
