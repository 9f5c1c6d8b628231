/*
 * Binds the chatroom notify board item layout, a RelativeLayout root with one required TextView.
 * inflate inflates it unattached, adds the root to a parent when asked, and calls bind. bind
 * throws a NullPointerException if the child is missing.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemChatroomNotifyBoardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up by the id name, so the field name and the id reported in an error differ.
     */
    @NonNull
    public final TextView nameText;

    private CVpItemChatroomNotifyBoardBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemChatroomNotifyBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach stays false in the inflater, so the new root comes back for bind. attachToParent true
     * requires a non-null parent.
     */
    @NonNull
    public static CVpItemChatroomNotifyBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_chatroom_notify_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If the child is absent, the message reports the id name and not nameText, because
     * getResourceName reads the id. The cast of the root to RelativeLayout runs only after the
     * lookup succeeds.
     */
    @NonNull
    public static CVpItemChatroomNotifyBoardBinding bind(@NonNull View rootView) {
        // Each lookup leaves its id behind, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new CVpItemChatroomNotifyBoardBinding((RelativeLayout) rootView, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
