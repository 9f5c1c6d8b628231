/*
 * Gives typed access to the views of c_vp_dialog_heart_beat_gift: two ConstraintLayout Group
 * helpers, two images, six text views and two plain views, all required. Instances come from
 * inflate, which inflates the layout and passes the root to bind, or from bind on a root inflated
 * elsewhere. bind checks the twelve IDs one by one and throws on the first one that is absent, so
 * no instance exists with a missing view. The root is cast to ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogHeartBeatGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so callers can
     * show or hide a whole set at once; the same holds for micGroup.
     */
    @NonNull
    public final Group giftGroup;

    @NonNull
    public final Group micGroup;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final ImageView micImage;

    /**
     * Typed as plain View, so only View members such as click listeners are available without a
     * cast; split is the same.
     */
    @NonNull
    public final View touchClose;

    @NonNull
    public final TextView giftClick;

    @NonNull
    public final TextView giftDesc;

    @NonNull
    public final TextView giftTitle;

    @NonNull
    public final TextView micClick;

    @NonNull
    public final TextView micTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final View split;

    /**
     * Private so that only bind, after all twelve lookups succeed, can build an instance; the
     * argument order must match the call in bind, since many parameters share the same type and a
     * swap would still compile.
     */
    private CVpDialogHeartBeatGiftBinding(@NonNull ConstraintLayout rootView, @NonNull Group giftGroup,
            @NonNull Group micGroup, @NonNull ImageView giftImage, @NonNull ImageView micImage,
            @NonNull View touchClose, @NonNull TextView giftClick,
            @NonNull TextView giftDesc, @NonNull TextView giftTitle, @NonNull TextView micClick,
            @NonNull TextView micTitle, @NonNull TextView title, @NonNull View split) {
        this.rootView = rootView;
        this.giftGroup = giftGroup;
        this.micGroup = micGroup;
        this.giftImage = giftImage;
        this.micImage = micImage;
        this.touchClose = touchClose;
        this.giftClick = giftClick;
        this.giftDesc = giftDesc;
        this.giftTitle = giftTitle;
        this.micClick = micClick;
        this.micTitle = micTitle;
        this.title = title;
        this.split = split;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogHeartBeatGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHeartBeatGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout-parameter resolution but never attaches through the
        // inflater; attachment, if asked for, is the explicit addView below.
        View root = inflater.inflate(R.layout.c_vp_dialog_heart_beat_gift, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogHeartBeatGiftBinding bind(@NonNull View rootView) {
        // Records which ID is being looked up, so the error path can name the view whose lookup
        // failed.
        int id;
        // Any null lookup breaks to the throw after the block. Field names differ from IDs here
        // (gGift feeds giftGroup, vSplit feeds split), so match fields to the XML by ID. If
        // tvMicClick is absent, the lookups stop there and the exception names R.id.tvMicClick.
        missingId: {
            id = R.id.gGift;
            Group giftGroup = ViewBindings.findChildViewById(rootView, id);
            if (giftGroup == null) {
                break missingId;
            }

            id = R.id.gMic;
            Group micGroup = ViewBindings.findChildViewById(rootView, id);
            if (micGroup == null) {
                break missingId;
            }

            id = R.id.imgGift;
            ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.imgMic;
            ImageView micImage = ViewBindings.findChildViewById(rootView, id);
            if (micImage == null) {
                break missingId;
            }

            id = R.id.touchClose;
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }

            id = R.id.tvGiftClick;
            TextView giftClick = ViewBindings.findChildViewById(rootView, id);
            if (giftClick == null) {
                break missingId;
            }

            id = R.id.tvGiftDesc;
            TextView giftDesc = ViewBindings.findChildViewById(rootView, id);
            if (giftDesc == null) {
                break missingId;
            }

            id = R.id.tvGiftTitle;
            TextView giftTitle = ViewBindings.findChildViewById(rootView, id);
            if (giftTitle == null) {
                break missingId;
            }

            id = R.id.tvMicClick;
            TextView micClick = ViewBindings.findChildViewById(rootView, id);
            if (micClick == null) {
                break missingId;
            }

            id = R.id.tvMicTitle;
            TextView micTitle = ViewBindings.findChildViewById(rootView, id);
            if (micTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vSplit;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new CVpDialogHeartBeatGiftBinding((ConstraintLayout) rootView, giftGroup, micGroup,
                    giftImage, micImage, touchClose, giftClick, giftDesc, giftTitle, micClick,
                    micTitle, title, split);
        }
        // getResourceName converts the failing numeric ID into a readable package:type/name string
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
