/*
 * Binds a popup layout on a ConstraintLayout root. The root holds a Group, an arrow image, two
 * ring avatars, a background image, a close image, a Lottie animation view and a content text. The
 * inflate overloads pass the inflated view to bind, which looks up all eight children by id in
 * field order and builds the binding only after every one is found. The root is not exposed as a
 * public field, so callers reach it through getRoot.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CUsrViewMeetPopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, so setting its visibility applies to every view it references
     * rather than to a view of its own.
     */
    @NonNull
    public final Group superVipGroup;

    @NonNull
    public final MateImageView popArrow;

    /**
     * The two avatars are separate lookups, and either one missing fails bind; iv_pop_avatar1 is
     * checked first.
     */
    @NonNull
    public final RingAvatarView popAvatar1;

    @NonNull
    public final RingAvatarView popAvatar2;

    @NonNull
    public final MateImageView popBg;

    @NonNull
    public final MateImageView popClose;

    /**
     * Found under lot_pop_btn. The binding only holds the reference and does not start or
     * configure the animation.
     */
    @NonNull
    public final LottieAnimationView popButtonAnim;

    @NonNull
    public final TextView popContent;

    private CUsrViewMeetPopBinding(@NonNull ConstraintLayout rootView, @NonNull Group superVipGroup, @NonNull MateImageView popArrow, @NonNull RingAvatarView popAvatar1, @NonNull RingAvatarView popAvatar2, @NonNull MateImageView popBg, @NonNull MateImageView popClose, @NonNull LottieAnimationView popButtonAnim, @NonNull TextView popContent) {
        this.rootView = rootView;
        this.superVipGroup = superVipGroup;
        this.popArrow = popArrow;
        this.popAvatar1 = popAvatar1;
        this.popAvatar2 = popAvatar2;
        this.popBg = popBg;
        this.popClose = popClose;
        this.popButtonAnim = popButtonAnim;
        this.popContent = popContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrViewMeetPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrViewMeetPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching; attachToParent true then adds the
        // view by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_view_meet_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrViewMeetPopBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the eight lookups, so a failing lookup breaks out with
        // id pointing at exactly that view. When several views are absent, the order decides which
        // one is reported: the earliest in this sequence.
        missingId: {
            id = R.id.group_super_vip;
            Group superVipGroup = ViewBindings.findChildViewById(rootView, id);
            if (superVipGroup == null) {
                break missingId;
            }

            id = R.id.iv_pop_arrow;
            MateImageView popArrow = ViewBindings.findChildViewById(rootView, id);
            if (popArrow == null) {
                break missingId;
            }

            id = R.id.iv_pop_avatar1;
            RingAvatarView popAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (popAvatar1 == null) {
                break missingId;
            }

            id = R.id.iv_pop_avatar2;
            RingAvatarView popAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (popAvatar2 == null) {
                break missingId;
            }

            id = R.id.iv_pop_bg;
            MateImageView popBg = ViewBindings.findChildViewById(rootView, id);
            if (popBg == null) {
                break missingId;
            }

            id = R.id.iv_pop_close;
            MateImageView popClose = ViewBindings.findChildViewById(rootView, id);
            if (popClose == null) {
                break missingId;
            }

            id = R.id.lot_pop_btn;
            LottieAnimationView popButtonAnim = ViewBindings.findChildViewById(rootView, id);
            if (popButtonAnim == null) {
                break missingId;
            }

            id = R.id.tv_pop_content;
            TextView popContent = ViewBindings.findChildViewById(rootView, id);
            if (popContent == null) {
                break missingId;
            }

            // The root is cast only here, after all children were found. A root of another type
            // therefore surfaces as ClassCastException only when every lookup succeeded.
            return new CUsrViewMeetPopBinding((ConstraintLayout) rootView, superVipGroup, popArrow,
                    popAvatar1, popAvatar2, popBg, popClose, popButtonAnim, popContent);
        }
        // Resolves id to its full resource name, so the failure message names the view, for
        // instance iv_pop_close if the close image is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
