/*
 * Binds the face-to-face dialog layout's eleven required child views to final fields. inflate
 * parses the layout and passes the result to bind. bind finds each child by id in a fixed order
 * and only then calls the private constructor with the root cast to RelativeLayout. If any child
 * is absent, bind throws an exception naming the first missing id instead of returning a binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class CUsrCUsrCUsrCUsrCUsrDialogFaceToFaceBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; bind requires it to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivQrCode;
    /**
     * Several field names do not follow their ids. mAvatar, mLogo and mTime are bound from
     * me_avatar, me_logo and me_time. uAvatar and uLogo are bound from user_avatar and user_logo.
     */
    @NonNull
    public final CircleImageView mAvatar;
    @NonNull
    public final RelativeLayout mLogo;
    @NonNull
    public final TextView mTime;
    @NonNull
    public final RelativeLayout rlQrcode;
    @NonNull
    public final RelativeLayout rlShow;
    /**
     * Bound from tv_sign_name.
     */
    @NonNull
    public final TextView signName;
    @NonNull
    public final ImageView uAvatar;
    @NonNull
    public final FrameLayout uLogo;

    /**
     * Reachable only through bind. Four ImageView parameters and three RelativeLayout parameters
     * sit close together, so the argument order in bind must match this list exactly.
     */
    private CUsrCUsrCUsrCUsrCUsrDialogFaceToFaceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose, @NonNull ImageView ivLogo, @NonNull ImageView ivQrCode, @NonNull CircleImageView mAvatar, @NonNull RelativeLayout mLogo, @NonNull TextView mTime, @NonNull RelativeLayout rlQrcode, @NonNull RelativeLayout rlShow, @NonNull TextView signName, @NonNull ImageView uAvatar, @NonNull FrameLayout uLogo) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.ivLogo = ivLogo;
        this.ivQrCode = ivQrCode;
        this.mAvatar = mAvatar;
        this.mLogo = mLogo;
        this.mTime = mTime;
        this.rlQrcode = rlQrcode;
        this.rlShow = rlShow;
        this.signName = signName;
        this.uAvatar = uAvatar;
        this.uLogo = uLogo;
    }

    /**
     * Lookups run from img_close to user_logo. If, for example, rl_qrcode is missing, the six
     * earlier checks pass, id holds rl_qrcode, and the throw below names it.
     */
    @NonNull
    public static CUsrCUsrCUsrCUsrCUsrDialogFaceToFaceBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one
        int id = R.id.img_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.iv_logo;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
                id = R.id.iv_qrCode;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView3 != null) {
                    id = R.id.me_avatar;
                    // The cast requires me_avatar to be declared as a CircleImageView in the
                    // layout, while user_avatar only needs to be an ImageView.
                    CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                    if (circleImageView != null) {
                        id = R.id.me_logo;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (relativeLayout != null) {
                            id = R.id.me_time;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                id = R.id.rl_qrcode;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (relativeLayout2 != null) {
                                    id = R.id.rl_show;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (relativeLayout3 != null) {
                                        id = R.id.tv_sign_name;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView2 != null) {
                                            id = R.id.user_avatar;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (imageView4 != null) {
                                                id = R.id.user_logo;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (frameLayout != null) {
                                                    // Reached only after all eleven children were found;
                                                    // the root cast throws ClassCastException if the
                                                    // layout's top element is not a RelativeLayout.
                                                    return new CUsrCUsrCUsrCUsrCUsrDialogFaceToFaceBinding((RelativeLayout) rootView, imageView, imageView2, imageView3, circleImageView, relativeLayout, textView, relativeLayout2, relativeLayout3, textView2, imageView4, frameLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the last id tried, which is the first one not found, into its resource name for
        // the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CUsrCUsrCUsrCUsrCUsrDialogFaceToFaceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attaching, leaving placement of the returned root to the caller.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrCUsrCUsrCUsrCUsrDialogFaceToFaceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // false makes inflate return the layout's own root for bind, with the parent used only for
        // layout params.
        View inflate = layoutInflater.inflate(R.layout.c_usr_c_usr_c_usr_c_usr_c_usr_dialog_face_to_face, viewGroup, false);
        if (attachToRoot) {
            // When attachToRoot is true the parent must be non-null, since the view is added to it
            // directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
