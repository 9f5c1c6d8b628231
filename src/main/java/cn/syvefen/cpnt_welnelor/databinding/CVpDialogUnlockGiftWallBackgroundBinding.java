/*
 * Holds typed references to the twelve named views of the c_vp_dialog_unlock_gift_wall_background
 * layout, plus its FrameLayout root. Both inflate overloads end in bind, and a caller can also
 * pass an already inflated root to bind directly. bind looks each view up by id in a fixed order
 * and builds the object only when every lookup succeeds. Otherwise it throws, naming the first id
 * it could not find, so a returned binding never carries a null field.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed references to the views of c_vp_dialog_unlock_gift_wall_background, none null after bind.
 */
public final class CVpDialogUnlockGiftWallBackgroundBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; this is the same view bind received, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout backgroundContainer;

    @NonNull
    public final LinearLayout captureArea;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvUnlockLimit;

    @NonNull
    public final ImageView ivGiftIcon;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView jumpButton;

    @NonNull
    public final TextView shareButton;

    @NonNull
    public final ImageView closeButton;

    /**
     * Private, so instances come only from bind, which reaches this call only after every lookup
     * returned non-null.
     */
    private CVpDialogUnlockGiftWallBackgroundBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backgroundContainer, @NonNull LinearLayout captureArea, @NonNull RingAvatarView avatar, @NonNull TextView tvName, @NonNull TextView tvUserId, @NonNull TextView tvSubtitle, @NonNull TextView tvUnlockLimit, @NonNull ImageView ivGiftIcon, @NonNull ImageView ivImage, @NonNull TextView jumpButton, @NonNull TextView shareButton, @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.backgroundContainer = backgroundContainer;
        this.captureArea = captureArea;
        this.avatar = avatar;
        this.tvName = tvName;
        this.tvUserId = tvUserId;
        this.tvSubtitle = tvSubtitle;
        this.tvUnlockLimit = tvUnlockLimit;
        this.ivGiftIcon = ivGiftIcon;
        this.ivImage = ivImage;
        this.jumpButton = jumpButton;
        this.shareButton = shareButton;
        this.closeButton = closeButton;
    }

    /**
     * For a binding made by inflate, this is the freshly inflated layout, never the parent it may
     * have been added to.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogUnlockGiftWallBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has nothing to generate LayoutParams from, so the root's
        // layout attributes from the XML are not applied until a caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogUnlockGiftWallBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the layout root itself; with true LayoutInflater would
        // return parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.c_vp_dialog_unlock_gift_wall_background, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it; if bind
        // then throws, root stays added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogUnlockGiftWallBackgroundBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each lookup, so after a break it still holds the id that was not found;
        // the return inside the block means the code below runs only on a miss.
        missingId: {
            id = R.id.backgroundContainer;
            FrameLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
            if (backgroundContainer == null) {
                break missingId;
            }

            id = R.id.captureArea;
            LinearLayout captureArea = ViewBindings.findChildViewById(rootView, id);
            if (captureArea == null) {
                break missingId;
            }

            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvUserId;
            TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvUnlockLimit;
            TextView tvUnlockLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockLimit == null) {
                break missingId;
            }

            id = R.id.ivGiftIcon;
            ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftIcon == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.jumpButton;
            TextView jumpButton = ViewBindings.findChildViewById(rootView, id);
            if (jumpButton == null) {
                break missingId;
            }

            id = R.id.shareButton;
            TextView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when bind is given a view that is not a
            // FrameLayout.
            return new CVpDialogUnlockGiftWallBackgroundBinding((FrameLayout) rootView, backgroundContainer, captureArea, avatar, tvName, tvUserId, tvSubtitle, tvUnlockLimit, ivGiftIcon, ivImage, jumpButton, shareButton, closeButton);
        }
        // getResourceName turns the int into its full resource name; a missing captureArea, for
        // example, yields a name ending in id/captureArea.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
