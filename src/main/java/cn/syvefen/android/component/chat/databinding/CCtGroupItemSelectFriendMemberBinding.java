/*
 * Holds typed references to the views of the c_ct_group_item_select_friend_member layout; bind
 * fills them once and callers then read them directly. inflate builds the layout and hands its
 * root to bind, and callers that already have a root can call bind themselves. bind needs six
 * child views, found by id, and a root that is a ConstraintLayout, and it throws naming the first
 * id it cannot find. The container field and getRoot return the same view, because bind fills
 * container by casting rootView rather than by looking it up.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

public final class CCtGroupItemSelectFriendMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final ImageView checkBox;

    /**
     * Same object as rootView, since bind sets it by casting the root; it therefore never takes
     * part in the missing-view check.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivEnter;

    @NonNull
    public final TextView name;

    @NonNull
    public final RingShapeTextView tagView;

    @NonNull
    public final RingShapeTextView tvLabel;

    /**
     * Called only from bind, after every lookup has returned a non-null view.
     */
    private CCtGroupItemSelectFriendMemberBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull RingAvatarView avatar, @NonNull ImageView checkBox,
                                                  @NonNull ConstraintLayout container, @NonNull ImageView ivEnter, @NonNull TextView name,
                                                  @NonNull RingShapeTextView tagView, @NonNull RingShapeTextView tvLabel) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.checkBox = checkBox;
        this.container = container;
        this.ivEnter = ivEnter;
        this.name = name;
        this.tagView = tagView;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupItemSelectFriendMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupItemSelectFriendMemberBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the branch below; parent is passed only so the inflater can derive
        // layout params for the root.
        View root = inflater.inflate(R.layout.c_ct_group_item_select_friend_member, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupItemSelectFriendMemberBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the code after this block with id still set to the failed
        // lookup. For example, if both name and tagView are absent, only name is reported, because
        // it is checked first.
        missingId:
        {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The layout id is check_box while the field is checkBox; the lookup and any error
            // message use the id, not the field name.
            id = R.id.check_box;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // Taken from the root itself, so it cannot be missing; if the root is not a
            // ConstraintLayout, this cast throws ClassCastException before the remaining lookups
            // run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivEnter;
            ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
            if (ivEnter == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tagView;
            RingShapeTextView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            // Like check_box, this id, tv_label, is what a layout edit has to keep, whatever the
            // field is called.
            id = R.id.tv_label;
            RingShapeTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            return new CCtGroupItemSelectFriendMemberBinding((ConstraintLayout) rootView, avatar,
                    checkBox, container, ivEnter, name, tagView, tvLabel);
        }
        // Looks up the resource name for the last id tried, so the exception names the missing
        // view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
