/*
 * Binds the room-close layout to three typed fields: two text buttons and a user list. inflate
 * builds R.layout.c_vp_activity_room_close and delegates to bind. bind finds btnChangeParty,
 * btnReturn and rvRoomUser in that order and throws on the first one that is absent. The root
 * ConstraintLayout is kept privately and returned by getRoot.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpActivityRoomCloseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnChangeParty;

    @NonNull
    public final TextView btnReturn;

    @NonNull
    public final RecyclerView rvRoomUser;

    private CVpActivityRoomCloseBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnChangeParty, @NonNull TextView btnReturn,
            @NonNull RecyclerView rvRoomUser) {
        this.rootView = rootView;
        this.btnChangeParty = btnChangeParty;
        this.btnReturn = btnReturn;
        this.rvRoomUser = rvRoomUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityRoomCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so nothing is added to any view
        // group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityRoomCloseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. When attachToParent is true, the following
        // addView does that instead, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_activity_room_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityRoomCloseBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in field order. With btnReturn absent, id holds R.id.btnReturn when the
            // block is left, and rvRoomUser is never searched.
            id = R.id.btnChangeParty;
            TextView btnChangeParty = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeParty == null) {
                break missingId;
            }

            id = R.id.btnReturn;
            TextView btnReturn = ViewBindings.findChildViewById(rootView, id);
            if (btnReturn == null) {
                break missingId;
            }

            id = R.id.rvRoomUser;
            RecyclerView rvRoomUser = ViewBindings.findChildViewById(rootView, id);
            if (rvRoomUser == null) {
                break missingId;
            }

            // Only reached when all three views exist. The cast fails with ClassCastException if
            // the root is not a ConstraintLayout.
            return new CVpActivityRoomCloseBinding((ConstraintLayout) rootView, btnChangeParty, btnReturn,
                    rvRoomUser);
        }
        // The id left over from the failed lookup is converted to its resource name, and that name
        // becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
