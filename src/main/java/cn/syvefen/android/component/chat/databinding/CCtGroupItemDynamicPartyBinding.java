/*
 * Gives callers typed, ready-to-use references to the views of the c_ct_group_item_dynamic_party
 * layout, so they do not have to search the tree each time. Callers either call inflate, which
 * builds the layout from resources and passes its root to bind, or call bind on a root they
 * already hold. bind looks up eight child views by id in a fixed order and throws as soon as one
 * is absent. A returned object therefore has every field set, and each field points into the tree
 * returned by getRoot.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import pl.droidsonroids.gif.GifImageView;

public final class CCtGroupItemDynamicPartyBinding implements ViewBinding {
    /**
     * Root of the bound tree and the object getRoot returns; all the public fields below are views
     * found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatarView;

    @NonNull
    public final GifImageView gifView;

    @NonNull
    public final ImageView ivSign;

    @NonNull
    public final LinearLayout llState;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView tvClimate;

    @NonNull
    public final TextView tvOnline;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after all
     * eight lookups have returned non-null views.
     */
    private CCtGroupItemDynamicPartyBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull RingAvatarView avatarView,
                                            @NonNull GifImageView gifView, @NonNull ImageView ivSign, @NonNull LinearLayout llState,
                                            @NonNull LottieAnimationView lottieView, @NonNull TextView tvClimate, @NonNull TextView tvOnline,
                                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.gifView = gifView;
        this.ivSign = ivSign;
        this.llState = llState;
        this.lottieView = lottieView;
        this.tvClimate = tvClimate;
        this.tvOnline = tvOnline;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupItemDynamicPartyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached anywhere and gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupItemDynamicPartyBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below; parent
        // is still passed so the inflater can build the root's layout params from it.
        View root = inflater.inflate(R.layout.c_ct_group_item_dynamic_party, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupItemDynamicPartyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup breaks out of this labelled block on its first null, leaving id holding the
        // id that was not found so the code after the block can report it. If several views are
        // missing, only the first in this order is named: avatarView, gifView, ivSign, llState,
        // lottieView, tvClimate, tvOnline, tvTitle.
        missingId:
        {
            id = R.id.avatarView;
            // findChildViewById returns null rather than throwing when no view with this id lies
            // under rootView, and every null check in this block relies on that.
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.gifView;
            GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
            if (gifView == null) {
                break missingId;
            }

            id = R.id.ivSign;
            ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
            if (ivSign == null) {
                break missingId;
            }

            id = R.id.llState;
            LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
            if (llState == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.tvClimate;
            TextView tvClimate = ViewBindings.findChildViewById(rootView, id);
            if (tvClimate == null) {
                break missingId;
            }

            id = R.id.tvOnline;
            TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout, even though every child was found.
            return new CCtGroupItemDynamicPartyBinding((ConstraintLayout) rootView, avatarView,
                    gifView, ivSign, llState, lottieView, tvClimate, tvOnline, tvTitle);
        }
        // Converts the integer id left by the failed lookup into its full resource name, so the
        // message names the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
