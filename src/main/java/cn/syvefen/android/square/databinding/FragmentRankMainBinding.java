/*
 * Binds the fragment_rank_main layout to a holder for its LinearLayout root and a single
 * RecyclerView. inflate builds the tree, and bind returns the holder or throws a
 * NullPointerException naming rankRv when that child is missing.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class FragmentRankMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rankRv;

    private FragmentRankMainBinding(@NonNull LinearLayout rootView,
                                    @NonNull RecyclerView rankRv) {
        this.rootView = rootView;
        this.rankRv = rankRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankMainBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so root is the layout's top view; a true attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_rank_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankMainBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With only one lookup, a failure here always reports rankRv; a view of another class
            // under that id throws ClassCastException instead.
            id = R.id.rankRv;
            RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
            if (rankRv == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentRankMainBinding((LinearLayout) rootView, rankRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
