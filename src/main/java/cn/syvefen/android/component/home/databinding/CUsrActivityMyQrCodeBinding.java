/*
 * Binds the QR code screen layout by resolving eight required children of a ConstraintLayout root:
 * a RelativeLayout and a FrameLayout container, three ImageViews, a RingAvatarView and two
 * TextViews. inflate builds the tree detached from any parent and passes it to bind. bind checks
 * each id in the order the fields are declared and constructs the binding only when none is
 * missing. Every public field is therefore non-null once a binding exists.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;

public final class CUsrActivityMyQrCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as RelativeLayout; findChildViewById casts to the declared type, so if the layout
     * gives fl_container another class, bind throws ClassCastException rather than returning.
     */
    @NonNull
    public final RelativeLayout flContainer;

    @NonNull
    public final FrameLayout flShareContainer;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivReturn;

    @NonNull
    public final RingAvatarView meAvatar;

    @NonNull
    public final ImageView qrCode;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvScan;

    /**
     * Reached only from bind, after every argument has been found, which is what lets all fields
     * carry the NonNull annotation.
     */
    private CUsrActivityMyQrCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout flContainer, @NonNull FrameLayout flShareContainer,
            @NonNull ImageView ivBg, @NonNull ImageView ivReturn,
            @NonNull RingAvatarView meAvatar, @NonNull ImageView qrCode, @NonNull TextView tvName,
            @NonNull TextView tvScan) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.flShareContainer = flShareContainer;
        this.ivBg = ivBg;
        this.ivReturn = ivReturn;
        this.meAvatar = meAvatar;
        this.qrCode = qrCode;
        this.tvName = tvName;
        this.tvScan = tvScan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the layout's ConstraintLayout and not parent;
        // attachment happens through addView, which requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.c_usr_activity_my_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrActivityMyQrCodeBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id set for the error message.
        int id;
        missingId: {
            id = R.id.fl_container;
            RelativeLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.fl_share_container;
            FrameLayout flShareContainer = ViewBindings.findChildViewById(rootView, id);
            if (flShareContainer == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_return;
            ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
            if (ivReturn == null) {
                break missingId;
            }

            // Example: if iv_return is found but me_avatar is missing, this is the fifth lookup to
            // run; the break leaves id at R.id.me_avatar, and qr_code, tv_name and tv_scan are
            // skipped.
            id = R.id.me_avatar;
            RingAvatarView meAvatar = ViewBindings.findChildViewById(rootView, id);
            if (meAvatar == null) {
                break missingId;
            }

            id = R.id.qr_code;
            ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_scan;
            TextView tvScan = ViewBindings.findChildViewById(rootView, id);
            if (tvScan == null) {
                break missingId;
            }

            // The cast runs after all eight lookups, so a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new CUsrActivityMyQrCodeBinding((ConstraintLayout) rootView, flContainer,
                    flShareContainer, ivBg, ivReturn, meAvatar, qrCode, tvName, tvScan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
