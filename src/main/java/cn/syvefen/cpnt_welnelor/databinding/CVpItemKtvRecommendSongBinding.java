/*
 * Binds the layout R.layout.c_vp_item_ktv_recommend_song to typed view references. inflate creates
 * the view tree and forwards its root to bind. bind finds seven required children by id and passes
 * them, together with the root, to the private constructor. If any child is missing, bind throws
 * an error that names the first one missing in lookup order.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Instances can only be obtained through inflate or bind. Each field is final and non-null from
 * construction on.
 */
public final class CVpItemKtvRecommendSongBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final ImageView ivRecommendIcon;
    /**
     * Declared as a TextView even though its name follows the image prefix, so it takes text
     * rather than drawables.
     */
    @NonNull
    public final TextView ivRecommendIconPendant;
    /**
     * Holds the same ConstraintLayout object as rootView, not a nested layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * A ConstraintLayout Group. Setting its visibility changes every view it references in the
     * layout at once.
     */
    @NonNull
    public final Group songPendantView;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvSingerName;
    @NonNull
    public final TextView tvTitle;

    private CVpItemKtvRecommendSongBinding(@NonNull ConstraintLayout rootView,
        @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivRecommendIcon,
        @NonNull TextView ivRecommendIconPendant, @NonNull ConstraintLayout contentLayout,
        @NonNull Group songPendantView, @NonNull TextView tvAdd, @NonNull TextView tvSingerName,
        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivRecommendIcon = ivRecommendIcon;
        this.ivRecommendIconPendant = ivRecommendIconPendant;
        this.contentLayout = contentLayout;
        this.songPendantView = songPendantView;
        this.tvAdd = tvAdd;
        this.tvSingerName = tvSingerName;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemKtvRecommendSongBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root has no parent-derived LayoutParams until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemKtvRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater size the root's
        // LayoutParams for that parent without adding it.
        View root = inflater.inflate(R.layout.c_vp_item_ktv_recommend_song, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemKtvRecommendSongBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below with the id of the first missing view.
        int id;
        // Each failed lookup leaves its own id in id and jumps past the return to the error below.
        missingId: {
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivRecommendIcon;
            ImageView ivRecommendIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRecommendIcon == null) {
                break missingId;
            }

            id = R.id.ivRecommendIconPendant;
            TextView ivRecommendIconPendant = ViewBindings.findChildViewById(rootView, id);
            if (ivRecommendIconPendant == null) {
                break missingId;
            }

            // The root itself serves as contentLayout. This cast throws ClassCastException if the
            // bound view is not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.songPendantView;
            Group songPendantView = ViewBindings.findChildViewById(rootView, id);
            if (songPendantView == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tvSingerName;
            TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
            if (tvSingerName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and contentLayout receive the same object.
            return new CVpItemKtvRecommendSongBinding((ConstraintLayout) rootView, ivAvatar,
                ivRecommendIcon, ivRecommendIconPendant, constraintLayout, songPendantView, tvAdd,
                tvSingerName, tvTitle);
        }
        // Resolves the int id to its resource name, so the exception names the missing view, for
        // example tvAdd when only that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
