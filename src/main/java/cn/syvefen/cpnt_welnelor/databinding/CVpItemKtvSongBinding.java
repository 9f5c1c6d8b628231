/*
 * Binds the layout R.layout.c_vp_item_ktv_song to typed view references. inflate creates the tree,
 * and bind resolves thirteen required children by id before calling the private constructor.
 * Unlike the other row bindings in this package, this one holds two LinearLayout containers, both
 * btnAdd and btnAdded as TextViews, and a RoundImageView icon, and it has no Group. A missing
 * child stops binding with an error that names its id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Every field is final and non-null, and instances come only from inflate or bind.
 */
public final class CVpItemKtvSongBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btn2Top;
    /**
     * btnAdd and btnAdded are separate TextViews, so each one's state, such as visibility, is set
     * independently.
     */
    @NonNull
    public final TextView btnAdd;
    @NonNull
    public final TextView btnAdded;
    @NonNull
    public final ImageView btnDelete;
    /**
     * leftContainer and endContainer are LinearLayouts, so their children follow linear ordering
     * inside the ConstraintLayout root.
     */
    @NonNull
    public final LinearLayout endContainer;
    @NonNull
    public final RoundImageView ivIcon;
    @NonNull
    public final RingAvatarView ivSingerAvatar;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LottieAnimationView lotPlay;
    /**
     * Holds the same object as rootView, not a child layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvSingerName;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the non-null fields always come from bind's successful lookups.
     */
    private CVpItemKtvSongBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btn2Top,
        @NonNull TextView btnAdd, @NonNull TextView btnAdded, @NonNull ImageView btnDelete,
        @NonNull LinearLayout endContainer, @NonNull RoundImageView ivIcon,
        @NonNull RingAvatarView ivSingerAvatar, @NonNull LinearLayout leftContainer,
        @NonNull LottieAnimationView lotPlay, @NonNull ConstraintLayout contentLayout,
        @NonNull TextView tvDesc, @NonNull TextView tvSingerName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btn2Top = btn2Top;
        this.btnAdd = btnAdd;
        this.btnAdded = btnAdded;
        this.btnDelete = btnDelete;
        this.endContainer = endContainer;
        this.ivIcon = ivIcon;
        this.ivSingerAvatar = ivSingerAvatar;
        this.leftContainer = leftContainer;
        this.lotPlay = lotPlay;
        this.contentLayout = contentLayout;
        this.tvDesc = tvDesc;
        this.tvSingerName = tvSingerName;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemKtvSongBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must place the returned root in
        // a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemKtvSongBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only supplies LayoutParams for the root. The
        // explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.c_vp_item_ktv_song, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemKtvSongBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below with the id of the first missing view.
        int id;
        // Each null result breaks out with id set to that lookup's id, so only the first missing
        // view is reported.
        missingId: {
            id = R.id.btn2Top;
            ImageView btn2Top = ViewBindings.findChildViewById(rootView, id);
            if (btn2Top == null) {
                break missingId;
            }

            id = R.id.btnAdd;
            TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btnAdded;
            TextView btnAdded = ViewBindings.findChildViewById(rootView, id);
            if (btnAdded == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.endContainer;
            LinearLayout endContainer = ViewBindings.findChildViewById(rootView, id);
            if (endContainer == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivSingerAvatar;
            RingAvatarView ivSingerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSingerAvatar == null) {
                break missingId;
            }

            id = R.id.leftContainer;
            LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = R.id.lotPlay;
            LottieAnimationView lotPlay = ViewBindings.findChildViewById(rootView, id);
            if (lotPlay == null) {
                break missingId;
            }

            // The root itself is contentLayout. A root that is not a ConstraintLayout throws
            // ClassCastException here, after the earlier lookups have already passed.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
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

            // Both rootView and contentLayout receive the cast root.
            return new CVpItemKtvSongBinding((ConstraintLayout) rootView, btn2Top, btnAdd, btnAdded,
                btnDelete, endContainer, ivIcon, ivSingerAvatar, leftContainer, lotPlay,
                constraintLayout, tvDesc, tvSingerName, tvTitle);
        }
        // Resolves the failing id to its resource name for the message. For example, if
        // endContainer is absent, the exception names endContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
