/*
 * Binds the dialog_push_guide layout: a RelativeLayout root holding a push-setting frame, a close
 * icon, a content column, a Lottie animation view and three text views, each exposed as a final
 * field. inflate builds the tree from the layout and passes the root to bind. bind looks up the
 * seven children in a fixed order and only then calls the private constructor. Field names do not
 * always follow the layout ids: flPushSetting comes from dialog_fl_to_push_setting and tvPushTitle
 * from tv_title. bind fails with a NullPointerException naming the first id it cannot find.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.android.client.component.middle.platform.R;

public final class DialogPushGuideBinding implements ViewBinding {
    /**
     * Root of the inflated tree. getRoot returns it as a RelativeLayout because bind casts the
     * passed view to that type.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout flPushSetting;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Typed as the Lottie view so callers need no cast. The generic lookup in bind takes its type
     * from the variable, so a layout view of another class fails with ClassCastException at that
     * assignment.
     */
    @NonNull
    public final LottieAnimationView topLottie;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvPushTitle;

    private DialogPushGuideBinding(@NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout flPushSetting, @NonNull ImageView ivClose,
            @NonNull LinearLayout llContent, @NonNull LottieAnimationView topLottie,
            @NonNull TextView tvButton, @NonNull TextView tvContent, @NonNull TextView tvPushTitle) {
        this.rootLayout = rootLayout;
        this.flPushSetting = flPushSetting;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.topLottie = topLottie;
        this.tvButton = tvButton;
        this.tvContent = tvContent;
        this.tvPushTitle = tvPushTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogPushGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true the root is added to
        // parent afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_push_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in a fixed order and stop at the first miss. With iv_close absent, id is
        // left at R.id.iv_close, and ll_content, top_lottie and the three text views are never
        // searched.
        missingId: {
            id = R.id.dialog_fl_to_push_setting;
            FrameLayout flPushSetting = ViewBindings.findChildViewById(rootView, id);
            if (flPushSetting == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.top_lottie;
            LottieAnimationView topLottie = ViewBindings.findChildViewById(rootView, id);
            if (topLottie == null) {
                break missingId;
            }

            id = R.id.tv_button;
            TextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvPushTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPushTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded, so every @NonNull field is filled.
            return new DialogPushGuideBinding((RelativeLayout) rootView, flPushSetting, ivClose,
                    llContent, topLottie, tvButton, tvContent, tvPushTitle);
        }
        // id still holds the value set just before the failed lookup, and getResourceName turns it
        // into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
