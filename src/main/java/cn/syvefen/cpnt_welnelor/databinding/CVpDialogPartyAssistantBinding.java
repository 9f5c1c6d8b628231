/*
 * View binding of the party assistant dialog: a LinearLayout root holding a description text, a
 * board button text and a RecyclerView of rights. The inflate overloads inflate the layout
 * detached, attach it to a parent only on request, and then call bind. bind looks up the three
 * children in a fixed order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed references to the views of c_vp_dialog_party_assistant, none null after bind.
 */
public final class CVpDialogPartyAssistantBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView btnBoard;

    @NonNull
    public final RecyclerView rvRights;

    /**
     * Private, so the only way in is through bind, which resolves all three children first.
     */
    private CVpDialogPartyAssistantBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc, @NonNull TextView btnBoard, @NonNull RecyclerView rvRights) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.btnBoard = btnBoard;
        this.rvRights = rvRights;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogPartyAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogPartyAssistantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false here makes the call return the layout root, which bind needs;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.c_vp_dialog_party_assistant, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true; a null parent throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogPartyAssistantBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookup order is tvDesc, then btnBoard, then rvRights. Example: if btnBoard and
            // rvRights are both missing, tvDesc passes, id stops at R.id.btnBoard, and the message
            // names btnBoard.
            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.btnBoard;
            TextView btnBoard = ViewBindings.findChildViewById(rootView, id);
            if (btnBoard == null) {
                break missingId;
            }

            id = R.id.rvRights;
            RecyclerView rvRights = ViewBindings.findChildViewById(rootView, id);
            if (rvRights == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CVpDialogPartyAssistantBinding((LinearLayout) rootView, tvDesc, btnBoard, rvRights);
        }
        // Resolves the failing id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
