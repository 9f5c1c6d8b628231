/*
 * Gives typed access to the notify_voice_post layout: a RelativeLayout root with three TextViews,
 * an ImageView, a ProgressBar and a FrameLayout. The static inflate methods build the tree and
 * defer to bind. bind collects the six children by id and only then calls the private constructor,
 * so a partially found tree never yields an instance.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class NotifyVoicePostBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView currentText;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * progressBar and progressBarLayout are separate views with separate ids. Both are required,
     * so a layout keeping only one of them fails in bind.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout progressBarLayout;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView userName;

    private NotifyVoicePostBinding(@NonNull RelativeLayout rootView, @NonNull TextView currentText,
                                  @NonNull ImageView ivAvatar, @NonNull ProgressBar progressBar,
                                  @NonNull FrameLayout progressBarLayout,
                                  @NonNull TextView totalText, @NonNull TextView userName) {
        this.rootView = rootView;
        this.currentText = currentText;
        this.ivAvatar = ivAvatar;
        this.progressBar = progressBar;
        this.progressBarLayout = progressBarLayout;
        this.totalText = totalText;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyVoicePostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyVoicePostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from the XML; with
        // parent null those attributes are dropped.
        View root = inflater.inflate(R.layout.notify_voice_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyVoicePostBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is current_text, iv_avatar, progress_bar, progress_bar_layout, total_text,
        // user_name. The exception reports whichever absent id comes first; for example,
        // progress_bar is reported when both it and user_name are gone.
        missingId: {
            id = R.id.current_text;
            TextView currentText = ViewBindings.findChildViewById(rootView, id);
            if (currentText == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // ProgressBar subclasses also satisfy this assignment. Any other view class under
            // progress_bar throws ClassCastException.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_bar_layout;
            FrameLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLayout == null) {
                break missingId;
            }

            id = R.id.total_text;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // currentText, totalText and userName are all TextViews passed by position. Their
            // order here must match the constructor's parameter list, because a swap still
            // compiles.
            return new NotifyVoicePostBinding((RelativeLayout) rootView, currentText, ivAvatar,
                    progressBar, progressBarLayout, totalText, userName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
