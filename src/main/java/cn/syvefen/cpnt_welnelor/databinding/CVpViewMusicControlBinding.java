/*
 * Connects the c_vp_view_music_control layout, whose root is a RelativeLayout, to typed
 * references. The inflate overloads build the view tree, and bind resolves seven child views by id
 * in a fixed order. If all seven are found, bind returns a binding. Otherwise it throws on the
 * first id that is missing. Every public field is non-null once bind returns.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.VolumeControlView;

public final class CVpViewMusicControlBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageCd;

    @NonNull
    public final ImageView imageMusicIcon;

    @NonNull
    public final ImageView musicClose;

    @NonNull
    public final ImageView musicNext;

    @NonNull
    public final ImageView musicStateIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final VolumeControlView volumeController;

    private CVpViewMusicControlBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageCd, @NonNull ImageView imageMusicIcon,
            @NonNull ImageView musicClose, @NonNull ImageView musicNext,
            @NonNull ImageView musicStateIcon, @NonNull TextView title,
            @NonNull VolumeControlView volumeController) {
        this.rootView = rootView;
        this.imageCd = imageCd;
        this.imageMusicIcon = imageMusicIcon;
        this.musicClose = musicClose;
        this.musicNext = musicNext;
        this.musicStateIcon = musicStateIcon;
        this.title = title;
        this.volumeController = volumeController;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewMusicControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewMusicControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so root is the layout's own top view. The parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.c_vp_view_music_control, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true cannot be attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewMusicControlBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on failure so the missing id can be reported below.
        int id;
        // id keeps the current lookup's id, so the error below names the first missing view. For
        // example, if music_close is absent, musicNext and the following views are never searched,
        // and the message ends with id/music_close.
        missingId: {
            // The layout ids use underscores, while the fields use camel case: image_cd maps to
            // imageCd, volume_controller to volumeController, and so on.
            id = R.id.image_cd;
            ImageView imageCd = ViewBindings.findChildViewById(rootView, id);
            if (imageCd == null) {
                break missingId;
            }

            id = R.id.image_music_icon;
            ImageView imageMusicIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageMusicIcon == null) {
                break missingId;
            }

            id = R.id.music_close;
            ImageView musicClose = ViewBindings.findChildViewById(rootView, id);
            if (musicClose == null) {
                break missingId;
            }

            id = R.id.music_next;
            ImageView musicNext = ViewBindings.findChildViewById(rootView, id);
            if (musicNext == null) {
                break missingId;
            }

            id = R.id.music_state_icon;
            ImageView musicStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (musicStateIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.volume_controller;
            // The view found under this id must be a VolumeControlView for the assignment to
            // succeed.
            VolumeControlView volumeController = ViewBindings.findChildViewById(rootView, id);
            if (volumeController == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all seven lookups succeed. Any other
            // root type throws ClassCastException here.
            return new CVpViewMusicControlBinding((RelativeLayout) rootView, imageCd,
                    imageMusicIcon, musicClose, musicNext, musicStateIcon, title, volumeController);
        }
        // getResourceName gives the package:id/entry form of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
