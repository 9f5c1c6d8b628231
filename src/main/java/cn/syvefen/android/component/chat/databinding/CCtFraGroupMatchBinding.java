/*
 * Binds the group-match layout: two ImageViews and two TextViews under a ConstraintLayout root.
 * The inflate overloads create the tree and pass it to bind, which looks up the children one after
 * another and builds the holder only if all four exist.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtFraGroupMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivBall;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvOk;

    private CCtFraGroupMatchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBall, @NonNull ImageView ivPlay, @NonNull TextView tvDesc, @NonNull TextView tvOk) {
        this.rootLayout = rootView;
        this.ivBall = ivBall;
        this.ivPlay = ivPlay;
        this.tvDesc = tvDesc;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtFraGroupMatchBinding bind(@NonNull View view) {
        // Holds the ID of the first child that could not be found; later lookups are skipped once
        // one fails.
        int id;
        // Lookups run in the fixed order ivBall, ivPlay, tvDesc, tvOk. If ivBall and ivPlay
        // resolve but tvDesc is missing, id becomes R.id.tvDesc and tvOk is never searched.
        ImageView ivBall = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBall);
        if (ivBall != null) {
            ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPlay);
            if (ivPlay != null) {
                TextView tvDesc = (TextView) ViewBindings.findChildViewById(view, R.id.tvDesc);
                if (tvDesc != null) {
                    TextView tvOk = (TextView) ViewBindings.findChildViewById(view, R.id.tvOk);
                    if (tvOk != null) {
                        // The root itself is cast, so a layout whose top element is not a
                        // ConstraintLayout fails here with a ClassCastException rather than the
                        // missing-view message.
                        return new CCtFraGroupMatchBinding((ConstraintLayout) view, ivBall, ivPlay, tvDesc, tvOk);
                    }
                    id = R.id.tvOk;
                } else {
                    id = R.id.tvDesc;
                }
            } else {
                id = R.id.ivPlay;
            }
        } else {
            id = R.id.ivBall;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtFraGroupMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraGroupMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_fra_group_match, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
