/*
 * Binds a layout whose FrameLayout root holds one TextView, tv_soul_coin, and gives callers typed
 * access to it. inflate creates the root without attaching, optionally adds it to parent, and
 * delegates to bind. bind throws a NullPointerException naming tv_soul_coin when that child is
 * absent.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class CMidSoulCoinBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView tvSoulCoin;

    private CMidSoulCoinBinding(@NonNull FrameLayout rootLayout, @NonNull TextView tvSoulCoin) {
        this.rootLayout = rootLayout;
        this.tvSoulCoin = tvSoulCoin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CMidSoulCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CMidSoulCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.c_mid_soul_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CMidSoulCoinBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_soul_coin;
            TextView tvSoulCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvSoulCoin == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with ClassCastException.
            return new CMidSoulCoinBinding((FrameLayout) rootView, tvSoulCoin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
