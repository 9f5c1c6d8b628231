/*
 * Wraps the c_vp_choose_song_fragment layout in a binding that holds its LinearLayout root plus a
 * search field, a tab layout and a ViewPager2. inflate builds the tree, optionally attaches it,
 * then delegates to bind. bind resolves the three children by id in order and either constructs
 * the binding or throws a NullPointerException naming the first id it could not find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.android.chatroom.view.MTabLayout;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.EditSearchView;

public final class CVpChooseSongFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditSearchView editSearch;

    @NonNull
    public final MTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private CVpChooseSongFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditSearchView editSearch, @NonNull MTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpChooseSongFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpChooseSongFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root itself, since true would
        // return the parent. The optional addView below then does the attaching.
        View root = inflater.inflate(R.layout.c_vp_choose_song_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpChooseSongFragmentBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.editSearch;
            EditSearchView editSearch = ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            MTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; any other class fails this cast even when
            // every child id exists.
            return new CVpChooseSongFragmentBinding((LinearLayout) rootView, editSearch, tabLayout,
                    viewPager);
        }
        // Names whichever lookup broke out. If the search view is missing, the chain stops at the
        // first check and the tab layout and pager are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
