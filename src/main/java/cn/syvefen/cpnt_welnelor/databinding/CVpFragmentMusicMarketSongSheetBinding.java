/*
 * Gives typed access to the child views of the c_vp_fragment_music_market_song_sheet layout, so
 * callers need no id lookups of their own. Both inflate overloads build the view tree and hand it
 * to bind. bind checks five required children in a fixed order and either returns a binding
 * holding final references to them or throws, naming the first one it could not find. getRoot
 * returns the FrameLayout that the layout itself is built on.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentMusicMarketSongSheetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonEmptyView emptyView;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final RingLoadingView loadingView;

    @NonNull
    public final RecyclerView singerList;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so bind is the only way to get an instance, and bind has already checked every
     * argument for null.
     */
    private CVpFragmentMusicMarketSongSheetBinding(@NonNull FrameLayout rootView,
            @NonNull CommonEmptyView emptyView, @NonNull LinearLayout linearContainer,
            @NonNull RingLoadingView loadingView, @NonNull RecyclerView singerList,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.linearContainer = linearContainer;
        this.loadingView = loadingView;
        this.singerList = singerList;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentMusicMarketSongSheetBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into LayoutParams until
        // the view is added to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentMusicMarketSongSheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that fitting LayoutParams are built. Attaching is done
        // separately below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_fragment_music_market_song_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentMusicMarketSongSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Each step stores the id before its lookup, so a break leaves id naming the first missing
        // view. For example, if linView and viewPager are both absent, the message names only
        // linView.
        missingId: {
            id = R.id.emptyView;
            CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The field linearContainer is filled from the id linView. If the id is renamed in the
            // layout, this reference must change, while the field name can stay.
            id = R.id.linView;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = R.id.loadingView;
            RingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The field singerList is filled from the id singerView, not from an id of the same
            // name.
            id = R.id.singerView;
            RecyclerView singerList = ViewBindings.findChildViewById(rootView, id);
            if (singerList == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The cast throws ClassCastException if
            // the layout's root element is not a FrameLayout.
            return new CVpFragmentMusicMarketSongSheetBinding((FrameLayout) rootView, emptyView,
                    linearContainer, loadingView, singerList, viewPager);
        }
        // getResourceName turns the int id into its full package:type/entry form, so the message
        // points at the exact id in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
