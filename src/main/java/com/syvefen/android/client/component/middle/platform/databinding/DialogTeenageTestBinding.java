/*
 * Binds the dialog_teenage_test layout, whose RelativeLayout root is exposed twice: as the private
 * root returned by getRoot and as the public container field. The inflate overloads create the
 * tree and hand its root to bind. bind looks up a head image, an icon row and three text views in
 * order. container needs no search because it is the root view itself cast to RelativeLayout. A
 * missing child ends bind with a NullPointerException naming that id.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.android.client.component.middle.platform.R;

public final class DialogTeenageTestBinding implements ViewBinding {
    /**
     * Same object as container once bound; both come from the view passed to bind.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView imgHead;

    /**
     * Typed LinearLayout; the rl_icon lookup in bind is cast to that type at assignment.
     */
    @NonNull
    public final LinearLayout rlIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGoTest;

    @NonNull
    public final TextView tvSeeStandard;

    /**
     * The parameter order puts imgHead before container, unlike the field order, and bind passes
     * its arguments to match.
     */
    private DialogTeenageTestBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView imgHead, @NonNull RelativeLayout container,
            @NonNull LinearLayout rlIcon, @NonNull TextView tvContent, @NonNull TextView tvGoTest,
            @NonNull TextView tvSeeStandard) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.imgHead = imgHead;
        this.rlIcon = rlIcon;
        this.tvContent = tvContent;
        this.tvGoTest = tvGoTest;
        this.tvSeeStandard = tvSeeStandard;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTeenageTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone: no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTeenageTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The addView below does it, and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_teenage_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeenageTestBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // If img_head is missing, the method throws before the root is cast. A failure on any
        // later id happens after the cast.
        missingId: {
            id = R.id.img_head;
            ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            // The root itself serves as container. This cast throws ClassCastException if the
            // layout's root is not a RelativeLayout, before rl_icon is searched.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.rl_icon;
            LinearLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
            if (rlIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_go_test;
            TextView tvGoTest = ViewBindings.findChildViewById(rootView, id);
            if (tvGoTest == null) {
                break missingId;
            }

            id = R.id.tv_see_standard;
            TextView tvSeeStandard = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeStandard == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so the root and container hold the same
            // object.
            return new DialogTeenageTestBinding((RelativeLayout) rootView, imgHead, container,
                    rlIcon, tvContent, tvGoTest, tvSeeStandard);
        }
        // The message uses the resource name of the id left from the failing step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
