/*
 * Binds the c_ct_view_ai_guide layout: a ConstraintLayout root holding a nested ConstraintLayout,
 * two ImageViews, a TranslucentView and a TextView. inflate loads the layout and passes it to
 * bind. bind looks up each child by id in order and only then casts the root, returning the holder
 * when nothing is missing. A missing child produces a NullPointerException naming its resource id.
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

import cn.syvefen.android.chatroom.view.TranslucentView;
import cn.syvefen.android.component.chat.R;

public final class CCtViewAiGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A child found by id, distinct from the root even though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout clCardContainer;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final ImageView ivPeople;

    /**
     * Typed as the TranslucentView from the chatroom view package, so the layout must declare that
     * class under translucentView.
     */
    @NonNull
    public final TranslucentView translucentView;

    @NonNull
    public final TextView tvDesc;

    private CCtViewAiGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCardContainer, @NonNull ImageView ivCard,
            @NonNull ImageView ivPeople, @NonNull TranslucentView translucentView,
            @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.clCardContainer = clCardContainer;
        this.ivCard = ivCard;
        this.ivPeople = ivPeople;
        this.translucentView = translucentView;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewAiGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: the caller must add getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewAiGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root; the parent, when given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.c_ct_view_ai_guide, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewAiGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clCardContainer;
            // findChildViewById skips the root itself and searches its descendants, so
            // clCardContainer must be a child view, not the root.
            ConstraintLayout clCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (clCardContainer == null) {
                break missingId;
            }

            id = R.id.ivCard;
            ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.ivPeople;
            ImageView ivPeople = ViewBindings.findChildViewById(rootView, id);
            if (ivPeople == null) {
                break missingId;
            }

            id = R.id.translucentView;
            TranslucentView translucentView = ViewBindings.findChildViewById(rootView, id);
            if (translucentView == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The cast happens after all lookups, so a root of another type fails with
            // ClassCastException only when every child exists.
            return new CCtViewAiGuideBinding((ConstraintLayout) rootView, clCardContainer, ivCard,
                    ivPeople, translucentView, tvDesc);
        }
        // For example, if tvDesc is absent but the other four exist, id equals R.id.tvDesc here
        // and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
