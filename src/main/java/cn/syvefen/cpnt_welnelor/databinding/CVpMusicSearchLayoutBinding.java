/*
 * Binds the c_vp_music_search_layout layout, whose root is a LinearLayout holding a search field,
 * a tab layout with its container, and a ViewPager. The inflate overloads create the view tree,
 * attach it to a parent if asked, and hand the new root to bind. bind finds each required child by
 * ID and either returns the filled holder or throws naming the first missing ID.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.tablayout.RingTabLayout;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.EditSearchView;

/**
 * A view binding for layout c_vp_music_search_layout.xml.
 */
public final class CVpMusicSearchLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditSearchView editSearch;

    @NonNull
    public final RingTabLayout tabLayout;

    @NonNull
    public final FrameLayout tabLayoutContainer;

    @NonNull
    public final ViewPager viewPager;

    private CVpMusicSearchLayoutBinding(@NonNull LinearLayout root,
            @NonNull EditSearchView editSearch, @NonNull RingTabLayout tabLayout,
            @NonNull FrameLayout tabLayoutContainer, @NonNull ViewPager viewPager) {
        this.root = root;
        this.editSearch = editSearch;
        this.tabLayout = tabLayout;
        this.tabLayoutContainer = tabLayoutContainer;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpMusicSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root gets no layout params
        // from a parent until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpMusicSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // always false here and is done by hand below. If attachToParent is true, the parent must
        // not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.c_vp_music_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpMusicSearchLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the ID under lookup, so a break leaves the first missing one for the error
        // below. Children are checked in this order.
        missingId: {
            id = R.id.editSearch;
            EditSearchView editSearch = ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            RingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tabLayoutContainer;
            FrameLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutContainer == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. It runs only after all four
            // children were found, and any other root type throws ClassCastException here.
            return new CVpMusicSearchLayoutBinding((LinearLayout) rootView, editSearch, tabLayout,
                    tabLayoutContainer, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
