/*
 * Wraps the c_vp_ktv_recommend_song_fragment layout, whose ConstraintLayout root must contain one
 * RecyclerView, and exposes that list as recommendSongList. Both inflate overloads end in bind,
 * which throws a NullPointerException naming the id when the list is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpKtvRecommendSongFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.rvRecommendSongList.
     */
    @NonNull
    public final RecyclerView recommendSongList;

    private CVpKtvRecommendSongFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recommendSongList = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpKtvRecommendSongFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpKtvRecommendSongFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.c_vp_ktv_recommend_song_fragment, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpKtvRecommendSongFragmentBinding bind(@NonNull View rootView) {
        // The field is recommendSongList, but the lookup uses R.id.rvRecommendSongList.
        RecyclerView recommendSongList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvRecommendSongList);
        if (recommendSongList != null) {
            // rootView must itself be a ConstraintLayout. Any other root class makes this cast
            // throw ClassCastException.
            return new CVpKtvRecommendSongFragmentBinding((ConstraintLayout) rootView, recommendSongList);
        }
        // Names the id constant directly, because there is only one lookup and no running id
        // variable to track.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rvRecommendSongList)));
    }
}
