/*
 * Builds typed access to the views of the c_vp_item_music_market_wait_sung_empty layout. Either
 * inflate overload creates the view tree and passes it to bind. bind looks up the one required
 * child by id and hands it, with the root, to the private constructor, so a returned binding never
 * has a null field. The root view also serves as flContainer, so those two fields hold one object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemMusicMarketWaitSungEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonEmptyView emptyView;

    /**
     * Same object as the root returned by getRoot, not a separate child found by id.
     */
    @NonNull
    public final FrameLayout flContainer;

    private CVpItemMusicMarketWaitSungEmptyBinding(@NonNull FrameLayout rootView,
                                                   @NonNull CommonEmptyView emptyView,
                                                   @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMusicMarketWaitSungEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMusicMarketWaitSungEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout parameters. Attaching is done by the addView below, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_music_market_wait_sung_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMusicMarketWaitSungEmptyBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        missingId:
        {
            id = R.id.emptyView;
            // findChildViewById searches below the root, not the root itself. A view found under
            // this id but of another class fails the cast to CommonEmptyView with a
            // ClassCastException rather than breaking out.
            CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // No lookup here because the root is the container. A root that is not a FrameLayout
            // throws ClassCastException.
            FrameLayout flContainer = (FrameLayout) rootView;

            return new CVpItemMusicMarketWaitSungEmptyBinding((FrameLayout) rootView, emptyView,
                    flContainer);
        }
        // id still holds the lookup that failed, so the message names it in package:id/name form,
        // ending in id/emptyView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
