/*
 * Wraps the c_vp_sign_up_success_dialog layout: a FrameLayout root with two
 * MusicMarketSignRingAvatarView avatars inside a FrameLayout holder, a ConstraintLayout container,
 * a close image, date and title texts, a title image and a confirm text. inflate creates the tree
 * and bind resolves the nine children in a fixed order before calling the private constructor. If
 * any child is missing, bind throws a NullPointerException naming that child's ID, and no later
 * IDs are checked.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.music_market.MusicMarketSignRingAvatarView;

public final class CVpSignUpSuccessDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view to FrameLayout, so the layout root must be one.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Bound from avatar1. This is the first lookup, so if it is absent, bind reports avatar1 and
     * stops.
     */
    @NonNull
    public final MusicMarketSignRingAvatarView avatar1;
    @NonNull
    public final MusicMarketSignRingAvatarView avatar2;
    /**
     * Bound from avatar_container and cast to FrameLayout. In CVpSignFailureBinding, the field of
     * the same name is a LinearLayout with a different ID.
     */
    @NonNull
    public final FrameLayout avatarContainer;
    /**
     * Bound from the ID container and cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;
    /**
     * Bound from ivClose. It is an ImageView, unlike the text-based controls.
     */
    @NonNull
    public final ImageView ivClose;
    /**
     * Bound from sign_up_date and cast to TextView.
     */
    @NonNull
    public final TextView signUpDate;
    @NonNull
    public final TextView title;
    /**
     * Title image bound from title_sign_up_success. The separate title field is a TextView bound
     * from title.
     */
    @NonNull
    public final ImageView titleSignUpSuccess;
    @NonNull
    public final TextView tvConfirm;

    /**
     * Only bind calls this, once every one of the nine lookups has returned a view.
     */
    private CVpSignUpSuccessDialogBinding(@NonNull FrameLayout rootView, @NonNull MusicMarketSignRingAvatarView avatar1, @NonNull MusicMarketSignRingAvatarView avatar2, @NonNull FrameLayout avatarContainer, @NonNull ConstraintLayout container, @NonNull ImageView ivClose, @NonNull TextView signUpDate, @NonNull TextView title, @NonNull ImageView titleSignUpSuccess, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatarContainer = avatarContainer;
        this.container = container;
        this.ivClose = ivClose;
        this.signUpDate = signUpDate;
        this.title = title;
        this.titleSignUpSuccess = titleSignUpSuccess;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpSignUpSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSignUpSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the FrameLayout root, which bind then casts.
        // The parent only supplies layout params.
        View root = inflater.inflate(R.layout.c_vp_sign_up_success_dialog, parent, false);
        // addView runs on parent when attachToParent is true, so parent must be non-null in that
        // case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSignUpSuccessDialogBinding bind(@NonNull View rootView) {
        // Receives the resource name of the first failed lookup. The success path never reads it.
        String missingId;
        // i is reassigned before each lookup, so it always holds the ID whose failure is being
        // reported.
        int i = R.id.avatar1;
        MusicMarketSignRingAvatarView avatar1 = (MusicMarketSignRingAvatarView) ViewBindings.findChildViewById(rootView, i);
        if (avatar1 == null) {
            missingId = rootView.getResources().getResourceName(i);
        } else {
            i = R.id.avatar2;
            MusicMarketSignRingAvatarView avatar2 = (MusicMarketSignRingAvatarView) ViewBindings.findChildViewById(rootView, i);
            if (avatar2 == null) {
                missingId = rootView.getResources().getResourceName(i);
            } else {
                // The cast to FrameLayout means a different view class under avatar_container
                // throws ClassCastException.
                i = R.id.avatar_container;
                FrameLayout avatarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (avatarContainer == null) {
                    missingId = rootView.getResources().getResourceName(i);
                } else {
                    // Lookups continue only while each earlier view was found, giving the nested
                    // structure.
                    i = R.id.container;
                    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (container == null) {
                        missingId = rootView.getResources().getResourceName(i);
                    } else {
                        i = R.id.ivClose;
                        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (ivClose == null) {
                            missingId = rootView.getResources().getResourceName(i);
                        } else {
                            i = R.id.sign_up_date;
                            TextView signUpDate = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (signUpDate == null) {
                                missingId = rootView.getResources().getResourceName(i);
                            } else {
                                i = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (title == null) {
                                    missingId = rootView.getResources().getResourceName(i);
                                } else {
                                    i = R.id.title_sign_up_success;
                                    ImageView titleSignUpSuccess = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (titleSignUpSuccess == null) {
                                        missingId = rootView.getResources().getResourceName(i);
                                    } else {
                                        i = R.id.tvConfirm;
                                        TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (tvConfirm == null) {
                                            missingId = rootView.getResources().getResourceName(i);
                                        } else {
                                            // Reached only after all nine views are found. The
                                            // root cast happens here, last.
                                            return new CVpSignUpSuccessDialogBinding((FrameLayout) rootView, avatar1, avatar2, avatarContainer, container, ivClose, signUpDate, title, titleSignUpSuccess, tvConfirm);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ivClose is missing, the message ends with its full name, such as
        // package:id/ivClose, and sign_up_date and the IDs after it are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
