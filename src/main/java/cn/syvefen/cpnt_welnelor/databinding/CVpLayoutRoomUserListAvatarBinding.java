/*
 * Binds the c_vp_layout_room_user_list_avatar layout, which is inflated straight into a
 * caller-supplied parent instead of producing its own root. The only inflate method adds the
 * layout's views to that parent, then bind searches the parent for eleven children by ID, so the
 * binding's root is the parent itself. There is no parentless inflate variant, and bind accepts
 * any View, not only a ConstraintLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpLayoutRoomUserListAvatarBinding implements ViewBinding {
    @NonNull
    public final ImageView iconBottom;
    /**
     * A ConstraintLayout Group, which controls the visibility of the views it references rather
     * than holding them as children; bound from R.id.iconGrade.
     */
    @NonNull
    public final Group iconGrade;
    @NonNull
    public final ImageView imgGrade;
    @NonNull
    public final ImageView ivChatStatus;
    @NonNull
    public final ImageView ivCrown;
    @NonNull
    public final ImageView ivMedal;
    /**
     * The field named label is a ConstraintLayout, not a text view; tvManagerLabel is the
     * TextView.
     */
    @NonNull
    public final ConstraintLayout label;
    @NonNull
    public final LottieAnimationView lottieSoundWave;
    @NonNull
    public final RingAvatarView meAvatar;
    /**
     * Holds the View passed to bind, which after inflate is the caller's parent ViewGroup, not a
     * view created by this layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final View split;
    @NonNull
    public final TextView tvManagerLabel;

    private CVpLayoutRoomUserListAvatarBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull Group group, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull RingAvatarView ringAvatarView, @NonNull View view2, @NonNull TextView textView) {
        this.rootView = view;
        this.iconBottom = imageView;
        this.iconGrade = group;
        this.imgGrade = imageView2;
        this.ivChatStatus = imageView3;
        this.ivCrown = imageView4;
        this.ivMedal = imageView5;
        this.label = constraintLayout;
        this.lottieSoundWave = lottieAnimationView;
        this.meAvatar = ringAvatarView;
        this.split = view2;
        this.tvManagerLabel = textView;
    }

    /**
     * Looks up the eleven children beneath view in fixed order and throws at the first missing ID;
     * view is stored as is without a cast, so no ClassCastException can come from the root.
     */
    @NonNull
    public static CVpLayoutRoomUserListAvatarBinding bind(@NonNull View view) {
        int id = R.id.iconBottom;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.iconGrade;
            Group group = (Group) ViewBindings.findChildViewById(view, id);
            if (group != null) {
                id = R.id.imgGrade;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.iv_chat_status;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.id.iv_crown;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView4 != null) {
                            id = R.id.ivMedal;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView5 != null) {
                                id = R.id.label;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (constraintLayout != null) {
                                    id = R.id.lottie_sound_wave;
                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                    if (lottieAnimationView != null) {
                                        id = R.id.me_avatar;
                                        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, id);
                                        if (ringAvatarView != null) {
                                            id = R.id.split;
                                            // No cast is applied to split, so this lookup fails
                                            // only when the ID is absent, whatever widget carries
                                            // it.
                                            View findChildViewById = ViewBindings.findChildViewById(view, id);
                                            if (findChildViewById != null) {
                                                id = R.id.tv_manager_label;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView != null) {
                                                    return new CVpLayoutRoomUserListAvatarBinding(view, imageView, group, imageView2, imageView3, imageView4, imageView5, constraintLayout, lottieAnimationView, ringAvatarView, findChildViewById, textView);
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
        // id holds the last ID tried; for example, if me_avatar is missing, the message names
        // id/me_avatar, and split and tv_manager_label are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The parent is required: requireNonNull throws a NullPointerException with the message
     * "parent" before anything is inflated.
     */
    @NonNull
    public static CVpLayoutRoomUserListAvatarBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        Objects.requireNonNull(viewGroup, "parent");
        // The two-argument inflate attaches the layout to viewGroup and returns viewGroup, so the
        // layout's views become descendants of the parent and the returned value is not needed
        // here.
        layoutInflater.inflate(R.layout.c_vp_layout_room_user_list_avatar, viewGroup);
        // bind searches the whole parent, so if the parent already holds views with the same IDs,
        // for example from an earlier inflate of this layout, a lookup can resolve to one of those
        // instead of the new ones.
        return bind(viewGroup);
    }

    /**
     * Returns the parent passed to inflate or the view passed to bind, typed only as View.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
