/*
 * Wraps the view_head_l layout in a ViewBinding whose root RelativeLayout is exposed both
 * privately and as headLayout. Its children are an info LinearLayout, a RoundImageView avatar, a
 * logo frame, and distance and age text views. The inflate overloads build the tree and pass it to
 * bind. bind looks the children up by id in order and throws a NullPointerException naming the
 * first absent one. The same ids, field names and order appear in ViewHeadRBinding, which differs
 * only in its avatar's type.
 */
package cn.melvono.lib.ring_view.databinding;

import cn.melvono.lib.ring_view.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;

public final class ViewHeadLBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout otherInfoLayout;

    /**
     * ViewBindings.findChildViewById returns its generic type through an unchecked cast. If
     * other_avatar is not a RoundImageView, the assignment in bind throws ClassCastException
     * rather than returning null.
     */
    @NonNull
    public final RoundImageView otherAvatar;

    @NonNull
    public final FrameLayout otherLogo;

    @NonNull
    public final RelativeLayout headLayout;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView ageInfoText;

    private ViewHeadLBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout otherInfoLayout,
                             @NonNull RoundImageView otherAvatar, @NonNull FrameLayout otherLogo,
                             @NonNull RelativeLayout headLayout, @NonNull TextView distanceText,
                             @NonNull TextView ageInfoText) {
        this.rootView = rootView;
        this.otherInfoLayout = otherInfoLayout;
        this.otherAvatar = otherAvatar;
        this.otherLogo = otherLogo;
        this.headLayout = headLayout;
        this.distanceText = distanceText;
        this.ageInfoText = ageInfoText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeadLBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeadLBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflating against parent with attach false gives the root parent-based layout params
        // while still returning the root. When attachToParent is true, the root is attached
        // afterwards, and a null parent then throws a NullPointerException.
        View root = inflater.inflate(R.layout.view_head_l, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHeadLBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The lookups run in order: ll_other_info, other_avatar, other_logo, tv_dis,
        // tv_other_age_info. Only the first absent id is reported; for example, if both other_logo
        // and tv_dis are absent, the message names other_logo.
        missingId:
        {
            id = R.id.ll_other_info;
            LinearLayout otherInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (otherInfoLayout == null) {
                break missingId;
            }

            id = R.id.other_avatar;
            RoundImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
            if (otherAvatar == null) {
                break missingId;
            }

            id = R.id.other_logo;
            FrameLayout otherLogo = ViewBindings.findChildViewById(rootView, id);
            if (otherLogo == null) {
                break missingId;
            }

            // headLayout is the root itself and is cast rather than searched, since the lookup
            // helper only searches below the root. id keeps the previous value, because this step
            // cannot break out.
            RelativeLayout headLayout = (RelativeLayout) rootView;

            id = R.id.tv_dis;
            TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.tv_other_age_info;
            TextView ageInfoText = ViewBindings.findChildViewById(rootView, id);
            if (ageInfoText == null) {
                break missingId;
            }

            return new ViewHeadLBinding((RelativeLayout) rootView, otherInfoLayout, otherAvatar, otherLogo,
                    headLayout, distanceText, ageInfoText);
        }
        // id holds the lookup that returned null, and its resource name forms the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
