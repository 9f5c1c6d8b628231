/*
 * Binds the c_vp_dialog_chat_room_luckbag_pack layout to two text views and a RecyclerView under a
 * ConstraintLayout root. bind looks up rewardPack, rvLuckBag and tvUserLuckBag in turn. A missing
 * view ends the bind with a NullPointerException naming it. Otherwise the three views and the root
 * are stored in final fields.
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

/**
 * Lucky bag pack binding.
 */
public final class CVpDialogChatRoomLuckbagPackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView rewardPack;

    /**
     * Found by R.id.rvLuckBag. This class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView luckBagList;

    @NonNull
    public final TextView userLuckBag;

    private CVpDialogChatRoomLuckbagPackBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView rewardPack,
            @NonNull RecyclerView luckBagList,
            @NonNull TextView userLuckBag) {
        this.rootView = rootView;
        this.rewardPack = rewardPack;
        this.luckBagList = luckBagList;
        this.userLuckBag = userLuckBag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogChatRoomLuckbagPackBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogChatRoomLuckbagPackBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the view. Attaching happens below, so attachToParent true with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.c_vp_dialog_chat_room_luckbag_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogChatRoomLuckbagPackBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out to the error path with id set to the view
        // that was not found.
        missingId:
        {
            id = R.id.rewardPack;
            TextView rewardPack = ViewBindings.findChildViewById(rootView, id);
            if (rewardPack == null) {
                break missingId;
            }

            id = R.id.rvLuckBag;
            RecyclerView luckBagList = ViewBindings.findChildViewById(rootView, id);
            if (luckBagList == null) {
                break missingId;
            }

            id = R.id.tvUserLuckBag;
            TextView userLuckBag = ViewBindings.findChildViewById(rootView, id);
            if (userLuckBag == null) {
                break missingId;
            }

            // The cast makes a non-ConstraintLayout root fail with ClassCastException at this
            // point.
            return new CVpDialogChatRoomLuckbagPackBinding((ConstraintLayout) rootView, rewardPack, luckBagList,
                    userLuckBag);
        }
        // Example: if tvUserLuckBag is absent, the first two lookups succeed, id is
        // R.id.tvUserLuckBag, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
