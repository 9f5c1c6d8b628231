/*
 * Binds the gift-return chat row layout, whose LinearLayout root holds one required TextView:
 * inflate builds the view tree, and bind looks up that child and wraps both in a binding.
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

public final class CCtRowGoodGiftReturnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView changeText;

    private CCtRowGoodGiftReturnBinding(@NonNull LinearLayout rootView,
            @NonNull TextView changeText) {
        this.rootView = rootView;
        this.changeText = changeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtRowGoodGiftReturnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowGoodGiftReturnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so the parent only supplies layout params; addView attaches the root
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_row_good_gift_return, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowGoodGiftReturnBinding bind(@NonNull View rootView) {
        // With only one child there is no labeled block; a failed lookup throws at once with a
        // message naming tv_change.
        int id = R.id.tv_change;
        TextView changeText = ViewBindings.findChildViewById(rootView, id);
        if (changeText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root of the layout to be a LinearLayout.
        return new CCtRowGoodGiftReturnBinding((LinearLayout) rootView, changeText);
    }
}
