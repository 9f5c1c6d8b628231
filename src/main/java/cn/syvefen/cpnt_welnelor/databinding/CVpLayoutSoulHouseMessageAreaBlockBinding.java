package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed reference for R.layout.c_vp_layout_soul_house_message_area_block, the room card's message
 * area, included in the frame container as chatRoomMessageAreaBlock. The message list block finds
 * its own views by id, so the binding names the root only.
 */
public final class CVpLayoutSoulHouseMessageAreaBlockBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private CVpLayoutSoulHouseMessageAreaBlockBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutSoulHouseMessageAreaBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutSoulHouseMessageAreaBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_layout_soul_house_message_area_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutSoulHouseMessageAreaBlockBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CVpLayoutSoulHouseMessageAreaBlockBinding(rootView);
    }
}
