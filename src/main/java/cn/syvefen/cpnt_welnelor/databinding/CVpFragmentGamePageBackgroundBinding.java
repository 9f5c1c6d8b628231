/*
 * Binds the c_vp_fragment_game_page_background layout, a ConstraintLayout with one RecyclerView,
 * to a typed field. Callers reach bind either directly or through inflate. It resolves
 * rvBackgroundList by id and fails with a NullPointerException naming that id when the view is not
 * present.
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

public final class CVpFragmentGamePageBackgroundBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final RecyclerView rvBackgroundList;

private CVpFragmentGamePageBackgroundBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull RecyclerView rvBackgroundList) {
    this.rootView = rootView;
    this.rvBackgroundList = rvBackgroundList;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static CVpFragmentGamePageBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static CVpFragmentGamePageBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_game_page_background, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CVpFragmentGamePageBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
        id = R.id.rvBackgroundList;
        RecyclerView rvBackgroundList = ViewBindings.findChildViewById(rootView, id);
        if (rvBackgroundList == null) {
            break missingId;
        }

        return new CVpFragmentGamePageBackgroundBinding((ConstraintLayout) rootView, rvBackgroundList);
    }
    // Only the rvBackgroundList lookup can send control here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
