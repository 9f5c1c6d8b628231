/*
 * Builds the PK seat-users dialog's view tree from its layout, or wraps an existing one whose root
 * is a TouchSlideLinearLayout, and keeps its seat list, title and touch-close view. inflate always
 * ends in bind. bind requires all three children and then stores the root both as the private root
 * and as the public container field, so getRoot() and container are one object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogPkSeatUsersBinding implements ViewBinding {

    @NonNull
    public final TouchSlideLinearLayout container;

    /**
     * Found under R.id.rvPkSeat; touchCloseView comes from R.id.touch_close.
     */
    @NonNull
    public final RecyclerView seatList;

    @NonNull
    private final TouchSlideLinearLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final View touchCloseView;

    private CVpDialogPkSeatUsersBinding(@NonNull TouchSlideLinearLayout touchSlideLinearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull View view, @NonNull TouchSlideLinearLayout touchSlideLinearLayout2) {
        this.rootLayout = touchSlideLinearLayout;
        this.seatList = recyclerView;
        this.title = textView;
        this.touchCloseView = view;
        this.container = touchSlideLinearLayout2;
    }

    @NonNull
    public static CVpDialogPkSeatUsersBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so the throw names the first missing view; e.g.
        // touch_close when rvPkSeat and title were found.
        int id = R.id.rvPkSeat;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.touch_close;
                View findChildViewById = ViewBindings.findChildViewById(view, id);
                if (findChildViewById != null) {
                    // Cast only after all three children are found; a root of another class throws
                    // ClassCastException here.
                    TouchSlideLinearLayout touchSlideLinearLayout = (TouchSlideLinearLayout) view;
                    return new CVpDialogPkSeatUsersBinding(touchSlideLinearLayout, recyclerView, textView, findChildViewById, touchSlideLinearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpDialogPkSeatUsersBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CVpDialogPkSeatUsersBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false lets a non-null parent supply layout params only; the view is added below
        // when asked, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.c_vp_dialog_pk_seat_users, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
