/*
 * Binds the private-chat "hi" expression item: a LinearLayout root holding a RoundImageView and a
 * TextView. inflate loads the layout and hands its root to bind, which finds both children by id,
 * image first, and returns the binding only when both exist. Otherwise bind throws a
 * NullPointerException naming the first missing id.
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

public final class CCtItemPrivateChatHiExpressionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundImageView image;

    /**
     * Found under the id tv_send_hi, so an error about this view names that id, not this field
     * name.
     */
    @NonNull
    public final TextView sendHiText;

    private CCtItemPrivateChatHiExpressionBinding(@NonNull LinearLayout rootView,
            @NonNull RoundImageView image, @NonNull TextView sendHiText) {
        this.rootView = rootView;
        this.image = image;
        this.sendHiText = sendHiText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemPrivateChatHiExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemPrivateChatHiExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only; attaching is done by addView below, which
        // requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.c_ct_item_private_chat_hi_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemPrivateChatHiExpressionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Each failed lookup leaves the block with id set to that view's id, so the throw after
        // the block reports exactly the view that was missing.
        missingId: {
            id = R.id.image;
            // findChildViewById searches beneath the root, so an image id placed on the
            // LinearLayout itself would not be found.
            RoundImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tv_send_hi;
            TextView sendHiText = ViewBindings.findChildViewById(rootView, id);
            if (sendHiText == null) {
                break missingId;
            }

            // The LinearLayout cast comes after both lookups, so a wrong root type fails here with
            // a ClassCastException rather than as a missing id.
            return new CCtItemPrivateChatHiExpressionBinding((LinearLayout) rootView, image,
                    sendHiText);
        }
        // getResourceName turns the saved int id into "package:id/name" text, for example ending
        // in id/tv_send_hi when the text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
