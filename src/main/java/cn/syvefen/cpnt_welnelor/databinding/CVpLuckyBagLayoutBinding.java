/*
 * Gives typed access to the views of the c_vp_lucky_bag_layout layout. inflate creates the tree
 * from the layout resource and passes its root to bind, which finds each required child by id in a
 * fixed order and stores them with the root in an immutable holder. The root is exposed twice: as
 * rootView through getRoot, and as contentLayout, which is the same ConstraintLayout object. A
 * missing child stops binding with an exception that names it, so a holder returned from either
 * path always has every field set.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.syvefen.cpnt_welnelor.R;

public final class CVpLuckyBagLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind assigns the root itself here, so changes made through
     * contentLayout apply to the whole layout that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView ivFortuneBag;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvFollowDesc;

    @NonNull
    public final TextView tvFortuneBagDesc;

    @NonNull
    public final TextView tvFortuneBagTitle;

    @NonNull
    public final TextView tvFortuneCountdown;

    @NonNull
    public final TextView tvOpenFortuneBag;

    @NonNull
    public final TextView tvOperation;

    private CVpLuckyBagLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivFortuneBag,
            @NonNull TextView tvCancel, @NonNull TextView tvFollowDesc,
            @NonNull TextView tvFortuneBagDesc, @NonNull TextView tvFortuneBagTitle,
            @NonNull TextView tvFortuneCountdown, @NonNull TextView tvOpenFortuneBag,
            @NonNull TextView tvOperation) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivFortuneBag = ivFortuneBag;
        this.tvCancel = tvCancel;
        this.tvFollowDesc = tvFollowDesc;
        this.tvFortuneBagDesc = tvFortuneBagDesc;
        this.tvFortuneBagTitle = tvFortuneBagTitle;
        this.tvFortuneCountdown = tvFortuneCountdown;
        this.tvOpenFortuneBag = tvOpenFortuneBag;
        this.tvOperation = tvOperation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLuckyBagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLuckyBagLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call so that bind always receives the layout's own
        // root rather than the parent. A parent, when given, only shapes the root's layout
        // parameters, and attachToParent true with a null parent throws from addView.
        View root = inflater.inflate(R.layout.c_vp_lucky_bag_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLuckyBagLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // id tracks the current lookup, and a null result breaks out with id still set to that
        // view. With several views absent, only the first in order, from ivFortuneBag through
        // tvOperation, is named.
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException rather than the missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.ivFortuneBag;
            ImageView ivFortuneBag = ViewBindings.findChildViewById(rootView, id);
            if (ivFortuneBag == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvFollowDesc;
            TextView tvFollowDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowDesc == null) {
                break missingId;
            }

            id = R.id.tvFortuneBagDesc;
            TextView tvFortuneBagDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFortuneBagDesc == null) {
                break missingId;
            }

            id = R.id.tvFortuneBagTitle;
            TextView tvFortuneBagTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFortuneBagTitle == null) {
                break missingId;
            }

            id = R.id.tvFortuneCountdown;
            TextView tvFortuneCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvFortuneCountdown == null) {
                break missingId;
            }

            id = R.id.tvOpenFortuneBag;
            TextView tvOpenFortuneBag = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenFortuneBag == null) {
                break missingId;
            }

            id = R.id.tvOperation;
            TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvOperation == null) {
                break missingId;
            }

            // The root is passed both as rootView and, through contentLayout, a second time, so
            // both fields hold one object.
            return new CVpLuckyBagLayoutBinding((ConstraintLayout) rootView, contentLayout,
                    ivFortuneBag, tvCancel, tvFollowDesc, tvFortuneBagDesc, tvFortuneBagTitle,
                    tvFortuneCountdown, tvOpenFortuneBag, tvOperation);
        }
        // Example: if tvCancel is the first view not found, id equals R.id.tvCancel and the
        // message ends with ":id/tvCancel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
