/*
 * Wraps the ring-match chat item layout, with an arrow, a flag icon, a timestamp, a content text
 * and a background view. Both inflate overloads create the tree from
 * R.layout.c_ct_item_chat_love_ring_match and delegate to bind. bind resolves the five children in
 * a fixed order and builds the binding only when all are found. Otherwise it throws, naming the
 * first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatLoveRingMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ImageView loveFlag;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView content;
    /**
     * Typed as plain View, so any view class carrying v_love_bg satisfies the lookup without a
     * cast failure.
     */
    @NonNull
    public final View background;

    private CCtItemChatLoveRingMatchBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull ImageView arrow, @NonNull ImageView loveFlag, @NonNull TextView timestamp,
                                            @NonNull TextView content, @NonNull View background) {
        this.rootLayout = rootLayout;
        this.arrow = arrow;
        this.loveFlag = loveFlag;
        this.timestamp = timestamp;
        this.content = content;
        this.background = background;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemChatLoveRingMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatLoveRingMatchBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching, when requested, happens in the
        // addView below. This branch needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_chat_love_ring_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatLoveRingMatchBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // The first null lookup breaks out with id still set to that view's resource id. Later
        // lookups are skipped.
        missingId: {
            id = R.id.iv_love_arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.iv_love_flag;
            ImageView loveFlag = ViewBindings.findChildViewById(rootView, id);
            if (loveFlag == null) {
                break missingId;
            }

            // R.id.timestamp is a short, generic id. Ids are app-wide constants, so the search
            // only requires that some descendant of rootView carries it.
            id = R.id.timestamp;
            TextView timestamp = ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                break missingId;
            }

            id = R.id.tv_love_content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Last lookup: reaching the return means all five views were found.
            id = R.id.v_love_bg;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException before
            // any binding exists.
            return new CCtItemChatLoveRingMatchBinding((ConstraintLayout) rootView, arrow, loveFlag,
                    timestamp, content, background);
        }
        // Runs only after a break. The message carries the resource name rather than the raw int,
        // which makes a layout mismatch readable in a crash log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
