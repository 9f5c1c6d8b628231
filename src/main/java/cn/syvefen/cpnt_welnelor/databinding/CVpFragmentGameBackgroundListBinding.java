/*
 * Binds the c_vp_fragment_game_background_list layout, a ConstraintLayout containing one
 * ViewPager2, to a typed field. inflate builds the view and defers to bind. bind finds
 * vpBackgroundImage by id and throws a NullPointerException with the id's resource name if it is
 * absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentGameBackgroundListBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final ViewPager2 vpBackgroundImage;

private CVpFragmentGameBackgroundListBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ViewPager2 vpBackgroundImage) {
    this.rootView = rootView;
    this.vpBackgroundImage = vpBackgroundImage;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static CVpFragmentGameBackgroundListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static CVpFragmentGameBackgroundListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_game_background_list, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CVpFragmentGameBackgroundListBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
        id = R.id.vpBackgroundImage;
        ViewPager2 vpBackgroundImage = ViewBindings.findChildViewById(rootView, id);
        if (vpBackgroundImage == null) {
            break missingId;
        }

        // The single lookup succeeded; casting rootView requires the layout's root element to be a
        // ConstraintLayout.
        return new CVpFragmentGameBackgroundListBinding((ConstraintLayout) rootView, vpBackgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
