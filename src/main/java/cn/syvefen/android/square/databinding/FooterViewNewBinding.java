/*
 * Binds the footer_view_new layout to a holder with typed references to its root LinearLayout and
 * three children. Both inflate overloads build the view tree and pass it to bind. bind looks each
 * child up by id and returns a holder only when all three exist; otherwise it throws with the
 * first missing id.
 */
package cn.syvefen.android.square.databinding;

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
import cn.syvefen.android.square.R;


public final class FooterViewNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView footerIcon;
    @NonNull
    public final ProgressBar footerProgressBar;
    @NonNull
    public final TextView footerText;

    /**
     * Private, so holders come only from bind after every child was found; the fields are set once
     * here and stay non-null.
     */
    private FooterViewNewBinding(@NonNull LinearLayout rootView,
                                 @NonNull ImageView footerIcon,
                                 @NonNull ProgressBar footerProgressBar,
                                 @NonNull TextView footerText) {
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
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params and root stays the
        // layout's own top view; attaching is done separately below.
        View root = inflater.inflate(R.layout.footer_view_new,
                parent, false);
        // A true flag needs a non-null parent, or addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterViewNewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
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

            return new FooterViewNewBinding((LinearLayout) rootView, footerIcon,
                    footerProgressBar, footerText);
        }
        // id holds the id that failed, because each one is set before its lookup: with only
        // footerText absent, the message ends with footerText's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
