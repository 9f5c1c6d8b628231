/*
 * Binds the c_vp_item_room_user_horizontal_new layout. Its root is a RoomUserHeadViewH, so nothing
 * is looked up by ID. Each inflate overload inflates the layout and passes the root to bind, which
 * casts it and keeps that single instance in both rootView and viewBase.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.RoomUserHeadViewH;

public final class CVpItemRoomUserHorizontalNewBinding implements ViewBinding {
    @NonNull
    private final RoomUserHeadViewH rootView;
    @NonNull
    public final RoomUserHeadViewH viewBase;

    private CVpItemRoomUserHorizontalNewBinding(@NonNull RoomUserHeadViewH rootView, @NonNull RoomUserHeadViewH viewBase) {
        this.rootView = rootView;
        this.viewBase = viewBase;
    }

    @Override
    @NonNull
    public RoomUserHeadViewH getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemRoomUserHorizontalNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent gives the inflater no container from which to build the root's layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpItemRoomUserHorizontalNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup supplies layout params only. The root is added to it afterwards, and only when
        // attachToParent is true; otherwise adding getRoot() is left to the caller.
        View root = layoutInflater.inflate(R.layout.c_vp_item_room_user_horizontal_new, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomUserHorizontalNewBinding bind(@NonNull View rootView) {
        // A null argument throws NullPointerException with the message rootView. A non-null root
        // that is not a RoomUserHeadViewH throws ClassCastException at the cast.
        Objects.requireNonNull(rootView, "rootView");
        RoomUserHeadViewH viewBase = (RoomUserHeadViewH) rootView;
        // The one cast view fills both constructor arguments, so viewBase and getRoot() are the
        // same object.
        return new CVpItemRoomUserHorizontalNewBinding(viewBase, viewBase);
    }
}
