/*
 * Gives typed access to the title row layout c_vp_item_music_market_wait_sung_title. The inflate
 * overloads build the tree and pass it to bind, which checks the two text views in a fixed order.
 * The binding is constructed only when both exist. The root is itself the llTitle field, so
 * getRoot and llTitle return the same LinearLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemMusicMarketWaitSungTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvMeSongCount;

    @NonNull
    public final TextView tvSongCount;

    private CVpItemMusicMarketWaitSungTitleBinding(@NonNull LinearLayout rootView,
                                                   @NonNull LinearLayout llTitle,
                                                   @NonNull TextView tvMeSongCount,
                                                   @NonNull TextView tvSongCount) {
        this.rootView = rootView;
        this.llTitle = llTitle;
        this.tvMeSongCount = tvMeSongCount;
        this.tvSongCount = tvSongCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMusicMarketWaitSungTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root gets no parent-derived layout parameters
        // and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMusicMarketWaitSungTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_music_market_wait_sung_title, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here, because the
            // inflate call above never attaches.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMusicMarketWaitSungTitleBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        missingId:
        {
            // The cast happens before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even if both children exist.
            LinearLayout llTitle = (LinearLayout) rootView;

            // Lookups run in this order and stop at the first gap. If both text views are missing,
            // only tvMeSongCount is named in the exception.
            id = R.id.tvMeSongCount;
            TextView tvMeSongCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMeSongCount == null) {
                break missingId;
            }

            id = R.id.tvSongCount;
            TextView tvSongCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSongCount == null) {
                break missingId;
            }

            return new CVpItemMusicMarketWaitSungTitleBinding((LinearLayout) rootView, llTitle,
                    tvMeSongCount, tvSongCount);
        }
        // Reached only through a break, with id holding the failing lookup's id, which is turned
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
