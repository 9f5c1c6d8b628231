/*
 * Binds the c_vp_dialog_adjust_ktv_volume layout: three TextViews, two VolumeControlView controls
 * and a plain View with id touchClose. inflate builds the tree, and bind looks up six children by
 * id, returning a filled object or throwing on the first absent id. The root appears twice in the
 * object, as rootView and as rootLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.VolumeControlView;

public final class CVpDialogAdjustKtvVolumeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind casts the root itself into this field rather than looking up a
     * child, so there is no rootLayout id that can go missing.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as plain View, so any view class under id touchClose satisfies bind.
     */
    @NonNull
    public final View touchClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVolumeBGM;

    @NonNull
    public final TextView tvVolumeMic;

    /**
     * VolumeControlView comes from this module's widget package; bind only finds and casts it and
     * does no setup on it.
     */
    @NonNull
    public final VolumeControlView volControllerBGM;

    @NonNull
    public final VolumeControlView volControllerMic;

    private CVpDialogAdjustKtvVolumeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull View touchClose,
            @NonNull TextView tvTitle, @NonNull TextView tvVolumeBGM, @NonNull TextView tvVolumeMic,
            @NonNull VolumeControlView volControllerBGM,
            @NonNull VolumeControlView volControllerMic) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.touchClose = touchClose;
        this.tvTitle = tvTitle;
        this.tvVolumeBGM = tvVolumeBGM;
        this.tvVolumeMic = tvVolumeMic;
        this.volControllerBGM = volControllerBGM;
        this.volControllerMic = volControllerMic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogAdjustKtvVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent serves only for layout params; the root is added to it afterwards when attachToParent
     * is true, which then needs a non-null parent.
     */
    @NonNull
    public static CVpDialogAdjustKtvVolumeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_adjust_ktv_volume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six lookups run in field order from touchClose to volControllerMic; if both volume controls
     * were absent, only volControllerBGM would be named.
     */
    @NonNull
    public static CVpDialogAdjustKtvVolumeBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        missingId: {
            // Casting first means a root that is not a ConstraintLayout fails with
            // ClassCastException before any id is checked.
            final ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.touchClose;
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVolumeBGM;
            TextView tvVolumeBGM = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeBGM == null) {
                break missingId;
            }

            id = R.id.tvVolumeMic;
            TextView tvVolumeMic = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeMic == null) {
                break missingId;
            }

            id = R.id.volControllerBGM;
            VolumeControlView volControllerBGM = ViewBindings.findChildViewById(rootView, id);
            if (volControllerBGM == null) {
                break missingId;
            }

            id = R.id.volControllerMic;
            VolumeControlView volControllerMic = ViewBindings.findChildViewById(rootView, id);
            if (volControllerMic == null) {
                break missingId;
            }

            // rootView and rootLayout receive the same root, so either field reaches it.
            return new CVpDialogAdjustKtvVolumeBinding((ConstraintLayout) rootView, rootLayout,
                    touchClose, tvTitle, tvVolumeBGM, tvVolumeMic, volControllerBGM,
                    volControllerMic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
