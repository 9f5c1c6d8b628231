/*
 * Exposes the image and text views of the c_ct_view_game_reach_strategy layout, which has a
 * RelativeLayout root. Inflating goes through one of the inflate overloads and ends in bind. bind
 * finds img_head and then text under the given root, and returns an instance only when both exist.
 * Otherwise it throws a NullPointerException carrying the resource name of the first ID not found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtViewGameReachStrategyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final TextView text;

    private CCtViewGameReachStrategyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgHead, @NonNull TextView text) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewGameReachStrategyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewGameReachStrategyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the result the layout's root and not the parent.
        // attachToParent is honoured afterwards, so a true value needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_view_game_reach_strategy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewGameReachStrategyBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.img_head;
            ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            // This lookup is reached only after img_head is found, so at most one missing ID is
            // ever reported, even when both are absent.
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new CCtViewGameReachStrategyBinding((RelativeLayout) rootView, imgHead, text);
        }
        // If img_head exists but text does not, id holds R.id.text here, and getResourceName turns
        // it into the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
