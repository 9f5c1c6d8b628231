/*
 * Wraps the c_ct_view_chat_planetb_activity layout, whose RelativeLayout root must contain an
 * ImageView with the ID iv_activity. The inflate overloads inflate the layout and delegate to
 * bind. bind returns a binding only once that child is found; otherwise it throws a
 * NullPointerException naming the ID.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtViewChatPlanetbActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivActivity;

    private CCtViewChatPlanetbActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivActivity) {
        this.rootView = rootView;
        this.ivActivity = ivActivity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewChatPlanetbActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewChatPlanetbActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's root, which bind needs for its
        // RelativeLayout cast. Attaching, which needs a non-null parent, happens separately below.
        View root = inflater.inflate(R.layout.c_ct_view_chat_planetb_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewChatPlanetbActivityBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_activity;
            ImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
            if (ivActivity == null) {
                break missingId;
            }

            // The cast of the root throws ClassCastException if the view given to bind is not a
            // RelativeLayout.
            return new CCtViewChatPlanetbActivityBinding((RelativeLayout) rootView, ivActivity);
        }
        // Because this binding checks only one child, the message here can only name iv_activity.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
