/*
 * Binds the c_vp_welnelor_publish layout, whose root is a ConstraintLayout, to final fields: an
 * animated view, three RingAvatarViews, a rounded background image and several TextViews. The
 * inflate overloads build the tree and pass its root to bind. bind finds ten required descendants
 * by id in a fixed order and creates the binding only when every one of them exists. A missing
 * view makes bind throw with that view's resource name, so callers never get a binding with unset
 * fields.
 */
package cn.syvefen.android.chatroom.databinding;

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
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

/**
 * Binding for c_vp_welnelor_publish. The container field and getRoot() are the same
 * ConstraintLayout.
 */
public final class CVpWelnelorPublishBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as plain View, so the layout may use any view class under R.id.animateView.
     */
    @NonNull
    public final View animateView;
    @NonNull
    public final RingAvatarView avatar1;
    @NonNull
    public final RingAvatarView avatar2;
    @NonNull
    public final RingAvatarView avatar3;
    @NonNull
    public final RoundImageView groupBackground;
    @NonNull
    public final TextView joinGroupWelneLor;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView typeName;
    @NonNull
    public final TextView welneLorClosed;
    @NonNull
    public final TextView welneLorNum;

    /**
     * Private; bind calls it only after every lookup has succeeded, passing rootView for both
     * rootView and container.
     */
    private CVpWelnelorPublishBinding(@NonNull ConstraintLayout rootView,
            @NonNull View animateView, @NonNull RingAvatarView avatar1, @NonNull RingAvatarView avatar2,
            @NonNull RingAvatarView avatar3, @NonNull RoundImageView groupBackground,
            @NonNull TextView joinGroupWelneLor, @NonNull ConstraintLayout container,
            @NonNull TextView title, @NonNull TextView typeName, @NonNull TextView welneLorClosed,
            @NonNull TextView welneLorNum) {
        this.rootView = rootView;
        this.animateView = animateView;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.groupBackground = groupBackground;
        this.joinGroupWelneLor = joinGroupWelneLor;
        this.container = container;
        this.title = title;
        this.typeName = typeName;
        this.welneLorClosed = welneLorClosed;
        this.welneLorNum = welneLorNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpWelnelorPublishBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and attachToParent false, so the root has no
        // parent-supplied layout params and is added nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpWelnelorPublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when asked to, so bind gets the layout's root rather
        // than the parent. The parent, if any, only shapes the root's layout params.
        View root = inflater.inflate(R.layout.c_vp_welnelor_publish, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it without a null check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpWelnelorPublishBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.animateView;
            // Any view class satisfies this lookup, since only the id is checked; null means no
            // descendant of rootView carries it.
            View animateView = ViewBindings.findChildViewById(rootView, id);
            if (animateView == null) {
                break missingId;
            }

            id = R.id.avatar1;
            RingAvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
            if (avatar1 == null) {
                break missingId;
            }

            id = R.id.avatar2;
            RingAvatarView avatar2 = ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.avatar3;
            RingAvatarView avatar3 = ViewBindings.findChildViewById(rootView, id);
            if (avatar3 == null) {
                break missingId;
            }

            id = R.id.group_back_ground;
            // Field names here differ from their ids: this field comes from group_back_ground, and
            // welneLorClosed and welneLorNum below come from voice_party_closed and
            // voice_party_num. Search the layout by id, not by field name.
            RoundImageView groupBackground = ViewBindings.findChildViewById(rootView, id);
            if (groupBackground == null) {
                break missingId;
            }

            id = R.id.join_group_welneLor;
            TextView joinGroupWelneLor = ViewBindings.findChildViewById(rootView, id);
            if (joinGroupWelneLor == null) {
                break missingId;
            }

            // The root itself is the container, so it is taken by a cast rather than a child
            // search. A root of another class throws ClassCastException here, before title and the
            // later lookups run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.type_name;
            TextView typeName = ViewBindings.findChildViewById(rootView, id);
            if (typeName == null) {
                break missingId;
            }

            id = R.id.voice_party_closed;
            TextView welneLorClosed = ViewBindings.findChildViewById(rootView, id);
            if (welneLorClosed == null) {
                break missingId;
            }

            id = R.id.voice_party_num;
            TextView welneLorNum = ViewBindings.findChildViewById(rootView, id);
            if (welneLorNum == null) {
                break missingId;
            }

            return new CVpWelnelorPublishBinding((ConstraintLayout) rootView, animateView, avatar1,
                    avatar2, avatar3, groupBackground, joinGroupWelneLor, container, title, typeName,
                    welneLorClosed, welneLorNum);
        }
        // Example: if avatar2 is missing, the break leaves id = R.id.avatar2 and the avatar3 and
        // later lookups are skipped. The message then ends with a name of the form
        // package:id/avatar2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
