/*
 * Binds the userhead_play layout, a RelativeLayout root that holds two required ImageViews found
 * by id. inflate builds the view tree and passes it to bind. bind looks up each child in a fixed
 * order and either returns a fully populated binding or throws, so callers never get a binding
 * with a null view.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class UserheadPlayBinding implements ViewBinding {
    @NonNull
    public final ImageView avatar;
    /**
     * Same object as rootView, because bind passes the root RelativeLayout for both constructor
     * parameters.
     */
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView playCountry;
    @NonNull
    private final RelativeLayout rootView;

    private UserheadPlayBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.avatar = imageView;
        this.playCountry = imageView2;
        this.container = relativeLayout2;
    }

    @NonNull
    public static UserheadPlayBinding bind(@NonNull View view) {
        // i holds the id being looked up, so the thrown message names whichever lookup returned
        // null. For example, if iv_header is present but iv_play_contry is not, the message ends
        // with the resource name of iv_play_contry.
        int i = R.id.iv_header;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.iv_play_contry;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                return new UserheadPlayBinding(relativeLayout, imageView, imageView2, relativeLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static UserheadPlayBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UserheadPlayBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater does not attach here, so the inflated root is returned; z then decides
        // whether it is added to the parent.
        View inflate = layoutInflater.inflate(R.layout.userhead_play, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
