/*
 * Binds the onboarding intro chat row: a ConstraintLayout root with a RingAvatarView, two
 * TextViews for a time and a topic content, and a background view. inflate builds the tree from
 * the layout resource and always finishes in bind. bind resolves the four children in order and
 * throws a NullPointerException naming the first ID that has no view. Unlike the reply and relieve
 * bindings, the root is exposed only through getRoot, with no rootLayout field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

public final class CCtRowOnBoardingIntroBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView headAvatar;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView topicContentText;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View backgroundView;

    private CCtRowOnBoardingIntroBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView headAvatar, @NonNull TextView timeText,
            @NonNull TextView topicContentText, @NonNull View backgroundView) {
        this.rootView = rootView;
        this.headAvatar = headAvatar;
        this.timeText = timeText;
        this.topicContentText = topicContentText;
        this.backgroundView = backgroundView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtRowOnBoardingIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root keeps no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowOnBoardingIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Builds layout params from the parent without attaching, so the addView below is the only
        // place the root joins the parent; a true attachToParent with a null parent fails there.
        View root = inflater.inflate(R.layout.c_ct_row_on_boarding_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowOnBoardingIntroBinding bind(@NonNull View rootView) {
        // Carries the last ID tried out of the labeled block, for the error message.
        int id;
        missingId: {
            // Lookup order is img_head, tvTime, tvTopicContent, v_bg; e.g. if only v_bg is absent,
            // the first three succeed and the message names v_bg.
            id = R.id.img_head;
            RingAvatarView headAvatar = ViewBindings.findChildViewById(rootView, id);
            if (headAvatar == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tvTopicContent;
            TextView topicContentText = ViewBindings.findChildViewById(rootView, id);
            if (topicContentText == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            // Reached only when all four views exist; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new CCtRowOnBoardingIntroBinding((ConstraintLayout) rootView, headAvatar,
                    timeText, topicContentText, backgroundView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
