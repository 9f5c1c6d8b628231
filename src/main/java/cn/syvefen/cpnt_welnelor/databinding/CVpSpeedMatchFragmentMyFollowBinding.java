/*
 * Binds R.layout.c_vp_speed_match_fragment_my_follow, whose root is a FrameLayout holding a single
 * RecyclerView, rvUser. inflate produces the root and passes it to bind, which checks for rvUser
 * before building the instance.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed references for R.layout.c_vp_speed_match_fragment_my_follow: followed users page of the speed match invite. Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpSpeedMatchFragmentMyFollowBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, matching the cast in bind; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvUser;

    /**
     * Private; bind calls it only once rvUser has been found.
     */
    private CVpSpeedMatchFragmentMyFollowBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvUser) {
        this.rootView = rootView;
        this.rvUser = rvUser;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSpeedMatchFragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSpeedMatchFragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true (then it must be non-null).
        View root = inflater.inflate(R.layout.c_vp_speed_match_fragment_my_follow, parent, false);
        // Inflating with false returns the layout root, so attaching happens here instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSpeedMatchFragmentMyFollowBinding bind(@NonNull View rootView) {
        // Set before the lookup so the failure path can name it.
        int id;
        missingId: {
            // The only lookup, so a missing rvUser is the one possible reason for the throw.
            id = R.id.rvUser;
            RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
            if (rvUser == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a FrameLayout.
            return new CVpSpeedMatchFragmentMyFollowBinding((FrameLayout) rootView, rvUser);
        }
        // With a single lookup, this message can only name rvUser.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
