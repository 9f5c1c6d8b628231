/*
 * Holds typed references to the views of the account dialog layout, whose root is a
 * TouchSlideLinearLayout holding a container, a slide bar and two text views. The two inflate
 * methods build the view tree from the layout resource and pass its root to bind, and bind can
 * also be called directly on a tree that already exists. bind looks up each required child by id
 * in a fixed order. It either returns a binding that holds all four children or throws an
 * exception naming the first id it could not find.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;

public final class CUsrLayoutUserAccountDialogFragmentBinding implements ViewBinding {
    /**
     * Reached through getRoot, which returns the concrete TouchSlideLinearLayout type rather than
     * plain View.
     */
    @NonNull
    private final TouchSlideLinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View slideBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvManage;

    private CUsrLayoutUserAccountDialogFragmentBinding(@NonNull TouchSlideLinearLayout rootView,
            @NonNull LinearLayout container, @NonNull View slideBar, @NonNull TextView tvCancel,
            @NonNull TextView tvManage) {
        this.rootView = rootView;
        this.container = container;
        this.slideBar = slideBar;
        this.tvCancel = tvCancel;
        this.tvManage = tvManage;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutUserAccountDialogFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutUserAccountDialogFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is always done by the explicit addView below; when attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.c_usr_layout_user_account_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutUserAccountDialogFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out of this block leaves id naming
        // the first missing view; once one lookup fails, later ids are not checked.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.slide_bar;
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_manage;
            TextView tvManage = ViewBindings.findChildViewById(rootView, id);
            if (tvManage == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a TouchSlideLinearLayout; any other root
            // type throws ClassCastException.
            return new CUsrLayoutUserAccountDialogFragmentBinding((TouchSlideLinearLayout) rootView, container,
                    slideBar, tvCancel, tvManage);
        }
        // getResourceName gives the id in package:type/entry form, so the exception message names
        // the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
