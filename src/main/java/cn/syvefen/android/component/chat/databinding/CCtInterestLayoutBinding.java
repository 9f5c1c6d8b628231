/*
 * Binds the interest layout, a ConstraintLayout with a background view, two icons and an interest
 * text. bind checks back_ground, icon_arrow, love_bell_icon and tv_interest in that order, and
 * builds the binding only when all four are found. Otherwise it throws a NullPointerException
 * carrying the first missing id's resource name. inflate creates the layout detached, adds it to
 * the parent on request, and binds it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtInterestLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as plain View, so any widget declared with that id in the layout satisfies the lookup.
     */
    @NonNull
    public final View backGround;
    @NonNull
    public final ImageView iconArrow;
    @NonNull
    public final ImageView loveBellIcon;
    @NonNull
    public final TextView tvInterest;

    private CCtInterestLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View backGround, @NonNull ImageView iconArrow, @NonNull ImageView loveBellIcon, @NonNull TextView tvInterest) {
        this.rootView = rootView;
        this.backGround = backGround;
        this.iconArrow = iconArrow;
        this.loveBellIcon = loveBellIcon;
        this.tvInterest = tvInterest;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtInterestLayoutBinding bind(@NonNull View view) {
        // Trace: if back_ground and icon_arrow are found but love_bell_icon is not, id ends as
        // R.id.love_bell_icon, tv_interest is never looked up, and the throw names love_bell_icon.
        int id = R.id.back_ground;
        View backGroundView = ViewBindings.findChildViewById(view, id);
        if (backGroundView != null) {
            id = R.id.icon_arrow;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.love_bell_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.tv_interest;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // The root cast happens only here, after all four children pass, so a
                        // non-ConstraintLayout root throws ClassCastException at this point.
                        return new CCtInterestLayoutBinding((ConstraintLayout) view, backGroundView, imageView, imageView2, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtInterestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtInterestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the inflated root; passing parent here
        // only lets its layout params be applied.
        View inflate = inflater.inflate(R.layout.c_ct_interest_layout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
