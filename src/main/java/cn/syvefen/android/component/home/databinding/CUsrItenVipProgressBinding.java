/*
 * Binds layout c_usr_iten_vip_progress, a LinearLayout holding a required ProgressBar and
 * TextView. inflate builds the tree and delegates to bind. bind looks up progressBar and then
 * tv_expire_time, throwing for the first one absent. Otherwise it stores both in final public
 * fields for callers to update.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrItenVipProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from id tv_expire_time, not from an id matching this field name.
     */
    @NonNull
    public final TextView expireTime;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The parameters run progressBar then expireTime, the reverse of the field declarations.
     * Callers must follow this order; the two types differ, so a swap fails to compile.
     */
    private CUsrItenVipProgressBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull TextView expireTime) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.expireTime = expireTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItenVipProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItenVipProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. The view is added below only when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_iten_vip_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItenVipProgressBinding bind(@NonNull View rootView) {
        // A missing required child leaves the block; its resource name is then reported.
        int id;
        // The lookups run in order, progressBar first. Whichever is first found missing leaves its
        // value in id.
        missingId: {
            // This id is spelled in camelCase, unlike tv_expire_time. Each must match the layout's
            // id exactly.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_expire_time;
            TextView expireTime = ViewBindings.findChildViewById(rootView, id);
            if (expireTime == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout.
            return new CUsrItenVipProgressBinding((LinearLayout) rootView, progressBar, expireTime);
        }
        // For example, if progressBar is absent, tv_expire_time is never checked, and the message
        // names only R.id.progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
