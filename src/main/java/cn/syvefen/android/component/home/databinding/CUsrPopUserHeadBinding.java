/*
 * Binds c_usr_pop_user_head, a RelativeLayout root with two image views, three linear layouts, a
 * frame layout and six text views. Both inflate methods lead into bind, which resolves twelve
 * children by ID in a fixed order and builds the binding. If a child is missing, bind throws a
 * NullPointerException that names the first ID not found. The root is stored twice: as rootLayout
 * behind getRoot, and as the public rootView field.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrPopUserHeadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llMeta;

    @NonNull
    public final LinearLayout llMetaButtonContainer;

    /**
     * Same object as rootLayout, because bind passes the cast root for both. Changes made through
     * either field reach the one view.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * bind assigns the lookup for rl_img_head to a FrameLayout, so the layout must declare that
     * type under this ID or a ClassCastException follows. The same holds for rl_user_head and
     * LinearLayout.
     */
    @NonNull
    public final FrameLayout rlImgHead;

    @NonNull
    public final LinearLayout rlUserHead;

    @NonNull
    public final TextView tvGuardian;

    @NonNull
    public final TextView tvMeta;

    @NonNull
    public final TextView tvMetaGuardian;

    @NonNull
    public final TextView tvMetaSetMyGuardian;

    @NonNull
    public final TextView tvSameStyleAvatar;

    @NonNull
    public final TextView tvSetMyGuardian;

    private CUsrPopUserHeadBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView imgHead, @NonNull ImageView ivClose, @NonNull LinearLayout llMeta,
            @NonNull LinearLayout llMetaButtonContainer, @NonNull RelativeLayout rootView,
            @NonNull FrameLayout rlImgHead, @NonNull LinearLayout rlUserHead,
            @NonNull TextView tvGuardian, @NonNull TextView tvMeta, @NonNull TextView tvMetaGuardian,
            @NonNull TextView tvMetaSetMyGuardian, @NonNull TextView tvSameStyleAvatar,
            @NonNull TextView tvSetMyGuardian) {
        this.rootLayout = rootLayout;
        this.imgHead = imgHead;
        this.ivClose = ivClose;
        this.llMeta = llMeta;
        this.llMetaButtonContainer = llMetaButtonContainer;
        this.rootView = rootView;
        this.rlImgHead = rlImgHead;
        this.rlUserHead = rlUserHead;
        this.tvGuardian = tvGuardian;
        this.tvMeta = tvMeta;
        this.tvMetaGuardian = tvMetaGuardian;
        this.tvMetaSetMyGuardian = tvMetaSetMyGuardian;
        this.tvSameStyleAvatar = tvSameStyleAvatar;
        this.tvSetMyGuardian = tvSetMyGuardian;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CUsrPopUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrPopUserHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters, because attachToParent is false here. The
        // addView below attaches the view and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_pop_user_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrPopUserHeadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Twelve lookups run in field order, and each sets id first, so the exception reports the
        // first missing child. For example, if only tv_meta is absent, the seven earlier lookups
        // pass and the message names tv_meta.
        missingId: {
            id = R.id.img_head;
            ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_meta;
            LinearLayout llMeta = ViewBindings.findChildViewById(rootView, id);
            if (llMeta == null) {
                break missingId;
            }

            id = R.id.ll_meta_button_container;
            LinearLayout llMetaButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMetaButtonContainer == null) {
                break missingId;
            }

            // The cast sits between the fourth and fifth lookups. A root that is not a
            // RelativeLayout therefore throws ClassCastException only if the first four children
            // were found. If one of those four is missing, the missing-view error is reported
            // instead.
            RelativeLayout rootView0 = (RelativeLayout) rootView;

            id = R.id.rl_img_head;
            FrameLayout rlImgHead = ViewBindings.findChildViewById(rootView, id);
            if (rlImgHead == null) {
                break missingId;
            }

            id = R.id.rl_user_head;
            LinearLayout rlUserHead = ViewBindings.findChildViewById(rootView, id);
            if (rlUserHead == null) {
                break missingId;
            }

            id = R.id.tv_guardian;
            TextView tvGuardian = ViewBindings.findChildViewById(rootView, id);
            if (tvGuardian == null) {
                break missingId;
            }

            id = R.id.tv_meta;
            TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
            if (tvMeta == null) {
                break missingId;
            }

            id = R.id.tv_meta_guardian;
            TextView tvMetaGuardian = ViewBindings.findChildViewById(rootView, id);
            if (tvMetaGuardian == null) {
                break missingId;
            }

            id = R.id.tv_meta_set_my_guardian;
            TextView tvMetaSetMyGuardian = ViewBindings.findChildViewById(rootView, id);
            if (tvMetaSetMyGuardian == null) {
                break missingId;
            }

            id = R.id.tv_same_style_avatar;
            TextView tvSameStyleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvSameStyleAvatar == null) {
                break missingId;
            }

            id = R.id.tv_set_my_guardian;
            TextView tvSetMyGuardian = ViewBindings.findChildViewById(rootView, id);
            if (tvSetMyGuardian == null) {
                break missingId;
            }

            // rootView is cast again here and also passed as rootView0; both refer to the same
            // view.
            return new CUsrPopUserHeadBinding((RelativeLayout) rootView, imgHead, ivClose, llMeta,
                    llMetaButtonContainer, rootView0, rlImgHead, rlUserHead, tvGuardian, tvMeta,
                    tvMetaGuardian, tvMetaSetMyGuardian, tvSameStyleAvatar, tvSetMyGuardian);
        }
        // Converts the failed numeric ID to its full name, such as the package:id/tv_meta form
        // from the example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
