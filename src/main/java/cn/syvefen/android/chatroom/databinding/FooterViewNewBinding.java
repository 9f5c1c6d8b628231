/*
 * Binds the footer_view_new layout: a LinearLayout root with an icon, a progress bar and a text
 * view, under the same ids the footer_more binding uses. Both inflate overloads delegate to bind.
 * bind resolves the three children in a fixed order and either returns the binding or throws for
 * the first id it cannot find. The public final fields and getRoot hand out the views found at
 * bind time.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
public final class FooterViewNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView footerIcon;

    @NonNull
    public final ProgressBar footerProgressBar;

    @NonNull
    public final TextView footerText;

    private FooterViewNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView footerIcon,
            @NonNull ProgressBar footerProgressBar, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.footerIcon = footerIcon;
        this.footerProgressBar = footerProgressBar;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterViewNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterViewNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only for layout params.
        // Attaching is left to the addView call, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.footer_view_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterViewNewBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Failed lookups break out of this block with id set to the missing view's id. The return
        // inside the block means the lines after it run only when a view is absent.
        missingId: {
            id = R.id.footerIcon;
            ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
            if (footerIcon == null) {
                break missingId;
            }

            // Lookups run in order, so if the icon is missing the progress bar and text are never
            // searched, and only the icon's id is reported.
            id = R.id.footerProgressBar;
            ProgressBar footerProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (footerProgressBar == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Expects the layout root to be a LinearLayout; another root type makes this cast
            // throw ClassCastException.
            return new FooterViewNewBinding((LinearLayout) rootView, footerIcon, footerProgressBar,
                    footerText);
        }
        // The int id becomes its resource name so the exception message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
