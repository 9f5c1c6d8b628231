/*
 * Binds the act_mood_pop_test layout: a ScrollView root holding a LinearLayout and two TextViews,
 * all required. Both inflate overloads end in bind. bind looks the three up in the order cl_root,
 * clear_mood_bubble, open_mood_pop, and builds the binding only when each one is found.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class ActMoodPopTestBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * R.id.cl_root is the same constant ActEnvBinding uses, but in this layout the view must be a
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout clRootLayout;

    @NonNull
    public final TextView clearMoodBubbleView;

    @NonNull
    public final TextView openMoodPopView;

    /**
     * Private, so bind is the only source of instances and every field is non-null once set. The
     * two TextView parameters can be swapped without a compile error.
     */
    private ActMoodPopTestBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout clRootLayout, @NonNull TextView clearMoodBubbleView,
            @NonNull TextView openMoodPopView) {
        this.rootView = rootView;
        this.clRootLayout = clRootLayout;
        this.clearMoodBubbleView = clearMoodBubbleView;
        this.openMoodPopView = openMoodPopView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActMoodPopTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lends layout params during inflation. It must be non-null when attachToParent is
     * true, because addView is then called on it before bind runs.
     */
    @NonNull
    public static ActMoodPopTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_mood_pop_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActMoodPopTestBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        // Lookups stop at the first absent ID. If both clear_mood_bubble and open_mood_pop are
        // missing, only clear_mood_bubble is named in the message.
        missingId: {
            id = R.id.cl_root;
            LinearLayout clRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (clRootLayout == null) {
                break missingId;
            }

            id = R.id.clear_mood_bubble;
            TextView clearMoodBubbleView = ViewBindings.findChildViewById(rootView, id);
            if (clearMoodBubbleView == null) {
                break missingId;
            }

            // This is the same open_mood_pop constant that ActEnvBinding reads, and here too it
            // must be a TextView.
            id = R.id.open_mood_pop;
            TextView openMoodPopView = ViewBindings.findChildViewById(rootView, id);
            if (openMoodPopView == null) {
                break missingId;
            }

            // The root is cast to ScrollView only after all three children are found, so a wrong
            // root type throws ClassCastException instead of the missing-view error.
            return new ActMoodPopTestBinding((ScrollView) rootView, clRootLayout,
                    clearMoodBubbleView, openMoodPopView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
