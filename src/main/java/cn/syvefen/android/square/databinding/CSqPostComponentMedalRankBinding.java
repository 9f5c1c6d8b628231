/*
 * Binds the c_sq_post_component_medal_rank layout, exposing an ImageView and three TextViews found
 * under a ConstraintLayout root. The inflate overloads inflate without attaching, add the root to
 * the parent only on request, then call bind. bind checks each child id in order and either builds
 * the binding or throws naming the missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class CSqPostComponentMedalRankBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView medalHotIcon;

    @NonNull
    public final TextView medalRankDesc;

    @NonNull
    public final TextView medalRankName;

    @NonNull
    public final TextView medalRankPrefix;

    /**
     * Private and reached only from bind, after all four lookups have returned non-null views.
     */
    private CSqPostComponentMedalRankBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ImageView medalHotIcon, @NonNull TextView medalRankDesc,
                                             @NonNull TextView medalRankName, @NonNull TextView medalRankPrefix) {
        this.rootView = rootView;
        this.medalHotIcon = medalHotIcon;
        this.medalRankDesc = medalRankDesc;
        this.medalRankName = medalRankName;
        this.medalRankPrefix = medalRankPrefix;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqPostComponentMedalRankBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is left detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqPostComponentMedalRankBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, and the view is added below only when asked. If
        // attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.c_sq_post_component_medal_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqPostComponentMedalRankBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run ivMedalHotIcon, tvMedalRankDesc, tvMedalRankName, tvMedalRankPrefix. If
        // both the name and prefix views are absent, the block breaks at tvMedalRankName and only
        // that id is reported.
        missingId: {
            id = R.id.ivMedalHotIcon;
            ImageView medalHotIcon = ViewBindings.findChildViewById(rootView, id);
            if (medalHotIcon == null) {
                break missingId;
            }

            id = R.id.tvMedalRankDesc;
            TextView medalRankDesc = ViewBindings.findChildViewById(rootView, id);
            if (medalRankDesc == null) {
                break missingId;
            }

            id = R.id.tvMedalRankName;
            TextView medalRankName = ViewBindings.findChildViewById(rootView, id);
            if (medalRankName == null) {
                break missingId;
            }

            id = R.id.tvMedalRankPrefix;
            TextView medalRankPrefix = ViewBindings.findChildViewById(rootView, id);
            if (medalRankPrefix == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind receives a root that is not a
            // ConstraintLayout.
            return new CSqPostComponentMedalRankBinding((ConstraintLayout) rootView, medalHotIcon, medalRankDesc,
                    medalRankName, medalRankPrefix);
        }
        // getResourceName turns the id of the failed lookup into its package:id/name form, which
        // ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
