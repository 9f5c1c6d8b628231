/*
 * Wraps the item_title_style layout, whose LinearLayout root holds download and icon images, a
 * progress bar, an rlAvatar RelativeLayout and a text view. Both inflate overloads build the tree
 * and pass it to bind, which resolves the five children one by one in a fixed order and stops at
 * the first that is absent, reporting it by resource name.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
public final class ItemTitleStyleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView download;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final TextView text;

    private ItemTitleStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView download,
            @NonNull ImageView icon, @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout rlAvatar, @NonNull TextView text) {
        this.rootView = rootView;
        this.download = download;
        this.icon = icon;
        this.progressBar = progressBar;
        this.rlAvatar = rlAvatar;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only contributes layout params; attachToParent true with
        // a null parent throws NullPointerException in addView.
        View root = inflater.inflate(R.layout.item_title_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleStyleBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the view that was not found.
        missingId: {
            id = R.id.download;
            ImageView download = ViewBindings.findChildViewById(rootView, id);
            if (download == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // For example, if both progressBar and text are absent, download and icon are found,
            // id becomes R.id.progressBar, the break fires here, and the message names
            // progressBar, never text.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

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

            return new ItemTitleStyleBinding((LinearLayout) rootView, download, icon, progressBar,
                    rlAvatar, text);
        }
        // getResourceName turns the numeric id into its full package:type/entry name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
