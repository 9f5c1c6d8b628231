/*
 * Connects the c_vp_pk_dialog_win_animation layout to typed fields. bind casts the given root to
 * ConstraintLayout, looks up an avatar view, a Lottie view and a text view by id, and builds the
 * holder only when all three exist. contentLayout is not looked up: it is the root itself, so it
 * and getRoot return the same ConstraintLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpPkDialogWinAnimationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, filled from the cast in bind.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RingAvatarView ivUserAvatar;

    @NonNull
    public final LottieAnimationView lottieWin;

    @NonNull
    public final TextView tvUserName;

    private CVpPkDialogWinAnimationBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull RingAvatarView ringAvatarView, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.ivUserAvatar = ringAvatarView;
        this.lottieWin = lottieAnimationView;
        this.tvUserName = textView;
    }

    @NonNull
    public static CVpPkDialogWinAnimationBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root of another type throws ClassCastException
        // even if every child is present.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.ivUserAvatar;
        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, id);
        if (ringAvatarView != null) {
            id = R.id.lottieWin;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lottieAnimationView != null) {
                id = R.id.tvUserName;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new CVpPkDialogWinAnimationBinding(constraintLayout, constraintLayout, ringAvatarView, lottieAnimationView, textView);
                }
            }
        }
        // id holds the first missing view; for example, with ivUserAvatar found and lottieWin
        // absent, the message names lottieWin.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpPkDialogWinAnimationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets no container layout parameters and stays unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpPkDialogWinAnimationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only supplies layout parameters here; attaching happens in addView below,
        // which needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.c_vp_pk_dialog_win_animation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
