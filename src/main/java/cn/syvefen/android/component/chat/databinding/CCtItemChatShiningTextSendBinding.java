/*
 * Binds the sent shining-text chat item layout, c_ct_item_chat_send, to its RadiusCardView root
 * and one LottieAnimationView child with id iv_shining. bind performs that single lookup and
 * either wraps root and child or throws. Both inflate overloads end in bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.RadiusCardView;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtItemChatShiningTextSendBinding implements ViewBinding {
    @NonNull
    private final RadiusCardView rootView;

    @NonNull
    public final LottieAnimationView shiningAnimation;

    private CCtItemChatShiningTextSendBinding(@NonNull RadiusCardView rootView,
            @NonNull LottieAnimationView shiningAnimation) {
        this.rootView = rootView;
        this.shiningAnimation = shiningAnimation;
    }

    @Override
    @NonNull
    public RadiusCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatShiningTextSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatShiningTextSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; addView below does the attaching, and it needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_chat_shining_text_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatShiningTextSendBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Only one view is required, so any failure reports iv_shining.
            id = R.id.iv_shining;
            LottieAnimationView shiningAnimation = ViewBindings.findChildViewById(rootView, id);
            if (shiningAnimation == null) {
                break missingId;
            }

            // ClassCastException if the inflated root is not a RadiusCardView.
            return new CCtItemChatShiningTextSendBinding((RadiusCardView) rootView, shiningAnimation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
