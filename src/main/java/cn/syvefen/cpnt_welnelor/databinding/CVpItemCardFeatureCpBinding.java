/*
 * Binds the views of the c_vp_item_card_feature_cp layout to typed final fields so callers can
 * reach them without repeated lookups. Both inflate overloads inflate the layout and pass the
 * result to bind. bind looks up each required child by ID in a fixed order and either builds the
 * instance or throws, naming the first ID it could not find. The root view is stored twice, as
 * rootView and as contentLayout, so getRoot() and contentLayout return the same object. An
 * instance therefore exists only once every listed view has been found.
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

public final class CVpItemCardFeatureCpBinding implements ViewBinding {
    /**
     * Returned by getRoot(). bind passes this same ConstraintLayout to contentLayout as well.
     */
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
     * Private, so instances come only from bind, after every reference has been checked for null.
     */
    private CVpItemCardFeatureCpBinding(@NonNull ConstraintLayout rootView, @NonNull Group group, @NonNull RoundImageView backgroundImage, @NonNull RingAvatarView headOneAvatar, @NonNull RingAvatarView headTwoAvatar, @NonNull RelativeLayout headLayout, @NonNull ConstraintLayout contentLayout, @NonNull TextView descText, @NonNull TextView levelText) {
        this.rootView = rootView;
        this.group = group;
        this.backgroundImage = backgroundImage;
        this.headOneAvatar = headOneAvatar;
        this.headTwoAvatar = headTwoAvatar;
        this.headLayout = headLayout;
        this.contentLayout = contentLayout;
        this.descText = descText;
        this.levelText = levelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no container layout params and stays detached
     * until the caller adds it.
     */
    @NonNull
    public static CVpItemCardFeatureCpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemCardFeatureCpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for that
        // parent, while the branch below does the adding. attachToParent true therefore requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.c_vp_item_card_feature_cp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemCardFeatureCpBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up at each step, so when a lookup fails and the block is left,
        // the error below names that exact view.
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

            // The root itself serves as contentLayout. This cast comes after the rlHead check, so
            // a missing earlier child is reported as a missing ID before the root's type is ever
            // tested.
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

            return new CVpItemCardFeatureCpBinding(contentLayout, group, backgroundImage,
                    headOneAvatar, headTwoAvatar, headLayout, contentLayout,
                    descText, levelText);
        }
        // Example: if ivHeadTwo is absent, id still equals R.id.ivHeadTwo here, and the message
        // ends with its full resource name in the package:id/ivHeadTwo form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
