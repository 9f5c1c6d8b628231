/*
 * Binds R.layout.c_usr_avatar_overdue_dialog. bind looks up eight child views by id, takes the
 * ConstraintLayout root as container, and passes them all to the private constructor. inflate is
 * the entry point that creates the tree first. The views form left and right pairs of image, tag
 * text and button text, alongside a title and a description. container is the same object as the
 * root.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;

public final class CUsrAvatarOverdueDialogBinding implements ViewBinding {
    /**
     * Top of the tree, returned by getRoot and identical to container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnLeft;

    @NonNull
    public final TextView btnRight;

    @NonNull
    public final TextView desc;

    @NonNull
    public final MateImageView ivLeft;

    @NonNull
    public final MateImageView ivRight;

    @NonNull
    public final TextView leftTag;

    @NonNull
    public final TextView rightTag;

    /**
     * Not looked up by id: bind fills it by casting the root, so it always equals rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView title;

    /**
     * Reached only from bind once all eight lookups have succeeded.
     */
    private CUsrAvatarOverdueDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView btnLeft,
            @NonNull TextView btnRight,
            @NonNull TextView desc,
            @NonNull MateImageView ivLeft,
            @NonNull MateImageView ivRight,
            @NonNull TextView leftTag,
            @NonNull TextView rightTag,
            @NonNull ConstraintLayout container,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.desc = desc;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.leftTag = leftTag;
        this.rightTag = rightTag;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout_ attributes are not applied until it is added to a
     * ViewGroup.
     */
    @NonNull
    public static CUsrAvatarOverdueDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrAvatarOverdueDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so the root is returned. parent only shapes the LayoutParams.
        View root = inflater.inflate(R.layout.c_usr_avatar_overdue_dialog, parent, false);
        // Manual attach. A null parent with attachToParent true fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrAvatarOverdueDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Any failed lookup breaks out to the error code below, with id left holding the id that
        // was not found.
        missingId:
        {
            // id is set before each search, so the first missing view in this order is the one
            // named. If btnRight and title are both absent, btnRight is reported.
            id = R.id.btnLeft;
            TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btnRight;
            TextView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.ivLeft;
            MateImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ivRight;
            MateImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.leftTag;
            TextView leftTag = ViewBindings.findChildViewById(rootView, id);
            if (leftTag == null) {
                break missingId;
            }

            id = R.id.rightTag;
            TextView rightTag = ViewBindings.findChildViewById(rootView, id);
            if (rightTag == null) {
                break missingId;
            }

            // The cast comes before the title lookup, so a root of another type throws
            // ClassCastException before title is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. rootView and container are the
            // same object.
            return new CUsrAvatarOverdueDialogBinding((ConstraintLayout) rootView, btnLeft,
                    btnRight, desc, ivLeft, ivRight, leftTag, rightTag, container, title
            );
        }
        // getResourceName gives the package:type/name form of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
