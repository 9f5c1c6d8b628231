/*
 * Binds the c_vp_tab_chat_room_ktv layout, a FrameLayout root with one TextView found under
 * R.id.tv_tag. inflate loads the layout, and bind builds the binding or throws a
 * NullPointerException naming that id when the view is absent.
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

import cn.syvefen.cpnt_welnelor.R;

public final class CVpTabChatRoomKtvBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvTag;

    private CVpTabChatRoomKtvBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpTabChatRoomKtvBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpTabChatRoomKtvBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached. A non-null parent only supplies layout params, and it must be
        // non-null if attachToParent is true.
        View root = layoutInflater.inflate(R.layout.c_vp_tab_chat_room_ktv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpTabChatRoomKtvBinding bind(@NonNull View rootView) {
        int id = R.id.tv_tag;
        // Searches only the root's descendants and yields null if none carries tv_tag.
        TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTag != null) {
            // The root is cast to FrameLayout, so any other root type throws ClassCastException.
            return new CVpTabChatRoomKtvBinding((FrameLayout) rootView, tvTag);
        }
        // With a single lookup, id here is always R.id.tv_tag.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
