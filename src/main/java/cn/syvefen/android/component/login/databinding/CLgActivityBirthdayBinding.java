/*
 * Builds a typed binding for the birthday layout: a HandleDispatchConstraintLayout root, eight
 * child views looked up by id, and main aliasing the root. The inflate overloads create the view
 * tree, optionally add it to a parent, and pass it to bind. bind resolves the ids in a fixed
 * sequence, with a labelled block recording which id failed. It throws on the first absent view;
 * otherwise it constructs the binding.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.window.TimeSelectorView;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchConstraintLayout;

public final class CLgActivityBirthdayBinding implements ViewBinding {
    /**
     * The root given to bind, exposed through getRoot with its concrete layout type.
     */
    @NonNull
    private final HandleDispatchConstraintLayout rootView;

    @NonNull
    public final MateImageView ivBack;

    @NonNull
    public final MateImageView ivBackground;

    @NonNull
    public final ImageView ivBirthdaySelectedBg;

    /**
     * Aliases rootView: bind fills it by casting the root, not by searching for a child.
     */
    @NonNull
    public final HandleDispatchConstraintLayout main;

    /**
     * A TimeSelectorView from the platform picker package. bind needs a view of this class under
     * R.id.time_selector_view, or the assignment cast fails.
     */
    @NonNull
    public final TimeSelectorView timeSelectorView;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvPlanet;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWarning;

    /**
     * Private constructor, reached only from bind once all eight lookups have produced non-null
     * views.
     */
    private CLgActivityBirthdayBinding(@NonNull HandleDispatchConstraintLayout rootView, @NonNull MateImageView ivBack, @NonNull MateImageView ivBackground, @NonNull ImageView ivBirthdaySelectedBg, @NonNull HandleDispatchConstraintLayout main, @NonNull TimeSelectorView timeSelectorView, @NonNull TextView tvNext, @NonNull TextView tvPlanet, @NonNull TextView tvTitle, @NonNull TextView tvWarning) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivBirthdaySelectedBg = ivBirthdaySelectedBg;
        this.main = main;
        this.timeSelectorView = timeSelectorView;
        this.tvNext = tvNext;
        this.tvPlanet = tvPlanet;
        this.tvTitle = tvTitle;
        this.tvWarning = tvWarning;
    }

    @Override
    @NonNull
    public HandleDispatchConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout params, with attach false.
        // Attaching is done by the addView below when requested, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.c_lg_activity_birthday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgActivityBirthdayBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so a break leaves it at the first missing view.
        // E.g. if only iv_back is present, id stays R.id.iv_background.
        int id;
        missingId: {
            id = R.id.iv_back;
            MateImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_background;
            MateImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_birthday_selected_bg;
            ImageView ivBirthdaySelectedBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBirthdaySelectedBg == null) {
                break missingId;
            }

            // Cast, not a lookup. A root that is not a HandleDispatchConstraintLayout throws
            // ClassCastException here, after the three image lookups have passed.
            HandleDispatchConstraintLayout main = (HandleDispatchConstraintLayout) rootView;

            id = R.id.time_selector_view;
            TimeSelectorView timeSelectorView = ViewBindings.findChildViewById(rootView, id);
            if (timeSelectorView == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_planet;
            TextView tvPlanet = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanet == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_warning;
            TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }

            // Only reached when every check passed, so each constructor argument is non-null.
            return new CLgActivityBirthdayBinding((HandleDispatchConstraintLayout) rootView, ivBack, ivBackground,
                    ivBirthdaySelectedBg, main, timeSelectorView, tvNext, tvPlanet, tvTitle, tvWarning);
        }
        // Looks up the resource name of the first missing id from the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails loudly instead of returning a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
