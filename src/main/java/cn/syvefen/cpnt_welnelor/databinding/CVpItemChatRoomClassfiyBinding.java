/*
 * Binds the chat room classfiy item layout: a FrameLayout root holding a tag TextView and a
 * RingRedDotView. inflate creates the root without attaching, adds it to a parent only when asked,
 * and passes it to bind, which looks up tv_tag and then watch_tip. The binding is built only when
 * both exist; otherwise a NullPointerException names the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemChatRoomClassfiyBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the supplied view to FrameLayout, so a root of another type
     * fails there with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final RingRedDotView watchTip;

    /**
     * Private, and called only once both children are known to be non-null.
     */
    private CVpItemChatRoomClassfiyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTag,
            @NonNull RingRedDotView watchTip) {
        this.rootView = rootView;
        this.tvTag = tvTag;
        this.watchTip = watchTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemChatRoomClassfiyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false keeps the returned view as the new root, and parent only
     * shapes its layout params. attachToParent true needs a non-null parent.
     */
    @NonNull
    public static CVpItemChatRoomClassfiyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_chat_room_classfiy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if tv_tag is missing, bind breaks at once with id at tv_tag and never looks for
     * watch_tip, so the message names only tv_tag.
     */
    @NonNull
    public static CVpItemChatRoomClassfiyBinding bind(@NonNull View rootView) {
        // Each lookup leaves its id behind, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.watch_tip;
            RingRedDotView watchTip = ViewBindings.findChildViewById(rootView, id);
            if (watchTip == null) {
                break missingId;
            }

            return new CVpItemChatRoomClassfiyBinding((FrameLayout) rootView, tvTag, watchTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
