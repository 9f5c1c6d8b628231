/*
 * Holds typed references to the views of the c_vp_item_room_user_head_pro layout: a ring avatar,
 * three Lottie animation views, several badge images and labels, so callers can drive them
 * directly. Both inflate overloads create the layout and pass its root to bind. bind looks up
 * sixteen children by ID in a fixed order and hands them, with the root, to the private
 * constructor. The root is stored twice, as rootView and as layoutHeadImg. Any child that cannot
 * be found makes bind throw a NullPointerException naming the first missing ID.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpItemRoomUserHeadProBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flCpMicLottieContainer;
    @NonNull
    public final ImageView iconBottom;
    /**
     * A ConstraintLayout Group helper: in ConstraintLayout, setting a Group's visibility applies
     * it to every view the Group references, so changing this field affects those views together.
     */
    @NonNull
    public final Group iconGrade;
    @NonNull
    public final ImageView imgGrade;
    /**
     * The same object as rootView, because bind assigns the root here instead of searching for a
     * child; changes made through either field act on one view.
     */
    @NonNull
    public final ConstraintLayout layoutHeadImg;
    @NonNull
    public final ImageView ivChatStatus;
    @NonNull
    public final ImageView ivCrown;
    @NonNull
    public final ImageView ivFlagPrority;
    @NonNull
    public final ImageView ivMedal;
    @NonNull
    public final ConstraintLayout label;
    /**
     * lottieCpConnect, lottieCpStart and lottieSoundWave are separate LottieAnimationView
     * instances, each found by its own ID, so starting or stopping one has no effect on the
     * others.
     */
    @NonNull
    public final LottieAnimationView lottieCpConnect;
    @NonNull
    public final LottieAnimationView lottieCpStart;
    @NonNull
    public final LottieAnimationView lottieSoundWave;
    @NonNull
    public final RingAvatarView meAvatar;
    @NonNull
    public final Space space;
    @NonNull
    public final View split;
    @NonNull
    public final TextView tvManagerLabel;

    /**
     * Only bind calls this constructor. It copies each reference as given with no checks of its
     * own, so the non-null promise of the annotations holds only because bind checked every lookup
     * first.
     */
    private CVpItemRoomUserHeadProBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flCpMicLottieContainer, @NonNull ImageView iconBottom, @NonNull Group iconGrade, @NonNull ImageView imgGrade, @NonNull ConstraintLayout layoutHeadImg, @NonNull ImageView ivChatStatus, @NonNull ImageView ivCrown, @NonNull ImageView ivFlagPrority, @NonNull ImageView ivMedal, @NonNull ConstraintLayout label, @NonNull LottieAnimationView lottieCpConnect, @NonNull LottieAnimationView lottieCpStart, @NonNull LottieAnimationView lottieSoundWave, @NonNull RingAvatarView meAvatar, @NonNull Space space, @NonNull View split, @NonNull TextView tvManagerLabel) {
        this.rootView = rootView;
        this.flCpMicLottieContainer = flCpMicLottieContainer;
        this.iconBottom = iconBottom;
        this.iconGrade = iconGrade;
        this.imgGrade = imgGrade;
        this.layoutHeadImg = layoutHeadImg;
        this.ivChatStatus = ivChatStatus;
        this.ivCrown = ivCrown;
        this.ivFlagPrority = ivFlagPrority;
        this.ivMedal = ivMedal;
        this.label = label;
        this.lottieCpConnect = lottieCpConnect;
        this.lottieCpStart = lottieCpStart;
        this.lottieSoundWave = lottieSoundWave;
        this.meAvatar = meAvatar;
        this.space = space;
        this.split = split;
        this.tvManagerLabel = tvManagerLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemRoomUserHeadProBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing a null parent means no layout params are generated from a container, so the
        // root's XML size attributes are not applied until it is added to one.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpItemRoomUserHeadProBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against viewGroup while passing false for attach still gives the root layout
        // params that match that parent. The view is added to the parent afterwards only when
        // attachToParent is set.
        View root = layoutInflater.inflate(R.layout.c_vp_item_room_user_head_pro, viewGroup, false);
        // Attaching is done here and not by the inflater, so the root view, not the parent, is
        // what reaches bind.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomUserHeadProBinding bind(@NonNull View rootView) {
        // i tracks the ID being looked up at each step; when a lookup returns null, control falls
        // through to the throw with i still set to that ID, so the error names the first view
        // missing in this order.
        int i = R.id.flCpMicLottieContainer;
        // findChildViewById searches the views below rootView and never matches rootView itself; a
        // found view of the wrong class fails its cast with ClassCastException, not the
        // missing-view error.
        FrameLayout flCpMicLottieContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (flCpMicLottieContainer != null) {
            i = R.id.iconBottom;
            ImageView iconBottom = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconBottom != null) {
                i = R.id.iconGrade;
                // The cast requires the view with this ID to be a Group; any other class throws
                // ClassCastException here.
                Group iconGrade = (Group) ViewBindings.findChildViewById(rootView, i);
                if (iconGrade != null) {
                    i = R.id.imgGrade;
                    ImageView imgGrade = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imgGrade != null) {
                        // There is no lookup for layoutHeadImg: it is the root itself, and i keeps
                        // the previous ID, so this step can never be the one reported missing. A
                        // root that is not a ConstraintLayout throws ClassCastException here.
                        ConstraintLayout layoutHeadImg = (ConstraintLayout) rootView;
                        // Several resource names are snake_case while their fields are camelCase,
                        // such as iv_chat_status for ivChatStatus, so error messages show the
                        // layout's names, not the field names.
                        i = R.id.iv_chat_status;
                        ImageView ivChatStatus = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (ivChatStatus != null) {
                            i = R.id.iv_crown;
                            ImageView ivCrown = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (ivCrown != null) {
                                i = R.id.ivFlagPrority;
                                ImageView ivFlagPrority = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (ivFlagPrority != null) {
                                    i = R.id.ivMedal;
                                    ImageView ivMedal = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (ivMedal != null) {
                                        i = R.id.label;
                                        ConstraintLayout label = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (label != null) {
                                            i = R.id.lottieCpConnect;
                                            LottieAnimationView lottieCpConnect = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                                            if (lottieCpConnect != null) {
                                                i = R.id.lottieCpStart;
                                                LottieAnimationView lottieCpStart = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                                                if (lottieCpStart != null) {
                                                    // The sound wave animation is looked up under
                                                    // lottie_sound_wave; the resource name differs in
                                                    // style from the field lottieSoundWave.
                                                    i = R.id.lottie_sound_wave;
                                                    LottieAnimationView lottieSoundWave = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                                                    if (lottieSoundWave != null) {
                                                        // The avatar field meAvatar comes from the ID
                                                        // me_avatar and must be a RingAvatarView, or the
                                                        // cast fails.
                                                        i = R.id.me_avatar;
                                                        RingAvatarView meAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, i);
                                                        if (meAvatar != null) {
                                                            i = R.id.space;
                                                            Space space = (Space) ViewBindings.findChildViewById(rootView, i);
                                                            if (space != null) {
                                                                i = R.id.split;
                                                                // split is held as a plain View, so any view class
                                                                // under this ID is accepted.
                                                                View split = ViewBindings.findChildViewById(rootView, i);
                                                                if (split != null) {
                                                                    i = R.id.tv_manager_label;
                                                                    TextView tvManagerLabel = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (tvManagerLabel != null) {
                                                                        // Reached only when all sixteen lookups succeed. The
                                                                        // root cast here yields the same instance already
                                                                        // held in layoutHeadImg.
                                                                        return new CVpItemRoomUserHeadProBinding((ConstraintLayout) rootView, flCpMicLottieContainer, iconBottom, iconGrade, imgGrade, layoutHeadImg, ivChatStatus, ivCrown, ivFlagPrority, ivMedal, label, lottieCpConnect, lottieCpStart, lottieSoundWave, meAvatar, space, split, tvManagerLabel);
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
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here. getResourceName expands i to package:type/name, so a
        // missing ivMedal gives a message ending in id/ivMedal.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
