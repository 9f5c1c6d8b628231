/*
 * Wraps the notify_music layout in typed references: a RelativeLayout root with three ImageViews
 * and one TextView. Both inflate overloads funnel into bind, which finds each required child by id
 * and then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id not found. A returned binding therefore always has
 * every field set.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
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


public final class NotifyMusicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivList;

    @NonNull
    public final ImageView ivMidPlayBg;

    @NonNull
    public final TextView tvName;

    private NotifyMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
                              @NonNull ImageView ivList, @NonNull ImageView ivMidPlayBg,
                              @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivList = ivList;
        this.ivMidPlayBg = ivMidPlayBg;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. attachToRoot stays false so the inflater
        // returns the layout's own root, which bind needs, and attaching is done by hand below.
        // Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.notify_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyMusicBinding bind(@NonNull View rootView) {
        int id;
        // The id is stored before each search, so after a break it names the child that was
        // absent. For example, a root lacking only tv_name leaves id equal to R.id.tv_name.
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_list;
            ImageView ivList = ViewBindings.findChildViewById(rootView, id);
            if (ivList == null) {
                break missingId;
            }

            id = R.id.iv_mid_play_bg;
            ImageView ivMidPlayBg = ViewBindings.findChildViewById(rootView, id);
            if (ivMidPlayBg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException, even when
            // all four children exist.
            return new NotifyMusicBinding((RelativeLayout) rootView, ivAvatar, ivList, ivMidPlayBg,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
