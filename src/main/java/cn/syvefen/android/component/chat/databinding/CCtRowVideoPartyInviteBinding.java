/*
 * Binds the row layout c_ct_row_video_party_invite to typed fields, so callers reach its views
 * without repeated lookups. The inflate overloads load the layout and hand the new root to bind.
 * bind casts the root to ConstraintLayout, looks up seven child views by id, and builds the
 * immutable holder only when every one is found. A missing view stops construction with a
 * NullPointerException naming the first id that failed.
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

import cn.syvefen.android.component.chat.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class CCtRowVideoPartyInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as the root, because bind casts the root itself into this field
     * rather than looking up a child.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Typed as plain View, so bind accepts any view class under this id.
     */
    @NonNull
    public final View coverBg;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final ImageView ivRoomBg;

    @NonNull
    public final ImageView ivRoomMusic;

    @NonNull
    public final TextView tvInvite;

    @NonNull
    public final TextView tvRoomAtmosphere;

    @NonNull
    public final TextView tvTag;

    private CCtRowVideoPartyInviteBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull View coverBg, @NonNull View dividerBottom,
            @NonNull ImageView ivRoomBg, @NonNull ImageView ivRoomMusic, @NonNull TextView tvInvite,
            @NonNull TextView tvRoomAtmosphere, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.container = container;
        this.coverBg = coverBg;
        this.dividerBottom = dividerBottom;
        this.ivRoomBg = ivRoomBg;
        this.ivRoomMusic = ivRoomMusic;
        this.tvInvite = tvInvite;
        this.tvRoomAtmosphere = tvRoomAtmosphere;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowVideoPartyInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for the layout's
        // root element.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowVideoPartyInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards means bind receives
        // the layout root. Passing true to the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.c_ct_row_video_party_invite, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowVideoPartyInviteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException before a missing child could be reported.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // id is set before each lookup, so after a break it still holds the id of the view
            // that was not found. Lookups run in this order and the first miss wins.
            id = R.id.cover_bg;
            View coverBg = ViewBindings.findChildViewById(rootView, id);
            if (coverBg == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.iv_room_bg;
            ImageView ivRoomBg = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomBg == null) {
                break missingId;
            }

            id = R.id.iv_room_music;
            ImageView ivRoomMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomMusic == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_room_atmosphere;
            TextView tvRoomAtmosphere = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomAtmosphere == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            return new CCtRowVideoPartyInviteBinding((ConstraintLayout) rootView, container,
                    coverBg, dividerBottom, ivRoomBg, ivRoomMusic, tvInvite, tvRoomAtmosphere,
                    tvTag);
        }
        // getResourceName turns the numeric id into its full resource name. For example, when only
        // the last lookup failed, the message ends with id/tv_tag.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
