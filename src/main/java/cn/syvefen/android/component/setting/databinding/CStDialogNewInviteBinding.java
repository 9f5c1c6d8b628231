/*
 * Binds the views of the c_st_dialog_new_invite layout to typed final fields, so callers can use
 * them without findViewById. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up nine required descendants by resource id and creates the instance only if
 * all of them are found; otherwise it throws NullPointerException naming the first missing id. The
 * object holds view references and no other state.
 */
package cn.syvefen.android.component.setting.databinding;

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

import cn.syvefen.android.component.setting.R;

public final class CStDialogNewInviteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final LinearLayout llOne;
    @NonNull
    public final LinearLayout llThree;
    @NonNull
    public final LinearLayout llTwo;
    @NonNull
    public final TextView tvInviteDirectly;
    @NonNull
    public final TextView tvWel;
    @NonNull
    public final TextView tvWordOne;
    @NonNull
    public final TextView tvWordThree;
    @NonNull
    public final TextView tvWordTwo;

    /**
     * Private, so instances come only from bind, after all nine lookups have returned views.
     */
    private CStDialogNewInviteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
            @NonNull LinearLayout llOne, @NonNull LinearLayout llThree, @NonNull LinearLayout llTwo,
            @NonNull TextView tvInviteDirectly, @NonNull TextView tvWel, @NonNull TextView tvWordOne,
            @NonNull TextView tvWordThree, @NonNull TextView tvWordTwo) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.llOne = llOne;
        this.llThree = llThree;
        this.llTwo = llTwo;
        this.tvInviteDirectly = tvInviteDirectly;
        this.tvWel = tvWel;
        this.tvWordOne = tvWordOne;
        this.tvWordThree = tvWordThree;
        this.tvWordTwo = tvWordTwo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStDialogNewInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStDialogNewInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never told to attach; parent only supplies layout params, and addView
        // below attaches the root on request, which throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.c_st_dialog_new_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStDialogNewInviteBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its resource id in id.
        int id;
        // Lookup order decides which id is reported: with ll_two and tv_wel both absent, ll_two is
        // named, and ll_three is checked before ll_two.
        missingId: {
            id = R.id.img_close;
            // findChildViewById searches beneath rootView, not rootView itself; for a root that is
            // not a ViewGroup it returns null, so img_close is the id reported.
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.ll_one;
            LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
            if (llOne == null) {
                break missingId;
            }

            id = R.id.ll_three;
            LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
            if (llThree == null) {
                break missingId;
            }

            id = R.id.ll_two;
            LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
            if (llTwo == null) {
                break missingId;
            }

            id = R.id.tv_invite_directly;
            TextView tvInviteDirectly = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteDirectly == null) {
                break missingId;
            }

            id = R.id.tv_wel;
            TextView tvWel = ViewBindings.findChildViewById(rootView, id);
            if (tvWel == null) {
                break missingId;
            }

            id = R.id.tv_word_one;
            TextView tvWordOne = ViewBindings.findChildViewById(rootView, id);
            if (tvWordOne == null) {
                break missingId;
            }

            id = R.id.tv_word_three;
            TextView tvWordThree = ViewBindings.findChildViewById(rootView, id);
            if (tvWordThree == null) {
                break missingId;
            }

            id = R.id.tv_word_two;
            TextView tvWordTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvWordTwo == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a RelativeLayout, even if
            // all nine children were found.
            return new CStDialogNewInviteBinding((RelativeLayout) rootView, imgClose, llOne, llThree,
                    llTwo, tvInviteDirectly, tvWel, tvWordOne, tvWordThree, tvWordTwo);
        }
        // getResourceName throws Resources.NotFoundException for an id these resources do not
        // know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
