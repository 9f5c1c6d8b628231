/*
 * Binds the relieve-notification chat row: a ConstraintLayout root plus a bottom divider, a
 * MateImageView icon and three TextViews for content, room atmosphere and tips. inflate builds the
 * tree from the layout and passes its root to bind. bind casts the root, then resolves five
 * children in order. The first one that can't be found aborts the binding with a
 * NullPointerException naming its resource, so every public field of a built binding is non-null.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtRowRelieveNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The root itself under a second name, set by casting in bind, so callers can reach it as a
     * field as well as through getRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final MateImageView iconImage;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView roomAtmosphereText;

    @NonNull
    public final TextView tipsText;

    private CCtRowRelieveNotificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull View dividerBottom,
            @NonNull MateImageView iconImage, @NonNull TextView contentText,
            @NonNull TextView roomAtmosphereText, @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.dividerBottom = dividerBottom;
        this.iconImage = iconImage;
        this.contentText = contentText;
        this.roomAtmosphereText = roomAtmosphereText;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtRowRelieveNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowRelieveNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only provides layout params; when attachToParent is true
        // the root is added with addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_row_relieve_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowRelieveNotificationBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so a break leaves it holding the ID whose view was not
        // found.
        int id;
        missingId: {
            // Casting before any lookup means a root of another type fails with ClassCastException
            // rather than with the missing-view message.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Lookups run divider_bottom, iv_icon, tv_content, tv_room_atmosphere, tv_tips; e.g.
            // if iv_icon is missing, the divider is found, the block breaks at iv_icon and the
            // last three are never checked.
            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            MateImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_room_atmosphere;
            TextView roomAtmosphereText = ViewBindings.findChildViewById(rootView, id);
            if (roomAtmosphereText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views.
            return new CCtRowRelieveNotificationBinding((ConstraintLayout) rootView, rootLayout,
                    dividerBottom, iconImage, contentText, roomAtmosphereText, tipsText);
        }
        // Resolves the numeric ID to its resource name so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
