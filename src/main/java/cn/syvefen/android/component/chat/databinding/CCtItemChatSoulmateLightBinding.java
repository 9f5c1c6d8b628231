/*
 * Binds the soulmate-light chat item layout to its LinearLayout root and three child views.
 * Inflation goes through bind, which takes the root itself as container. It then looks up the
 * description, icon and title by id in that order, throwing a NullPointerException that names the
 * first absent one.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatSoulmateLightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout as rootView; bind sets both from the one root.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    private CCtItemChatSoulmateLightBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView description,
            @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.description = description;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatSoulmateLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatSoulmateLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView below rather than by the inflater; parent may be null only
        // when attachToParent is false.
        View root = inflater.inflate(R.layout.c_ct_item_chat_soulmate_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatSoulmateLightBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The cast comes before any id is set, but it cannot leave the block, so every break
            // below still has id assigned. A root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout container = (LinearLayout) rootView;

            // If soulmate_light_desc is missing, the icon and title are not searched, and the
            // message reports soulmate_light_desc.
            id = R.id.soulmate_light_desc;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.soulmate_light_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Title is resolved last: a missing title after a found description and icon leaves id
            // at R.id.soulmate_light_title.
            id = R.id.soulmate_light_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CCtItemChatSoulmateLightBinding((LinearLayout) rootView, container,
                    description, icon, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
