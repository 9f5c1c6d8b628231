/*
 * Wraps the circle_act_item layout, a LinearLayout root with fourteen named children, as typed
 * public fields that callers fill in directly. Both inflate overloads end in bind, and bind can
 * also be given a root inflated elsewhere. bind resolves every child in a fixed order before
 * constructing anything. The result is that a single missing ID stops the whole binding with an
 * exception naming that ID, rather than leaving a partly built object. The avatar child is a
 * RingAvatarView from a separate view library, so the layout must declare that exact class for the
 * cast in bind to succeed.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

public final class CircleActItemBinding implements ViewBinding {

    @NonNull
    public final TextView actJoinNum;

    /**
     * This field is cast to RingAvatarView in bind. A plain ImageView at this ID would throw
     * ClassCastException there.
     */
    @NonNull
    public final RingAvatarView actUserAvatar;

    @NonNull
    public final LinearLayout actUserInfoLayout;

    @NonNull
    public final TextView actUserName;

    /**
     * Held as ConstraintLayout, unlike the other containers, which are LinearLayout. Changing the
     * layout's container type requires changing this field, the constructor parameter and the cast
     * in bind together.
     */
    @NonNull
    public final ConstraintLayout circleActLayout;

    @NonNull
    public final LinearLayout circleActStatsLayout;

    @NonNull
    public final TextView circleActTime;

    @NonNull
    public final TextView circleActTitle;

    @NonNull
    public final TextView circleActTitleTime;

    @NonNull
    public final ImageView circleReserveIcon;

    @NonNull
    public final LinearLayout circleReserveLayout;

    @NonNull
    public final TextView circleReserveText;

    @NonNull
    public final ImageView circleStatsIcon;

    @NonNull
    public final TextView circleStatsText;

    /**
     * This field is the cast root of the layout, not a child found by ID.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * There are fifteen positional parameters: rootView first, then the fourteen children in
     * lookup order. That order matches the call in bind, not the field declaration order, so edits
     * must keep both in step.
     */
    private CircleActItemBinding(@NonNull LinearLayout rootView, @NonNull TextView actJoinNum, @NonNull RingAvatarView actUserAvatar, @NonNull LinearLayout actUserInfoLayout, @NonNull TextView actUserName, @NonNull ConstraintLayout circleActLayout, @NonNull LinearLayout circleActStatsLayout, @NonNull TextView circleActTime, @NonNull TextView circleActTitle, @NonNull TextView circleActTitleTime, @NonNull ImageView circleReserveIcon, @NonNull LinearLayout circleReserveLayout, @NonNull TextView circleReserveText, @NonNull ImageView circleStatsIcon, @NonNull TextView circleStatsText) {
        this.rootView = rootView;
        this.actJoinNum = actJoinNum;
        this.actUserAvatar = actUserAvatar;
        this.actUserInfoLayout = actUserInfoLayout;
        this.actUserName = actUserName;
        this.circleActLayout = circleActLayout;
        this.circleActStatsLayout = circleActStatsLayout;
        this.circleActTime = circleActTime;
        this.circleActTitle = circleActTitle;
        this.circleActTitleTime = circleActTitleTime;
        this.circleReserveIcon = circleReserveIcon;
        this.circleReserveLayout = circleReserveLayout;
        this.circleReserveText = circleReserveText;
        this.circleStatsIcon = circleStatsIcon;
        this.circleStatsText = circleStatsText;
    }

    @NonNull
    public static CircleActItemBinding bind(@NonNull View view) {
        // Each lookup first stores its ID in id, and a null result skips all remaining nested
        // checks. For example, a layout lacking both circleReserveText and circleStatsIcon reaches
        // the throw with id equal to circleReserveText, because that child is checked earlier.
        int id = R.id.actJoinNum;
        TextView actJoinNum = (TextView) ViewBindings.findChildViewById(view, id);
        if (actJoinNum != null) {
            id = R.id.actUserAvatar;
            RingAvatarView actUserAvatar = (RingAvatarView) ViewBindings.findChildViewById(view, id);
            if (actUserAvatar != null) {
                id = R.id.actUserInfoLayout;
                LinearLayout actUserInfoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (actUserInfoLayout != null) {
                    id = R.id.actUserName;
                    TextView actUserName = (TextView) ViewBindings.findChildViewById(view, id);
                    if (actUserName != null) {
                        id = R.id.circleActLayout;
                        // A view with this ID that is not a ConstraintLayout throws
                        // ClassCastException here rather than the missing-view exception.
                        ConstraintLayout circleActLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (circleActLayout != null) {
                            id = R.id.circleActStatsLayout;
                            LinearLayout circleActStatsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (circleActStatsLayout != null) {
                                id = R.id.circleActTime;
                                TextView circleActTime = (TextView) ViewBindings.findChildViewById(view, id);
                                if (circleActTime != null) {
                                    id = R.id.circleActTitle;
                                    TextView circleActTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (circleActTitle != null) {
                                        id = R.id.circleActTitleTime;
                                        TextView circleActTitleTime = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (circleActTitleTime != null) {
                                            id = R.id.circleReserveIcon;
                                            ImageView circleReserveIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (circleReserveIcon != null) {
                                                id = R.id.circleReserveLayout;
                                                LinearLayout circleReserveLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (circleReserveLayout != null) {
                                                    id = R.id.circleReserveText;
                                                    TextView circleReserveText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (circleReserveText != null) {
                                                        id = R.id.circleStatsIcon;
                                                        ImageView circleStatsIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (circleStatsIcon != null) {
                                                            id = R.id.circleStatsText;
                                                            TextView circleStatsText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (circleStatsText != null) {
                                                                // Reached only after all fourteen lookups return
                                                                // non-null. The root is cast here, last, so a root
                                                                // that is not a LinearLayout fails only after every
                                                                // child is found.
                                                                return new CircleActItemBinding((LinearLayout) view, actJoinNum, actUserAvatar, actUserInfoLayout, actUserName, circleActLayout, circleActStatsLayout, circleActTime, circleActTitle, circleActTitleTime, circleReserveIcon, circleReserveLayout, circleReserveText, circleStatsIcon, circleStatsText);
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
        // getResourceName turns the numeric ID held in id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CircleActItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root is left detached and its layout params are not
        // resolved against a container.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CircleActItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach, and addView is called separately instead. If
        // attachToParent is true, viewGroup must be non-null.
        View root = layoutInflater.inflate(R.layout.circle_act_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
