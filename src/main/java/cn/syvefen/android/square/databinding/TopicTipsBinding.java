/*
 * Wraps the root LinearLayout of the topic_tips layout, which has no children bound by id; both
 * inflate overloads end in bind, and getRoot returns the same view bind received.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.syvefen.android.square.R;


public final class TopicTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private TopicTipsBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @NonNull
    public static TopicTipsBinding bind(@NonNull View view) {
        // A null view raises a NullPointerException with the message "rootView"; a non-null view
        // that is not a LinearLayout fails the cast instead.
        if (view != null) {
            return new TopicTipsBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static TopicTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TopicTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false stops the inflater from attaching, so it returns the inflated root; a
        // given parent only supplies layout params, and z decides on the next step whether the
        // view is added to it.
        View inflate = layoutInflater.inflate(R.layout.topic_tips, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
