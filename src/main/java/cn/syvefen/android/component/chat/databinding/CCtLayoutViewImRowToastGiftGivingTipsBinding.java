/*
 * Binds a small LinearLayout-rooted layout holding one button-like text view, tv_guard_btn.
 * `inflate` builds the tree and passes the root to `bind`. `bind` looks up that view and returns a
 * holder of it with the root. If the view is absent, `bind` throws naming its id.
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

public final class CCtLayoutViewImRowToastGiftGivingTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvGuardBtn;

    private CCtLayoutViewImRowToastGiftGivingTipsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvGuardBtn) {
        this.rootView = rootView;
        this.tvGuardBtn = tvGuardBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutViewImRowToastGiftGivingTipsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root takes no layout params from a container and must be attached by
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutViewImRowToastGiftGivingTipsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent and
        // returns the inflated root for `bind`.
        View root = inflater.inflate(R.layout.c_ct_layout_view_im_row_toast_gift_giving_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutViewImRowToastGiftGivingTipsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one is reported by its resource name.
        int id;
        missingId: {
            // The view under tv_guard_btn must be a TextView; a view of another type fails here
            // with ClassCastException rather than taking the missing-id path.
            id = R.id.tv_guard_btn;
            TextView tvGuardBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvGuardBtn == null) {
                break missingId;
            }

            return new CCtLayoutViewImRowToastGiftGivingTipsBinding((LinearLayout) rootView,
                    tvGuardBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // tv_guard_btn is the only lookup, so the message can only name that id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
