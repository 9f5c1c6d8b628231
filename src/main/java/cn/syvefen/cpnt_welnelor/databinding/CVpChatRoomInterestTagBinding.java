/*
 * View binding of the room list's interest-group entry: a FrameLayout root and one required
 * interestTagItem child of any View type. The inflate overloads inflate the layout detached,
 * optionally attach it to a parent, and then call bind. bind looks up only the child, because the
 * container field is filled from the root without a lookup.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed references to the views of c_vp_chat_room_interest_tag, the interest-group entry of the
 * room list. Its root, a FrameLayout, is exposed both by getRoot and as container.
 */
public final class CVpChatRoomInterestTagBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View interestTagItem;

    /**
     * container and rootView are passed the same object by bind; keep them equal if this
     * constructor is used elsewhere.
     */
    private CVpChatRoomInterestTagBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container, @NonNull View interestTagItem) {
        this.rootView = rootView;
        this.container = container;
        this.interestTagItem = interestTagItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpChatRoomInterestTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpChatRoomInterestTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the call returns the root FrameLayout that bind casts; the
        // parent supplies only layout params.
        View root = inflater.inflate(R.layout.c_vp_chat_room_interest_tag, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpChatRoomInterestTagBinding bind(@NonNull View rootView) {
        // interestTagItem is the only view that can be missing, so a failure always names it.
        int id = R.id.interestTagItem;
        View interestTagItem = ViewBindings.findChildViewById(rootView, id);
        if (interestTagItem == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        FrameLayout container = (FrameLayout) rootView;
        return new CVpChatRoomInterestTagBinding(container, container, interestTagItem);
    }
}
