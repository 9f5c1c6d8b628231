/*
 * Binds the c_vp_item_msg_provider_ktv_topping layout, whose root is itself a single
 * EmojiTextView, so bind does no child lookups. It only checks the view for null and casts it.
 * rootView and text therefore refer to the same object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgProviderKtvToppingBinding implements ViewBinding {
    @NonNull
    private final EmojiTextView rootView;

    /**
     * Same object as rootView, so changes made through text show on the root.
     */
    @NonNull
    public final EmojiTextView text;

    private CVpItemMsgProviderKtvToppingBinding(@NonNull EmojiTextView rootView,
            @NonNull EmojiTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public EmojiTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderKtvToppingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderKtvToppingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_ktv_topping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderKtvToppingBinding bind(@NonNull View rootView) {
        // A single-view layout has no child ids to report, so this null test is the only check. A
        // root of another type fails with ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This cast and the one in the constructor call target the same view, which is how both
        // fields end up pointing to it.
        EmojiTextView text = (EmojiTextView) rootView;

        return new CVpItemMsgProviderKtvToppingBinding((EmojiTextView) rootView, text);
    }
}
