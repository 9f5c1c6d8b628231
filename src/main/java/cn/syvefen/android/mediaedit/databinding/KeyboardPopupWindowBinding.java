/*
 * Wraps the keyboard_popup_window layout, whose root LinearLayout is also exposed as popupContent.
 * Both inflate overloads build the tree and call bind, which does no child lookups and so cannot
 * fail on a missing id.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
public final class KeyboardPopupWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout popupContent;

    private KeyboardPopupWindowBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout popupContent) {
        this.rootView = rootView;
        this.popupContent = popupContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.keyboard_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardPopupWindowBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the casts below unnoticed, since casting null
        // does not throw.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // popupContent is the root itself, so it and getRoot return the same view; a
        // non-LinearLayout root throws ClassCastException.
        LinearLayout popupContent = (LinearLayout) rootView;

        return new KeyboardPopupWindowBinding((LinearLayout) rootView, popupContent);
    }
}
