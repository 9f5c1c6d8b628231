/*
 * Binds the footer_more layout to typed fields: a LinearLayout root holding an icon, a progress
 * bar and a text view. Both inflate overloads end in bind, which looks up each child by id. It
 * either builds the binding or throws, naming the first id it could not find. Callers then reach
 * the children through the public fields and the LinearLayout through getRoot.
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
public final class FooterMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView footerIcon;

    @NonNull
    public final ProgressBar footerProgressBar;

    @NonNull
    public final TextView footerText;

    private FooterMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView footerIcon,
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
    public static FooterMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false even when attaching, so parent only
        // supplies layout params. The add is done by hand just below. With attachToParent true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.footer_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterMoreBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below, with id
        // still holding the id that was not found. Success returns from inside the block, so the
        // code after it runs only on failure.
        missingId: {
            id = R.id.footerIcon;
            ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
            if (footerIcon == null) {
                break missingId;
            }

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

            // The cast expects the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FooterMoreBinding((LinearLayout) rootView, footerIcon, footerProgressBar,
                    footerText);
        }
        // getResourceName turns the int id into its full resource name for the message, so a
        // missing progress bar is reported by its footerProgressBar entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
