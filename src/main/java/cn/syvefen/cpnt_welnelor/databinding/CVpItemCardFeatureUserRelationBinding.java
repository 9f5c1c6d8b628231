/*
 * Binds the views of the c_vp_item_card_feature_user_relation layout to typed final fields. It
 * holds the same set of views as the CP feature card plus relationText. The inflate overloads
 * inflate the layout and call bind. bind checks nine required children in a fixed order and
 * throws, naming the first missing ID. The root ConstraintLayout is stored as both rootView and
 * contentLayout, and each field is set once in the private constructor.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemCardFeatureUserRelationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Group group;
    @NonNull
    public final RoundImageView backgroundImage;
    @NonNull
    public final RingAvatarView headOneAvatar;
    @NonNull
    public final RingAvatarView headTwoAvatar;
    @NonNull
    public final RelativeLayout headLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView levelText;
    /**
     * Bound from tvRelation, the last ID checked, so its absence is reported only when every other
     * required view was found.
     */
    @NonNull
    public final TextView relationText;

    private CVpItemCardFeatureUserRelationBinding(@NonNull ConstraintLayout rootView, @NonNull Group group, @NonNull RoundImageView backgroundImage, @NonNull RingAvatarView headOneAvatar, @NonNull RingAvatarView headTwoAvatar, @NonNull RelativeLayout headLayout, @NonNull ConstraintLayout contentLayout, @NonNull TextView descText, @NonNull TextView levelText, @NonNull TextView relationText) {
        this.rootView = rootView;
        this.group = group;
        this.backgroundImage = backgroundImage;
        this.headOneAvatar = headOneAvatar;
        this.headTwoAvatar = headTwoAvatar;
        this.headLayout = headLayout;
        this.contentLayout = contentLayout;
        this.descText = descText;
        this.levelText = levelText;
        this.relationText = relationText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemCardFeatureUserRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemCardFeatureUserRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params for that parent
        // without adding it. The addView below does the adding, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.c_vp_item_card_feature_user_relation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemCardFeatureUserRelationBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup, so a break out of the block leaves id naming the
        // view that was missing.
        int id;
        missingId: {
            id = R.id.groupLayout;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            RoundImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.ivHeadOne;
            RingAvatarView headOneAvatar = ViewBindings.findChildViewById(rootView, id);
            if (headOneAvatar == null) {
                break missingId;
            }

            id = R.id.ivHeadTwo;
            RingAvatarView headTwoAvatar = ViewBindings.findChildViewById(rootView, id);
            if (headTwoAvatar == null) {
                break missingId;
            }

            id = R.id.rlHead;
            RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }

            // The root doubles as contentLayout. The cast sits after the rlHead lookup, so a
            // missing groupLayout, ivBackground, ivHeadOne, ivHeadTwo or rlHead is reported before
            // the root's type is tested.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tvDesc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            // Checked last. Binding succeeds only when this view exists alongside every view the
            // CP feature card also requires.
            id = R.id.tvRelation;
            TextView relationText = ViewBindings.findChildViewById(rootView, id);
            if (relationText == null) {
                break missingId;
            }

            // contentLayout is passed twice, as the root and as the contentLayout field.
            return new CVpItemCardFeatureUserRelationBinding(contentLayout, group, backgroundImage,
                    headOneAvatar, headTwoAvatar, headLayout, contentLayout,
                    descText, levelText, relationText);
        }
        // Example: with tvDesc and tvRelation both missing, the tvDesc check breaks first, so the
        // message names only tvDesc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
