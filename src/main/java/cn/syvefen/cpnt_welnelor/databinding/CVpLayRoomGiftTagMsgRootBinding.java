/*
 * Wraps the c_vp_lay_room_gift_tag_msg_root layout, whose root is a GiftTagAnimLayout holding two
 * GiftTagMsgItem children, and exposes them as fields. bind casts the root, then finds the first
 * and the last item by id. It builds the binding only if both are present, and otherwise throws a
 * NullPointerException naming the missing id. The private rootView and the public root field refer
 * to one object.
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
import cn.syvefen.cpnt_welnelor.widget.GiftTagAnimLayout;
import cn.syvefen.cpnt_welnelor.widget.GiftTagMsgItem;

public final class CVpLayRoomGiftTagMsgRootBinding implements ViewBinding {
    @NonNull
    private final GiftTagAnimLayout rootView;

    /**
     * Same object as rootView, because bind hands the one cast root to both parameters.
     */
    @NonNull
    public final GiftTagAnimLayout root;

    @NonNull
    public final GiftTagMsgItem firstItemLayoutGiftTag;

    @NonNull
    public final GiftTagMsgItem lastItemLayoutGiftTag;

    private CVpLayRoomGiftTagMsgRootBinding(@NonNull GiftTagAnimLayout rootView, @NonNull GiftTagAnimLayout root, @NonNull GiftTagMsgItem firstItemLayoutGiftTag, @NonNull GiftTagMsgItem lastItemLayoutGiftTag) {
        this.rootView = rootView;
        this.root = root;
        this.firstItemLayoutGiftTag = firstItemLayoutGiftTag;
        this.lastItemLayoutGiftTag = lastItemLayoutGiftTag;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public GiftTagAnimLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpLayRoomGiftTagMsgRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayRoomGiftTagMsgRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.c_vp_lay_room_gift_tag_msg_root, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayRoomGiftTagMsgRootBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a GiftTagAnimLayout fails with
        // ClassCastException rather than the missing-view exception.
        GiftTagAnimLayout root = (GiftTagAnimLayout) rootView;
        int id = R.id.firstItemLayoutGiftTag;
        GiftTagMsgItem firstItemLayoutGiftTag = (GiftTagMsgItem) ViewBindings.findChildViewById(rootView, id);
        if (firstItemLayoutGiftTag != null) {
            // Overwrites id so that a missing lastItemLayoutGiftTag, after the first item was
            // found, is the id named in the exception.
            id = R.id.lastItemLayoutGiftTag;
            GiftTagMsgItem lastItemLayoutGiftTag = (GiftTagMsgItem) ViewBindings.findChildViewById(rootView, id);
            if (lastItemLayoutGiftTag != null) {
                return new CVpLayRoomGiftTagMsgRootBinding(root, root, firstItemLayoutGiftTag, lastItemLayoutGiftTag);
            }
        }
        // getResourceName turns the int id of the failed lookup back into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
