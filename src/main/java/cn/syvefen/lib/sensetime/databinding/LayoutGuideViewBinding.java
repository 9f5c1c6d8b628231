/*
 * Binds the layout_guide_view layout: a RelativeLayout root holding a Lottie guide animation, four
 * numbered step groups built from LinearLayouts, TextViews, a RelativeLayout and an ImageView, and
 * three RecyclerViews. Inflation goes through either inflate overload into bind. bind finds
 * thirteen children by id, takes the root itself as guideRoot, and builds a holder whose fields
 * never change. It stops at the first missing id with a NullPointerException naming that id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutGuideViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as guideRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView customGuide;

    @NonNull
    public final ImageView ivFourth;

    @NonNull
    public final LinearLayout llFirst;

    @NonNull
    public final LinearLayout llSecond;

    @NonNull
    public final LinearLayout llThird;

    @NonNull
    public final RelativeLayout rlFourth;

    /**
     * Not looked up by id: bind casts the root view and stores it here, so guideRoot and getRoot()
     * refer to the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout guideRoot;

    @NonNull
    public final RecyclerView rvGuideAvatarColor;

    @NonNull
    public final RecyclerView rvGuideAvatarComponent;

    @NonNull
    public final RecyclerView rvGuideAvatarType;

    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvFourth;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvThird;

    /**
     * Private, so the only way in is bind, which calls it once all thirteen lookups have returned
     * non-null views.
     */
    private LayoutGuideViewBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView customGuide, @NonNull ImageView ivFourth, @NonNull LinearLayout llFirst, @NonNull LinearLayout llSecond, @NonNull LinearLayout llThird, @NonNull RelativeLayout rlFourth, @NonNull RelativeLayout guideRoot, @NonNull RecyclerView rvGuideAvatarColor, @NonNull RecyclerView rvGuideAvatarComponent, @NonNull RecyclerView rvGuideAvatarType, @NonNull TextView tvFirst, @NonNull TextView tvFourth, @NonNull TextView tvSecond, @NonNull TextView tvThird) {
        this.rootView = rootView;
        this.customGuide = customGuide;
        this.ivFourth = ivFourth;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.llThird = llThird;
        this.rlFourth = rlFourth;
        this.guideRoot = guideRoot;
        this.rvGuideAvatarColor = rvGuideAvatarColor;
        this.rvGuideAvatarComponent = rvGuideAvatarComponent;
        this.rvGuideAvatarType = rvGuideAvatarType;
        this.tvFirst = tvFirst;
        this.tvFourth = tvFourth;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes stay unapplied until the caller adds the view
     * to a container.
     */
    @NonNull
    public static LayoutGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but left detached. The optional addView below
        // does the attaching, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_guide_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuideViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // A missing child breaks out of this block to the throw after it. The checks follow field
        // order, so the first absent id wins: if llThird and tvFirst were both missing, only
        // llThird would be reported.
        missingId: {
            id = R.id.customGuide;
            LottieAnimationView customGuide = ViewBindings.findChildViewById(rootView, id);
            if (customGuide == null) {
                break missingId;
            }

            id = R.id.ivFourth;
            ImageView ivFourth = ViewBindings.findChildViewById(rootView, id);
            if (ivFourth == null) {
                break missingId;
            }

            id = R.id.llFirst;
            LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
            if (llFirst == null) {
                break missingId;
            }

            id = R.id.llSecond;
            LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
            if (llSecond == null) {
                break missingId;
            }

            id = R.id.llThird;
            LinearLayout llThird = ViewBindings.findChildViewById(rootView, id);
            if (llThird == null) {
                break missingId;
            }

            id = R.id.rlFourth;
            RelativeLayout rlFourth = ViewBindings.findChildViewById(rootView, id);
            if (rlFourth == null) {
                break missingId;
            }

            // Taken from the root rather than searched for. A root that is not a RelativeLayout
            // throws ClassCastException here, before the remaining RecyclerView and TextView
            // lookups run.
            RelativeLayout guideRoot = (RelativeLayout) rootView;

            id = R.id.rvGuideAvatarColor;
            RecyclerView rvGuideAvatarColor = ViewBindings.findChildViewById(rootView, id);
            if (rvGuideAvatarColor == null) {
                break missingId;
            }

            id = R.id.rvGuideAvatarComponent;
            RecyclerView rvGuideAvatarComponent = ViewBindings.findChildViewById(rootView, id);
            if (rvGuideAvatarComponent == null) {
                break missingId;
            }

            id = R.id.rvGuideAvatarType;
            RecyclerView rvGuideAvatarType = ViewBindings.findChildViewById(rootView, id);
            if (rvGuideAvatarType == null) {
                break missingId;
            }

            id = R.id.tvFirst;
            TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvFirst == null) {
                break missingId;
            }

            id = R.id.tvFourth;
            TextView tvFourth = ViewBindings.findChildViewById(rootView, id);
            if (tvFourth == null) {
                break missingId;
            }

            id = R.id.tvSecond;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tvThird;
            TextView tvThird = ViewBindings.findChildViewById(rootView, id);
            if (tvThird == null) {
                break missingId;
            }

            // Reached only after every lookup has succeeded. The root appears twice in the
            // argument list, once as rootView and once as guideRoot.
            return new LayoutGuideViewBinding((RelativeLayout) rootView, customGuide, ivFourth, llFirst, llSecond, llThird, rlFourth, guideRoot, rvGuideAvatarColor, rvGuideAvatarComponent, rvGuideAvatarType, tvFirst, tvFourth, tvSecond, tvThird);
        }
        // getResourceName gives the id's package:type/name form, so the message names the view as
        // written in the XML instead of as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
