/*
 * Holds typed references to the views of the c_usr_dialog_head_detail layout, so callers can reach
 * them without repeated lookups. Either inflate overload creates the view tree and hands it to
 * bind. bind can also wrap a tree inflated elsewhere. It finds each required child by id and
 * throws on the first one that is absent; otherwise it calls the private constructor. The
 * LinearLayout root is exposed both through getRoot and through the rootLayout field, and every
 * reference is final and set once.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrDialogHeadDetailBinding implements ViewBinding {
    /**
     * Root of the bound tree; getRoot returns it, and it is the same object as rootLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ConstraintLayout clGuard;

    @NonNull
    public final LinearLayout headNormal;

    @NonNull
    public final View historyPoint;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout rlContent;

    /**
     * Not found by id: bind assigns the root view itself here, so this always equals root.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout rlImageview;

    @NonNull
    public final TextView rlNielian;

    @NonNull
    public final TextView tvGuard;

    @NonNull
    public final TextView tvHeadStore;

    @NonNull
    public final TextView tvLookHistoryMe;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null; the
     * references are stored as given.
     */
    private CUsrDialogHeadDetailBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout clGuard,
            @NonNull LinearLayout headNormal, @NonNull View historyPoint, @NonNull ImageView imgHead,
            @NonNull ImageView ivClose, @NonNull LinearLayout rlContent, @NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout rlImageview, @NonNull TextView rlNielian, @NonNull TextView tvGuard,
            @NonNull TextView tvHeadStore, @NonNull TextView tvLookHistoryMe) {
        this.root = root;
        this.clGuard = clGuard;
        this.headNormal = headNormal;
        this.historyPoint = historyPoint;
        this.imgHead = imgHead;
        this.ivClose = ivClose;
        this.rlContent = rlContent;
        this.rootLayout = rootLayout;
        this.rlImageview = rlImageview;
        this.rlNielian = rlNielian;
        this.tvGuard = tvGuard;
        this.tvHeadStore = tvHeadStore;
        this.tvLookHistoryMe = tvLookHistoryMe;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CUsrDialogHeadDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached; the
        // caller must add it wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogHeadDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the layout root is returned
        // rather than the parent; passing parent still lets the inflater build layout params
        // suited to it.
        View root = inflater.inflate(R.layout.c_usr_dialog_head_detail, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogHeadDetailBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so on a break it holds the id of the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this block to the throw below, and the block returns
        // only when all lookups succeed; because the order is fixed, if both cl_guard and img_head
        // were absent the message would name cl_guard, the first one checked.
        missingId: {
            id = R.id.cl_guard;
            ConstraintLayout clGuard = ViewBindings.findChildViewById(rootView, id);
            if (clGuard == null) {
                break missingId;
            }

            id = R.id.head_normal;
            LinearLayout headNormal = ViewBindings.findChildViewById(rootView, id);
            if (headNormal == null) {
                break missingId;
            }

            id = R.id.history_point;
            View historyPoint = ViewBindings.findChildViewById(rootView, id);
            if (historyPoint == null) {
                break missingId;
            }

            id = R.id.img_head;
            ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_content;
            LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            // The root is used directly, with no lookup or null check, and id is not updated; the
            // cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.rl_imageview;
            RelativeLayout rlImageview = ViewBindings.findChildViewById(rootView, id);
            if (rlImageview == null) {
                break missingId;
            }

            id = R.id.rl_nielian;
            TextView rlNielian = ViewBindings.findChildViewById(rootView, id);
            if (rlNielian == null) {
                break missingId;
            }

            id = R.id.tv_guard;
            TextView tvGuard = ViewBindings.findChildViewById(rootView, id);
            if (tvGuard == null) {
                break missingId;
            }

            id = R.id.tv_head_store;
            TextView tvHeadStore = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadStore == null) {
                break missingId;
            }

            id = R.id.tv_look_history_me;
            TextView tvLookHistoryMe = ViewBindings.findChildViewById(rootView, id);
            if (tvLookHistoryMe == null) {
                break missingId;
            }

            // The root is cast again for the root field, so root and rootLayout end up as the same
            // object.
            return new CUsrDialogHeadDetailBinding((LinearLayout) rootView, clGuard, headNormal,
                    historyPoint, imgHead, ivClose, rlContent, rootLayout, rlImageview, rlNielian,
                    tvGuard, tvHeadStore, tvLookHistoryMe);
        }
        // Converts the numeric id of the failed lookup into its readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
