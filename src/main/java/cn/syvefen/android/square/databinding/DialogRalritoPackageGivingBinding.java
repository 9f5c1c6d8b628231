/*
 * Turns the dialog_ralrito_package_giving layout into a typed holder. inflate builds the tree,
 * optionally attaches it, and passes the root to bind. bind resolves each child by id and calls
 * the private constructor only when every lookup has succeeded. The ConstraintLayout root and the
 * child views are then reachable through final fields for the life of the binding.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

/**
 * Binding for dialog_ralrito_package_giving. Six views are required, and bgView accepts any View
 * type.
 */
public final class DialogRalritoPackageGivingBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind means the layout root must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View bgView;

    @NonNull
    public final TextView clickBtn;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView topImg;

    private DialogRalritoPackageGivingBinding(@NonNull ConstraintLayout root, @NonNull View bgView, @NonNull TextView clickBtn, @NonNull TextView desc, @NonNull ImageView imgClose, @NonNull TextView title, @NonNull ImageView topImg) {
        this.root = root;
        this.bgView = bgView;
        this.clickBtn = clickBtn;
        this.desc = desc;
        this.imgClose = imgClose;
        this.title = title;
        this.topImg = topImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogRalritoPackageGivingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root is returned detached, without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRalritoPackageGivingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root pick up layout params from parent while
        // inflate still returns the root itself; attaching with true would return parent and break
        // the cast in bind.
        View root = inflater.inflate( R.layout.dialog_ralrito_package_giving, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRalritoPackageGivingBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is bgView, clickBtn, desc, img_close, title, topImg, and id is updated
        // before each search. Example: if desc is missing, bgView and clickBtn are found, desc
        // breaks out, img_close and later views are skipped, and the message names desc.
        missingId: {
            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.clickBtn;
            TextView clickBtn = ViewBindings.findChildViewById(rootView, id);
            if (clickBtn == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topImg;
            ImageView topImg = ViewBindings.findChildViewById(rootView, id);
            if (topImg == null) {
                break missingId;
            }

            return new DialogRalritoPackageGivingBinding((ConstraintLayout) rootView, bgView,
                    clickBtn, desc, imgClose, title, topImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
