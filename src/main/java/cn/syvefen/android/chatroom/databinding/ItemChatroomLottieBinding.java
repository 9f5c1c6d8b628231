/*
 * Wraps the item_chatroom_lottie layout, whose root is a LottieAnimationView. That one view is
 * both the binding's root and its lottieView field, so bind does no lookups.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import com.airbnb.lottie.LottieAnimationView;

public final class ItemChatroomLottieBinding implements ViewBinding {
    @NonNull
    private final LottieAnimationView rootView;

    /**
     * The same instance as the root, exposed under a descriptive name.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    private ItemChatroomLottieBinding(@NonNull LottieAnimationView rootView,
            @NonNull LottieAnimationView lottieView) {
        this.rootView = rootView;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public LottieAnimationView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatroomLottieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatroomLottieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the inflater only uses parent for layout params. The
        // explicit addView below then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_chatroom_lottie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatroomLottieBinding bind(@NonNull View rootView) {
        // Guards a null root with the message "rootView", even though the parameter carries a
        // non-null annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than LottieAnimationView makes this cast throw
        // ClassCastException.
        LottieAnimationView lottieView = (LottieAnimationView) rootView;

        return new ItemChatroomLottieBinding((LottieAnimationView) rootView, lottieView);
    }
}
