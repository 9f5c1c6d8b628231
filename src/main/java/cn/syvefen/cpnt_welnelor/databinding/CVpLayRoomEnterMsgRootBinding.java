/*
 * Wraps the c_vp_lay_room_enter_msg_root layout, whose root is an EnterRoomMsgAnimLayout holding
 * two EnterRoomMsgItem children, and exposes them as fields. bind casts the root first and then
 * finds the two items in order. It throws a NullPointerException naming whichever item id is
 * missing. The private rootView and the public root field end up as the same object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.EnterRoomMsgAnimLayout;
import cn.syvefen.cpnt_welnelor.widget.EnterRoomMsgItem;

public final class CVpLayRoomEnterMsgRootBinding implements ViewBinding {
    @NonNull
    private final EnterRoomMsgAnimLayout rootView;

    /**
     * Same instance as rootView, because bind passes the one cast root for both parameters.
     */
    @NonNull
    public final EnterRoomMsgAnimLayout root;

    @NonNull
    public final EnterRoomMsgItem firstItemLayout;

    @NonNull
    public final EnterRoomMsgItem lastItemLayout;

    private CVpLayRoomEnterMsgRootBinding(@NonNull EnterRoomMsgAnimLayout rootView, @NonNull EnterRoomMsgAnimLayout root, @NonNull EnterRoomMsgItem firstItemLayout, @NonNull EnterRoomMsgItem lastItemLayout) {
        this.rootView = rootView;
        this.root = root;
        this.firstItemLayout = firstItemLayout;
        this.lastItemLayout = lastItemLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public EnterRoomMsgAnimLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpLayRoomEnterMsgRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayRoomEnterMsgRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.c_vp_lay_room_enter_msg_root, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayRoomEnterMsgRootBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another class throws ClassCastException
        // before id is even assigned.
        EnterRoomMsgAnimLayout root = (EnterRoomMsgAnimLayout) rootView;
        int id = R.id.firstItemLayout;
        EnterRoomMsgItem firstItemLayout = (EnterRoomMsgItem) ViewBindings.findChildViewById(rootView, id);
        if (firstItemLayout != null) {
            // Reassigned so that, if firstItemLayout was found but lastItemLayout is missing, the
            // exception names lastItemLayout.
            id = R.id.lastItemLayout;
            EnterRoomMsgItem lastItemLayout = (EnterRoomMsgItem) ViewBindings.findChildViewById(rootView, id);
            if (lastItemLayout != null) {
                return new CVpLayRoomEnterMsgRootBinding(root, root, firstItemLayout, lastItemLayout);
            }
        }
        // Reached only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
