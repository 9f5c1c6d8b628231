/*
 * Binds views that the c_vp_planet_night_banner layout adds directly into a caller's parent.
 * inflate inflates the layout into that parent and then binds the parent itself, so getRoot
 * returns the parent rather than a view of the layout. bind finds two avatar views and two image
 * views by id under that root and stops at the first one missing.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpPlanetNightBannerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RingAvatarView avatarBig;

    @NonNull
    public final RingAvatarView avatarSmall;

    @NonNull
    public final ImageView bestAssistance;

    @NonNull
    public final ImageView closeBtn;

    private CVpPlanetNightBannerBinding(@NonNull View view, @NonNull RingAvatarView ringAvatarView, @NonNull RingAvatarView ringAvatarView2, @NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.rootView = view;
        this.avatarBig = ringAvatarView;
        this.avatarSmall = ringAvatarView2;
        this.bestAssistance = imageView;
        this.closeBtn = imageView2;
    }

    @NonNull
    public static CVpPlanetNightBannerBinding bind(@NonNull View view) {
        int id = R.id.avatar_big;
        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, id);
        if (ringAvatarView != null) {
            id = R.id.avatar_small;
            RingAvatarView ringAvatarView2 = (RingAvatarView) ViewBindings.findChildViewById(view, id);
            if (ringAvatarView2 != null) {
                id = R.id.best_assistance;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.closeBtn;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        // No cast of view here, so any view type can serve as the root.
                        return new CVpPlanetNightBannerBinding(view, ringAvatarView, ringAvatarView2, imageView, imageView2);
                    }
                }
            }
        }
        // For example, if avatar_big is found but avatar_small is not, id is R.id.avatar_small and
        // the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpPlanetNightBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent throws NullPointerException naming parent; otherwise the two-argument
        // inflate attaches the layout to viewGroup, which is why bind then searches viewGroup
        // instead of the inflated view.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.c_vp_planet_night_banner, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
