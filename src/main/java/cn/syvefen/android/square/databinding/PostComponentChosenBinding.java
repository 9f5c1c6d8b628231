/*
 * Binds the post_component_chosen layout, a LinearLayout root, to final fields for two
 * LinearLayouts, a MateProgressBar and a TextView. The inflate overloads build that layout's view
 * tree and pass it to bind. bind looks up each child by ID in a fixed order and either returns a
 * complete binding or throws on the first absent child.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.widget.view.MateProgressBar;
import cn.syvefen.android.square.R;

public final class PostComponentChosenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout chosenMe;

    @NonNull
    public final LinearLayout chosenOther;

    /**
     * Typed as MateProgressBar, so bind requires the view with ID power_progress to be assignable
     * to that class.
     */
    @NonNull
    public final MateProgressBar powerProgress;

    @NonNull
    public final TextView progressPercent;

    /**
     * Only bind calls this, passing views it has already checked for null.
     */
    private PostComponentChosenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chosenMe,
                                       @NonNull LinearLayout chosenOther,
                                       @NonNull MateProgressBar powerProgress,
                                       @NonNull TextView progressPercent) {
        this.rootView = rootView;
        this.chosenMe = chosenMe;
        this.chosenOther = chosenOther;
        this.powerProgress = powerProgress;
        this.progressPercent = progressPercent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflate. The root must be added to a parent by the caller.
     */
    @NonNull
    public static PostComponentChosenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentChosenBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false resolves the root's layout params
        // and still returns the LinearLayout root itself.
        View root = inflater.inflate(R.layout.post_component_chosen, parent, false);
        // parent must be non-null here, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for the first missing ID in lookup order. Throws
     * ClassCastException if rootView is not a LinearLayout.
     */
    @NonNull
    public static PostComponentChosenBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so on a break it names the missing child. For example, if
        // chosen_me and chosen_other exist but power_progress does not, the third check breaks.
        missingId: {
            id = R.id.chosen_me;
            LinearLayout chosenMe = ViewBindings.findChildViewById(rootView, id);
            if (chosenMe == null) {
                break missingId;
            }

            id = R.id.chosen_other;
            LinearLayout chosenOther = ViewBindings.findChildViewById(rootView, id);
            if (chosenOther == null) {
                break missingId;
            }

            id = R.id.power_progress;
            MateProgressBar powerProgress = ViewBindings.findChildViewById(rootView, id);
            if (powerProgress == null) {
                break missingId;
            }

            id = R.id.progress_percent;
            TextView progressPercent = ViewBindings.findChildViewById(rootView, id);
            if (progressPercent == null) {
                break missingId;
            }

            return new PostComponentChosenBinding((LinearLayout) rootView, chosenMe, chosenOther,
                    powerProgress, progressPercent);
        }
        // Looks up the readable name of the failing ID for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
