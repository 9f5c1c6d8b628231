/*
 * Wraps a template list item: a LinearLayout root holding an icon ImageView, a download ImageView,
 * a Lottie animation view, a RelativeLayout and a TextView. bind resolves the five children in a
 * fixed order and passes them to the private constructor, so each public field is set once and is
 * non-null. A missing child raises NullPointerException naming its resource.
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
import com.airbnb.lottie.LottieAnimationView;

public final class EditItemTemplateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconDownload;

    @NonNull
    public final LottieAnimationView lotDownloading;

    @NonNull
    public final RelativeLayout rlTemplate;

    @NonNull
    public final TextView text;

    /**
     * The field order here matches the argument order used by bind. Swapping the two ImageView
     * arguments would still compile but would wire the wrong views.
     */
    private EditItemTemplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView iconDownload, @NonNull LottieAnimationView lotDownloading,
            @NonNull RelativeLayout rlTemplate, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconDownload = iconDownload;
        this.lotDownloading = lotDownloading;
        this.rlTemplate = rlTemplate;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // The result has no parent and no layout params derived from a parent; the caller attaches
        // it if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, because with attachToRoot true it would return parent,
        // and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.edit_item_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditItemTemplateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in declaration order; if both icon and text are missing, only icon is
            // reported.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconDownload;
            ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
            if (iconDownload == null) {
                break missingId;
            }

            id = R.id.lotDownloading;
            // The generic findChildViewById is cast to the declared type at this assignment, so a
            // view of another class under this id fails with ClassCastException.
            LottieAnimationView lotDownloading = ViewBindings.findChildViewById(rootView, id);
            if (lotDownloading == null) {
                break missingId;
            }

            id = R.id.rl_template;
            RelativeLayout rlTemplate = ViewBindings.findChildViewById(rootView, id);
            if (rlTemplate == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new EditItemTemplateBinding((LinearLayout) rootView, icon, iconDownload,
                    lotDownloading, rlTemplate, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
