/*
 * Binds the post_emojicon layout: a LinearLayout root containing a RingEmojiconIndicatorView and a
 * RingEmojiconPagerView. bind looks up the two custom views by id and throws naming the first
 * missing one. The container field needs no lookup because it is the root itself.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.input.RingEmojiconIndicatorView;
import cn.syvefen.android.square.post.input.RingEmojiconPagerView;

public final class PostEmojiconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RingEmojiconIndicatorView indicatorView;
    /**
     * The same object as rootView and getRoot, exposed under a second name with the LinearLayout
     * type.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RingEmojiconPagerView pagerView;

    private PostEmojiconBinding(@NonNull LinearLayout rootView,
                                @NonNull RingEmojiconIndicatorView indicatorView,
                                @NonNull LinearLayout container,
                                @NonNull RingEmojiconPagerView pagerView) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.container = container;
        this.pagerView = pagerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostEmojiconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostEmojiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing false keeps the returned view the layout root, so bind's cast to LinearLayout
        // and its child searches act on it; attachment happens afterwards only if asked.
        View root = inflater.inflate(R.layout.post_emojicon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostEmojiconBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a failed lookup reports that id.
        int id;
        missingId:
        {
            id = R.id.indicator_view;
            RingEmojiconIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            // A cast, not a lookup: the root is the container, so this cannot miss. It throws
            // ClassCastException before the pager lookup if the root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.pager_view;
            RingEmojiconPagerView pagerView = ViewBindings.findChildViewById(rootView, id);
            if (pagerView == null) {
                break missingId;
            }

            // container and the first argument are the same reference, so both fields end up
            // pointing at one view.
            return new PostEmojiconBinding((LinearLayout) rootView, indicatorView, container, pagerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
