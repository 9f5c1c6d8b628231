/*
 * Binds the item_video_match_beautify_filter layout, whose root is a LinearLayout, to three final
 * child fields. inflate builds the tree and passes its root to bind. bind resolves icon, rl_avatar
 * and text in that order and constructs the binding only when all three exist. The first absent id
 * is reported by resource name in a NullPointerException.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class ItemVideoMatchBeautifyFilterBinding implements ViewBinding {
    /**
     * The inflated root itself, returned by getRoot; here it is a LinearLayout, unlike the
     * RelativeLayout roots of the item_skicker bindings.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RelativeLayout avatarLayout;
    @NonNull
    public final TextView textView;

    private ItemVideoMatchBeautifyFilterBinding(@NonNull LinearLayout rootLayout,
                                                @NonNull ImageView iconView,
                                                @NonNull RelativeLayout avatarLayout,
                                                @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.avatarLayout = avatarLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemVideoMatchBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attaching the root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoMatchBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView keeps root on the inflated view; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_video_match_beautify_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoMatchBeautifyFilterBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // For example, if icon resolves but rl_avatar does not, the break leaves id at
        // R.id.rl_avatar and text is never searched.
        missingId: {
            id = R.id.icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.rl_avatar;
            RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top-level view is not a
            // LinearLayout.
            return new ItemVideoMatchBeautifyFilterBinding((LinearLayout) rootView, iconView,
                    avatarLayout, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
