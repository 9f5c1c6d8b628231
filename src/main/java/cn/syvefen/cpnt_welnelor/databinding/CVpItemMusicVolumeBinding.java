/*
 * Binds the c_vp_item_music_volume layout to typed fields: an image view and a VolumeControlView
 * under a LinearLayout root. inflate creates the tree, optionally adds it to a parent, and
 * delegates to bind. bind resolves the icon first, then the controller, and throws naming
 * whichever id is missing first.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.VolumeControlView;

public final class CVpItemMusicVolumeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageMusicIcon;

    /**
     * Held as the concrete VolumeControlView type, so a view of another class under this id makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final VolumeControlView mVolumeController;

    private CVpItemMusicVolumeBinding(@NonNull LinearLayout rootView,
                                      @NonNull ImageView imageMusicIcon,
                                      @NonNull VolumeControlView mVolumeController) {
        this.rootView = rootView;
        this.imageMusicIcon = imageMusicIcon;
        this.mVolumeController = mVolumeController;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMusicVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMusicVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and attaching is done separately below, so the same
        // bind path serves both cases.
        View root = inflater.inflate(R.layout.c_vp_item_music_volume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMusicVolumeBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        missingId:
        {
            // The layout id is snake_case while the field is camelCase, and the lookup goes by
            // R.id.image_music_icon.
            id = R.id.image_music_icon;
            ImageView imageMusicIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageMusicIcon == null) {
                break missingId;
            }

            id = R.id.mVolumeController;
            VolumeControlView mVolumeController = ViewBindings.findChildViewById(rootView, id);
            if (mVolumeController == null) {
                break missingId;
            }

            // The root cast comes last here, so a root of the wrong class is only detected after
            // both children are found.
            return new CVpItemMusicVolumeBinding((LinearLayout) rootView, imageMusicIcon,
                    mVolumeController);
        }
        // Resource name of the id being looked up when the block was exited. If only the
        // controller is absent, it ends in id/mVolumeController.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
