/*
 * Binds the post_component_timeline layout, a LinearLayout root with nine required children: two
 * ImageViews, six TextViews and one ConstraintLayout. Either inflate overload produces the view
 * and passes it to bind. bind checks the ids one by one in a fixed order and throws a
 * NullPointerException naming the first id it cannot resolve. Only a fully resolved set reaches
 * the private constructor, so code holding an instance can use every field without null checks.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class PostComponentTimelineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView chosen;
    /**
     * Looked up as R.id.ivMore, not by an id matching the field name.
     */
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final TextView postDay;
    @NonNull
    public final TextView postMonth;
    @NonNull
    public final TextView postOpen;
    @NonNull
    public final TextView postTime;
    /**
     * The view at post_time_layout must be a ConstraintLayout; any other type fails with
     * ClassCastException when bind assigns the generic lookup result.
     */
    @NonNull
    public final ConstraintLayout postTimeLayout;
    @NonNull
    public final TextView postYear;
    /**
     * Looked up as R.id.top.
     */
    @NonNull
    public final TextView topLabel;

    /**
     * The ten arguments arrive in the order bind supplies them, so adding a view means changing
     * the fields, this signature and bind together.
     */
    private PostComponentTimelineBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageView chosen,
                                         @NonNull ImageView moreIcon,
                                         @NonNull TextView postDay,
                                         @NonNull TextView postMonth,
                                         @NonNull TextView postOpen,
                                         @NonNull TextView postTime,
                                         @NonNull ConstraintLayout postTimeLayout,
                                         @NonNull TextView postYear,
                                         @NonNull TextView topLabel) {
        this.rootView = rootView;
        this.chosen = chosen;
        this.moreIcon = moreIcon;
        this.postDay = postDay;
        this.postMonth = postMonth;
        this.postOpen = postOpen;
        this.postTime = postTime;
        this.postTimeLayout = postTimeLayout;
        this.postYear = postYear;
        this.topLabel = topLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostComponentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentTimelineBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root instead of parent; the root is
        // attached by hand only when asked, so bind always sees the LinearLayout.
        View root = inflater.inflate(R.layout.post_component_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostComponentTimelineBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a failed lookup reports that id.
        int id;
        // The checks run chosen, ivMore, post_day, post_month, post_open, post_time,
        // post_time_layout, post_year, top. With post_day and post_year both absent, the break
        // fires at post_day, so the message ends with a name of the form package:id/post_day, and
        // post_year is never looked at.
        missingId:
        {
            id = R.id.chosen;
            ImageView chosen = ViewBindings.findChildViewById(rootView, id);
            if (chosen == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.post_day;
            TextView postDay = ViewBindings.findChildViewById(rootView, id);
            if (postDay == null) {
                break missingId;
            }

            id = R.id.post_month;
            TextView postMonth = ViewBindings.findChildViewById(rootView, id);
            if (postMonth == null) {
                break missingId;
            }

            id = R.id.post_open;
            TextView postOpen = ViewBindings.findChildViewById(rootView, id);
            if (postOpen == null) {
                break missingId;
            }

            id = R.id.post_time;
            TextView postTime = ViewBindings.findChildViewById(rootView, id);
            if (postTime == null) {
                break missingId;
            }

            id = R.id.post_time_layout;
            ConstraintLayout postTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (postTimeLayout == null) {
                break missingId;
            }

            id = R.id.post_year;
            TextView postYear = ViewBindings.findChildViewById(rootView, id);
            if (postYear == null) {
                break missingId;
            }

            id = R.id.top;
            TextView topLabel = ViewBindings.findChildViewById(rootView, id);
            if (topLabel == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeeded; the root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new PostComponentTimelineBinding((LinearLayout) rootView, chosen, moreIcon, postDay,
                    postMonth, postOpen, postTime, postTimeLayout, postYear, topLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
