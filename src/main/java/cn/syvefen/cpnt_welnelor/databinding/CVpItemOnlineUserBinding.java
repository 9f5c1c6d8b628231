/*
 * Provides typed handles to the c_vp_item_online_user layout: a ConstraintLayout root holding a
 * nested ConstraintLayout, an avatar, a MedalContainerView and four text views. inflate builds the
 * tree, adds it to a parent when asked, and hands the root to bind. bind resolves the seven
 * children one by one in declaration order and stops at the first absent id, so a returned binding
 * has every field non-null. headContainer is looked up as a child rather than taken from the root.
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
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView;

public final class CVpItemOnlineUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView followState;

    /**
     * A nested layout found by id, distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout headContainer;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final MedalContainerView medalContainer;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOperation;

    private CVpItemOnlineUserBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView followState,
                                     @NonNull ConstraintLayout headContainer,
                                     @NonNull RingAvatarView ivAvatar,
                                     @NonNull MedalContainerView medalContainer,
                                     @NonNull TextView tvLabel,
                                     @NonNull TextView tvName,
                                     @NonNull TextView tvOperation) {
        this.rootView = rootView;
        this.followState = followState;
        this.headContainer = headContainer;
        this.ivAvatar = ivAvatar;
        this.medalContainer = medalContainer;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
        this.tvOperation = tvOperation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout parameters here; attaching waits for the
        // explicit addView.
        View root = inflater.inflate(R.layout.c_vp_item_online_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemOnlineUserBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        missingId:
        {
            id = R.id.followState;
            TextView followState = ViewBindings.findChildViewById(rootView, id);
            if (followState == null) {
                break missingId;
            }

            id = R.id.headContainer;
            // The lookup searches the whole subtree below the root, so headContainer and any views
            // nested inside it are all found from rootView directly.
            ConstraintLayout headContainer = ViewBindings.findChildViewById(rootView, id);
            if (headContainer == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.medalContainer;
            // A view with this id of another class throws ClassCastException here instead of
            // breaking out.
            MedalContainerView medalContainer = ViewBindings.findChildViewById(rootView, id);
            if (medalContainer == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvOperation;
            TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvOperation == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The root cast can still throw if the
            // layout's root is not a ConstraintLayout.
            return new CVpItemOnlineUserBinding((ConstraintLayout) rootView, followState,
                    headContainer, ivAvatar, medalContainer, tvLabel, tvName, tvOperation);
        }
        // For example, if the first six views are found and tvOperation is absent, id is left at
        // R.id.tvOperation and the message ends in id/tvOperation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
