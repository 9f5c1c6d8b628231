/*
 * Binds an animation layout with a ConstraintLayout root holding an SLNGiftView, left and right
 * RingAvatarViews and a TextView. inflate builds the tree, adds it to the parent only when asked,
 * and passes the root to bind. bind finds the four children in declaration order and throws a
 * NullPointerException naming the first absent id. Otherwise it casts the root to ConstraintLayout
 * and returns the binding.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.quarolor.slplayer.slgift.SLNGiftView;

public final class CVpSpeedMatchAnimBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SLNGiftView animView;

    @NonNull
    public final RingAvatarView imgLeftAvatar;

    @NonNull
    public final RingAvatarView imgRightAvatar;

    @NonNull
    public final TextView tvAnimContent;

    private CVpSpeedMatchAnimBinding(@NonNull ConstraintLayout rootView,
            @NonNull SLNGiftView animView, @NonNull RingAvatarView imgLeftAvatar,
            @NonNull RingAvatarView imgRightAvatar, @NonNull TextView tvAnimContent) {
        this.rootView = rootView;
        this.animView = animView;
        this.imgLeftAvatar = imgLeftAvatar;
        this.imgRightAvatar = imgRightAvatar;
        this.tvAnimContent = tvAnimContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent, so the caller must add getRoot() to a container itself; the
     * root's layout attributes are not applied at this point.
     */
    @NonNull
    public static CVpSpeedMatchAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSpeedMatchAnimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the inflated root, not parent, and attaching is
        // left to the addView below. That addView requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_speed_match_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSpeedMatchAnimBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id for the error below.
        int id;
        missingId: {
            // The lookup order is animView, imgLeftAvatar, imgRightAvatar, tvAnimContent, so a
            // layout missing both avatars reports imgLeftAvatar.
            id = R.id.animView;
            SLNGiftView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.imgLeftAvatar;
            RingAvatarView imgLeftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgLeftAvatar == null) {
                break missingId;
            }

            id = R.id.imgRightAvatar;
            RingAvatarView imgRightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgRightAvatar == null) {
                break missingId;
            }

            id = R.id.tvAnimContent;
            TextView tvAnimContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAnimContent == null) {
                break missingId;
            }

            // Reached only after all four children are found. The cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new CVpSpeedMatchAnimBinding((ConstraintLayout) rootView, animView,
                    imgLeftAvatar, imgRightAvatar, tvAnimContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
