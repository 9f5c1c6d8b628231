/*
 * Binds the relieve-order chat row: a ConstraintLayout root plus a bottom divider, an ImageView
 * icon, and TextViews for content, an invite and room atmosphere. Compared with the
 * relieve-notification binding, its icon is a plain ImageView and it has an invite text where that
 * one has tips. inflate builds the tree and always goes through bind, which resolves the five
 * children in order. It throws a NullPointerException naming the first missing ID.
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

public final class CCtRowRelieveOrderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, exposed publicly under this name; it comes from casting the
     * root, not from a lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView inviteText;

    @NonNull
    public final TextView roomAtmosphereText;

    private CCtRowRelieveOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull View dividerBottom,
            @NonNull ImageView iconImage, @NonNull TextView contentText,
            @NonNull TextView inviteText, @NonNull TextView roomAtmosphereText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.dividerBottom = dividerBottom;
        this.iconImage = iconImage;
        this.contentText = contentText;
        this.inviteText = inviteText;
        this.roomAtmosphereText = roomAtmosphereText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtRowRelieveOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowRelieveOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only shapes the layout params; addView then
        // attaches once, and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_row_relieve_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowRelieveOrderBinding bind(@NonNull View rootView) {
        // Records each ID just before it is looked up, so the exception can name the one that
        // failed.
        int id;
        missingId: {
            // A root that is not a ConstraintLayout fails here with ClassCastException before any
            // child is searched.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Order is divider_bottom, iv_icon, tv_content, tv_invite, tv_room_atmosphere; e.g.
            // with tv_invite absent, three lookups succeed, the fourth breaks, and
            // tv_room_atmosphere is never checked.
            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            TextView inviteText = ViewBindings.findChildViewById(rootView, id);
            if (inviteText == null) {
                break missingId;
            }

            id = R.id.tv_room_atmosphere;
            TextView roomAtmosphereText = ViewBindings.findChildViewById(rootView, id);
            if (roomAtmosphereText == null) {
                break missingId;
            }

            // Reached only when all five children were found.
            return new CCtRowRelieveOrderBinding((ConstraintLayout) rootView, rootLayout, dividerBottom,
                    iconImage, contentText, inviteText, roomAtmosphereText);
        }
        // Converts the failing ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
