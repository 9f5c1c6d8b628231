/*
 * Gives typed access to the views of the c_vp_dialog_wriggle_egg_buy_success layout, so callers
 * don't need repeated id lookups. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up the five child views by id in a fixed order and builds an instance only when
 * every one is found; otherwise it throws with the name of the first id it could not find. A
 * caller that already has the inflated view can call bind directly, and each instance keeps the
 * same references for its whole life.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogWriggleEggBuySuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView giftList;

    @NonNull
    public final TextView lookText;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so bind is the only way to get an instance, and bind passes only views it has
     * already checked for null.
     */
    private CVpDialogWriggleEggBuySuccessBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ImageView backgroundImage,
                                                 @NonNull ImageView closeButton,
                                                 @NonNull RecyclerView giftList,
                                                 @NonNull TextView lookText,
                                                 @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.closeButton = closeButton;
        this.giftList = giftList;
        this.lookText = lookText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogWriggleEggBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is inflated without layout params from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogWriggleEggBuySuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // The layout is always inflated with attachToParent false and attached below if asked, so
        // bind gets the layout's own root view either way; a non-null parent still supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.c_vp_dialog_wriggle_egg_buy_success, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogWriggleEggBuySuccessBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            // The ids are checked in this order, so when several are absent the error names ivBg
            // first, then ivClose, rvGift, tvLook and tvTitle.
            id = R.id.ivBg;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.rvGift;
            RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
            if (giftList == null) {
                break missingId;
            }

            id = R.id.tvLook;
            TextView lookText = ViewBindings.findChildViewById(rootView, id);
            if (lookText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; passing any other view
            // type throws ClassCastException instead of the error below.
            return new CVpDialogWriggleEggBuySuccessBinding((ConstraintLayout) rootView, backgroundImage,
                    closeButton, giftList, lookText, titleText);
        }
        // This line is reached only through a break, so id still holds the lookup that returned
        // null. For example, if only tvLook is absent, the message is "Missing required view with
        // ID: " followed by the full resource name of tvLook.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
