/*
 * Binds the c_vp_dialog_guest_seat_users layout, whose ConstraintLayout root holds a FrameLayout,
 * a TextView, two plain Views and a TouchSlideLinearLayout. inflate produces the view tree and
 * hands it to bind. bind checks each id in order and returns a binding only if every one resolves,
 * otherwise it throws with the name of the first missing id. The fields keep the exact view types
 * bind found, so callers can use them without casting.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogGuestSeatUsersBinding implements ViewBinding {
    /**
     * The bound rootView itself, cast to ConstraintLayout; it is not searched for by id.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout container;

    /**
     * Typed only as View, so any view class under R.id.space satisfies the lookup.
     */
    @NonNull
    public final View space;

    @NonNull
    public final TextView title;

    /**
     * Also a plain View; bind requires only that some view with R.id.touch_close exists.
     */
    @NonNull
    public final View touchClose;

    @NonNull
    public final TouchSlideLinearLayout tslLayout;

    /**
     * Private; bind is the only caller and passes views already checked for null.
     */
    private CVpDialogGuestSeatUsersBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout container, @NonNull View space, @NonNull TextView title,
            @NonNull View touchClose, @NonNull TouchSlideLinearLayout tslLayout) {
        this.root = root;
        this.container = container;
        this.space = space;
        this.title = title;
        this.touchClose = touchClose;
        this.tslLayout = tslLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpDialogGuestSeatUsersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, leaving attachment to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogGuestSeatUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflated root as the return value; the parent, when present,
        // still provides layout params. If attachToParent is true, parent must not be null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.c_vp_dialog_guest_seat_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogGuestSeatUsersBinding bind(@NonNull View rootView) {
        int id;
        // Order is container, space, title, touch_close, tslLayout. If title is absent, the block
        // breaks with id equal to R.id.title, and the last two lookups are skipped.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.space;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.touch_close;
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }

            id = R.id.tslLayout;
            TouchSlideLinearLayout tslLayout = ViewBindings.findChildViewById(rootView, id);
            if (tslLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new CVpDialogGuestSeatUsersBinding((ConstraintLayout) rootView, container, space,
                    title, touchClose, tslLayout);
        }
        // Entered only from a break; the resource name makes the missing id readable in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
