/*
 * Wraps the item_video_match_beautify_filter layout: a LinearLayout root with an icon image, an
 * rlAvatar RelativeLayout and a text view. The inflate overloads produce the tree and bind
 * resolves the three children in order, throwing on the first one not found.
 */
package cn.syvefen.android.mediaedit.databinding;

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

import cn.syvefen.android.mediaedit.R;
public final class ItemVideoMatchBeautifyFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final TextView text;

    private ItemVideoMatchBeautifyFilterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView icon, @NonNull RelativeLayout rlAvatar, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.rlAvatar = rlAvatar;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoMatchBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoMatchBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only supplies layout params; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_video_match_beautify_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoMatchBeautifyFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before every lookup, so after a break it identifies the missing child:
            // icon first, then rl_avatar, then text.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Only reached once icon was found; if icon and rlAvatar were both missing, the
            // message would name icon.
            id = R.id.rl_avatar;
            RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // All three children are non-null here; the root cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            return new ItemVideoMatchBeautifyFilterBinding((LinearLayout) rootView, icon, rlAvatar,
                    text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
