/*
 * Binds a layout whose FrameLayout root holds a single MateImageView and checks that view exists
 * before handing out a binding. inflate creates the root without attaching it, optionally adds it
 * to parent, and passes it to bind. bind looks up the one child by id and throws a
 * NullPointerException naming it when it is absent.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;


public final class CMidLayoutVersionCompactBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final MateImageView ivIntro;

    private CMidLayoutVersionCompactBinding(@NonNull FrameLayout rootLayout,
            @NonNull MateImageView ivIntro) {
        this.rootLayout = rootLayout;
        this.ivIntro = ivIntro;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CMidLayoutVersionCompactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CMidLayoutVersionCompactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; attaching, which needs a non-null parent,
        // happens on the next lines.
        View root = inflater.inflate(R.layout.c_mid_layout_version_compact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CMidLayoutVersionCompactBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup, so a failure here always reports iv_intro.
        missingId: {
            id = R.id.iv_intro;
            MateImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
            if (ivIntro == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout, else ClassCastException.
            return new CMidLayoutVersionCompactBinding((FrameLayout) rootView, ivIntro);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
