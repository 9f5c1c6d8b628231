/*
 * Inflates or wraps the owner bubble's row layout and holds its status image, status text, bubble
 * text and indicator view as typed fields. inflate delegates to bind, which resolves the four
 * children in the order ivStatus, tvStatus, tvBubbleContent, popIndicator and stops at the first
 * absent one, so constructed instances never hold a null view.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

/**
 * Holds the views of l_cm_meta_message_board_owner_pop_item, the board row of the owner's live bubble;
 * the row's avatar, content, tag and highlight are looked up by MessageBoardBaseProvider.
 */
public final class LCmMetaMessageBoardOwnerPopItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MateImageView ivStatus;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvBubbleContent;
    @NonNull
    public final View popIndicator;

    private LCmMetaMessageBoardOwnerPopItemBinding(@NonNull LinearLayout rootView, @NonNull MateImageView ivStatus, @NonNull TextView tvStatus, @NonNull TextView tvBubbleContent, @NonNull View popIndicator) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.tvStatus = tvStatus;
        this.tvBubbleContent = tvBubbleContent;
        this.popIndicator = popIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaMessageBoardOwnerPopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaMessageBoardOwnerPopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent without attaching gives the root layout params from parent; if
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.l_cm_meta_message_board_owner_pop_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaMessageBoardOwnerPopItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips to the throw with id naming the view that failed; only
        // the path where all are found returns from inside it.
        missingId: {
            id = R.id.ivStatus;
            MateImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                // Stopping here means tvStatus, tvBubbleContent and popIndicator are never looked
                // up, so only one missing view is reported even if several are absent.
                break missingId;
            }
            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tvBubbleContent;
            TextView tvBubbleContent = ViewBindings.findChildViewById(rootView, id);
            if (tvBubbleContent == null) {
                break missingId;
            }
            id = R.id.popIndicator;
            View popIndicator = ViewBindings.findChildViewById(rootView, id);
            if (popIndicator == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; a layout with another root type makes this throw
            // ClassCastException.
            return new LCmMetaMessageBoardOwnerPopItemBinding((LinearLayout) rootView, ivStatus, tvStatus, tvBubbleContent, popIndicator);
        }
        // For example, a missing popIndicator leaves id at R.id.popIndicator, and its full
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
