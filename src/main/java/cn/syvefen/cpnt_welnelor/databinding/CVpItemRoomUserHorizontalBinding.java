/*
 * Binds the c_vp_item_room_user_horizontal layout, whose root is itself a RoomUserHeadViewH, so
 * the binding has no child lookups. Both inflate overloads build the layout and send its root to
 * bind, which casts the root and stores the same instance as both rootView and viewBase.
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

public final class CVpItemRoomUserHorizontalBinding implements ViewBinding {
    @NonNull
    private final RoomUserHeadViewH rootView;
    @NonNull
    public final RoomUserHeadViewH viewBase;

    private CVpItemRoomUserHorizontalBinding(@NonNull RoomUserHeadViewH rootView, @NonNull RoomUserHeadViewH viewBase) {
        this.rootView = rootView;
        this.viewBase = viewBase;
    }

    @Override
    @NonNull
    public RoomUserHeadViewH getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemRoomUserHorizontalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflating with a null parent means no container-based layout params are made for the
        // root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpItemRoomUserHorizontalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only to build layout params here; when attachToParent is false, the
        // caller must add getRoot() to a container itself.
        View root = layoutInflater.inflate(R.layout.c_vp_item_room_user_horizontal, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomUserHorizontalBinding bind(@NonNull View rootView) {
        // A null rootView fails here with the message rootView. A root of any other class fails at
        // the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        RoomUserHeadViewH viewBase = (RoomUserHeadViewH) rootView;
        // rootView and viewBase are passed the same instance, so getRoot() and viewBase always
        // refer to one view.
        return new CVpItemRoomUserHorizontalBinding(viewBase, viewBase);
    }
}
