/*
 * Binds the c_vp_dialog_banned layout, whose root is a TouchSlideLinearLayout, to typed fields.
 * bind needs two children by id, a RecyclerView and a title TextView, and throws naming the first
 * one it cannot find. The inflate overloads only create the tree and then call bind.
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

public final class CVpDialogBannedBinding implements ViewBinding {
    @NonNull
    private final TouchSlideLinearLayout rootLayout;
    @NonNull
    public final RecyclerView rvBannedUsers;
    /**
     * The same object as rootLayout: bind fills both from the one root view.
     */
    @NonNull
    public final TouchSlideLinearLayout touchSlideLayout;
    @NonNull
    public final TextView tvTitle;

    private CVpDialogBannedBinding(@NonNull TouchSlideLinearLayout rootLayout, @NonNull RecyclerView rvBannedUsers, @NonNull TouchSlideLinearLayout touchSlideLayout, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.rvBannedUsers = rvBannedUsers;
        this.touchSlideLayout = touchSlideLayout;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public TouchSlideLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CVpDialogBannedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogBannedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's root. It is added to parent
        // by hand when requested.
        View root = inflater.inflate(R.layout.c_vp_dialog_banned, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogBannedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvBannedUsers;
            RecyclerView rvBannedUsers = ViewBindings.findChildViewById(rootView, id);
            if (rvBannedUsers == null) {
                break missingId;
            }

            // Taken from rootView with a cast instead of a lookup, because findChildViewById does
            // not match the root itself. The cast throws ClassCastException if the root is another
            // type.
            TouchSlideLinearLayout touchSlideLayout = (TouchSlideLinearLayout) rootView;

            // The id is tv_title, not tvTitle; the field name and the layout id differ.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView goes in twice, as rootLayout and touchSlideLayout, so both fields hold the
            // same view.
            return new CVpDialogBannedBinding((TouchSlideLinearLayout) rootView, rvBannedUsers,
                    touchSlideLayout, tvTitle);
        }
        // Reached only through a break; id then holds the first id that was not found, such as
        // R.id.tv_title when the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
