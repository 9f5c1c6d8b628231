/*
 * Binds the c_vp_layout_room_push_dynamic_head layout, whose root is itself a RingAvatarView with
 * no children to look up, so bind just casts the root and stores it twice: avatar and getRoot()
 * return the same instance.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutRoomPushDynamicHeadBinding implements ViewBinding {
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    private final RingAvatarView rootView;

    private CVpLayoutRoomPushDynamicHeadBinding(@NonNull RingAvatarView ringAvatarView, @NonNull RingAvatarView ringAvatarView2) {
        this.rootView = ringAvatarView;
        this.avatar = ringAvatarView2;
    }

    @NonNull
    public static CVpLayoutRoomPushDynamicHeadBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException whose message is "rootView"; a view
        // that is not a RingAvatarView fails on the next line's cast.
        Objects.requireNonNull(view, "rootView");
        RingAvatarView ringAvatarView = (RingAvatarView) view;
        return new CVpLayoutRoomPushDynamicHeadBinding(ringAvatarView, ringAvatarView);
    }

    @NonNull
    public static CVpLayoutRoomPushDynamicHeadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RingAvatarView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpLayoutRoomPushDynamicHeadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the returned view the avatar itself rather than the parent;
        // when attachToParent is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.c_vp_layout_room_push_dynamic_head, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
