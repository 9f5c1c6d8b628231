/*
 * Binds the c_vp_view_music_market_choose_song_type layout by adding its views into a
 * caller-supplied parent. The parent then acts as the binding's root. inflate attaches the views
 * and calls bind on the parent, which resolves four child views by id. Each successful bind
 * therefore yields non-null fields beneath that parent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpViewMusicMarketChooseSongTypeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView tvTypeName;

    @NonNull
    public final TextView tvTypePrice;

    /**
     * Typed as a plain View, so any kind of view carrying the vSelected id is accepted.
     */
    @NonNull
    public final View vSelected;

    private CVpViewMusicMarketChooseSongTypeBinding(@NonNull View rootView,
            @NonNull ImageView imgIcon, @NonNull TextView tvTypeName,
            @NonNull TextView tvTypePrice, @NonNull View vSelected) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvTypeName = tvTypeName;
        this.tvTypePrice = tvTypePrice;
        this.vSelected = vSelected;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewMusicMarketChooseSongTypeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parameter is annotated @NonNull, but null still reaches this point at runtime and is
        // rejected here.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, the inflated views are attached to it immediately. A second
        // call on the same parent adds duplicate ids.
        inflater.inflate(R.layout.c_vp_view_music_market_choose_song_type, parent);
        // The parent, not a new view, is bound and becomes the root.
        return bind(parent);
    }

    @NonNull
    public static CVpViewMusicMarketChooseSongTypeBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on failure so the missing id can be reported below.
        int id;
        // The first missing id among imgIcon, tvTypeName, tvTypePrice and vSelected leaves this
        // block with id still set to it. The later ids are never searched.
        missingId: {
            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.tvTypeName;
            TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeName == null) {
                break missingId;
            }

            id = R.id.tvTypePrice;
            TextView tvTypePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTypePrice == null) {
                break missingId;
            }

            id = R.id.vSelected;
            View vSelected = ViewBindings.findChildViewById(rootView, id);
            if (vSelected == null) {
                break missingId;
            }

            // There is no cast, so the root may be any View.
            return new CVpViewMusicMarketChooseSongTypeBinding(rootView, imgIcon, tvTypeName,
                    tvTypePrice, vSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
