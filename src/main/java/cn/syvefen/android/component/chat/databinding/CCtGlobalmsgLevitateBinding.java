/*
 * Keeps typed references to the six child views of layout c_ct_globalmsg_levitate under its
 * FrameLayout root. Both inflate overloads inflate the layout without attaching it and then call
 * bind. bind looks the children up through nested null checks and throws an exception naming the
 * first one missing. A binding built this way always has every field set.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

/**
 * Holds the views of the c_ct_globalmsg_levitate layout (the floating banner for an incoming
 * private message), with a FrameLayout as root.
 */
public final class CCtGlobalmsgLevitateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * A ConstraintLayout child of the FrameLayout root, distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvBizType;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvOpen;

    /**
     * Private: only bind constructs an instance, after each lookup has returned a view.
     */
    private CCtGlobalmsgLevitateBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContainer,
                                        @NonNull RingAvatarView ivAvatar, @NonNull TextView tvTitle,
                                        @NonNull TextView tvBizType, @NonNull TextView tvContent,
                                        @NonNull TextView tvOpen) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivAvatar = ivAvatar;
        this.tvTitle = tvTitle;
        this.tvBizType = tvBizType;
        this.tvContent = tvContent;
        this.tvOpen = tvOpen;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGlobalmsgLevitateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGlobalmsgLevitateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflated against parent so the root gets layout params from it, but attached only in the
        // next step.
        View root = inflater.inflate(R.layout.c_ct_globalmsg_levitate, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGlobalmsgLevitateBinding bind(@NonNull View rootView) {
        // Each nested level checks one view. id is reassigned before every lookup, so when a check
        // fails and control drops to the end of the method, id names the view that failed.
        int id = R.id.clContainer;
        ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
        if (clContainer != null) {
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                id = R.id.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    id = R.id.tvBizType;
                    TextView tvBizType = ViewBindings.findChildViewById(rootView, id);
                    if (tvBizType != null) {
                        id = R.id.tvContent;
                        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
                        if (tvContent != null) {
                            id = R.id.tvOpen;
                            // The last of the six lookups; the constructor runs only when all six
                            // are non-null.
                            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
                            if (tvOpen != null) {
                                // The root must be a FrameLayout, or this cast throws.
                                return new CCtGlobalmsgLevitateBinding((FrameLayout) rootView, clContainer, ivAvatar,
                                        tvTitle, tvBizType, tvContent, tvOpen);
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout without tvBizType ends here with id = R.id.tvBizType, and the message
        // is "Missing required view with ID: " plus package:id/tvBizType; tvContent and tvOpen are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
