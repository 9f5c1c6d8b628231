/*
 * Binds the received shining-text chat item layout to its RadiusCardView root and a single
 * LottieAnimationView child. The inflate overloads inflate c_ct_item_chat_shining_text_receive and
 * pass the view to bind. bind finds iv_shining or throws a NullPointerException naming it.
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

public final class CCtItemChatShiningTextReceiveBinding implements ViewBinding {
    @NonNull
    private final RadiusCardView rootView;

    @NonNull
    public final LottieAnimationView shiningAnimation;

    /**
     * Private; built only by bind once iv_shining was found.
     */
    private CCtItemChatShiningTextReceiveBinding(@NonNull RadiusCardView rootView,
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
    public static CCtItemChatShiningTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatShiningTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params without attaching. A true attachToParent with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.c_ct_item_chat_shining_text_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatShiningTextReceiveBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // With only one lookup, a break here can only mean iv_shining is absent, so the
            // message always names that id.
            id = R.id.iv_shining;
            LottieAnimationView shiningAnimation = ViewBindings.findChildViewById(rootView, id);
            if (shiningAnimation == null) {
                break missingId;
            }

            // The root is cast, not checked: a layout whose root is not a RadiusCardView throws
            // ClassCastException.
            return new CCtItemChatShiningTextReceiveBinding((RadiusCardView) rootView,
                    shiningAnimation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
