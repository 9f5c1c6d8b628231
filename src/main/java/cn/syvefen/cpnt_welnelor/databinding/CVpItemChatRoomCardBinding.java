/*
 * Binds the chat room card item layout, whose one required child is a ChatRoomCardView inside a
 * ConstraintLayout root. inflate inflates the layout unattached, adds it to a parent when asked,
 * and calls bind. bind throws a NullPointerException naming roomCard if that child is absent.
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

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.ChatRoomCardView;

public final class CVpItemChatRoomCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChatRoomCardView roomCard;

    /**
     * Private; bind calls it only after roomCard is found.
     */
    private CVpItemChatRoomCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ChatRoomCardView roomCard) {
        this.rootView = rootView;
        this.roomCard = roomCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemChatRoomCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so it returns the new root for bind. attachToParent true
     * requires a non-null parent.
     */
    @NonNull
    public static CVpItemChatRoomCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_chat_room_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup, roomCard is the only id the error can name. The cast of the root to
     * ConstraintLayout happens only after that lookup succeeds, so a wrong root type throws
     * ClassCastException and not the missing-view message.
     */
    @NonNull
    public static CVpItemChatRoomCardBinding bind(@NonNull View rootView) {
        // Each lookup leaves its id behind, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.roomCard;
            ChatRoomCardView roomCard = ViewBindings.findChildViewById(rootView, id);
            if (roomCard == null) {
                break missingId;
            }

            return new CVpItemChatRoomCardBinding((ConstraintLayout) rootView, roomCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
