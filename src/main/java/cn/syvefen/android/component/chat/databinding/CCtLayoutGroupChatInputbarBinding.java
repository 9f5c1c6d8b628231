/*
 * Wraps a layout whose root is itself a GroupInputBar, so the binding holds only that one view. It
 * is exposed both as inputBar and through getRoot. bind does no child lookups, just a null check
 * and a cast.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.view.GroupInputBar;

public final class CCtLayoutGroupChatInputbarBinding implements ViewBinding {

    /**
     * The same object as rootInputBar, because bind passes the root for both arguments.
     */
    @NonNull
    public final GroupInputBar inputBar;

    @NonNull
    private final GroupInputBar rootInputBar;

    private CCtLayoutGroupChatInputbarBinding(@NonNull GroupInputBar groupInputBar, @NonNull GroupInputBar groupInputBar2) {
        this.rootInputBar = groupInputBar;
        this.inputBar = groupInputBar2;
    }

    @NonNull
    public static CCtLayoutGroupChatInputbarBinding bind(@NonNull View view) {
        // Replaces the per-ID lookups used by other bindings with a single check; a null view
        // throws with the message rootView.
        if (view != null) {
            // A root of any other type fails here with ClassCastException.
            GroupInputBar groupInputBar = (GroupInputBar) view;
            return new CCtLayoutGroupChatInputbarBinding(groupInputBar, groupInputBar);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CCtLayoutGroupChatInputbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public GroupInputBar getRoot() {
        return this.rootInputBar;
    }

    @NonNull
    public static CCtLayoutGroupChatInputbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind receives the GroupInputBar root itself; attachToParent true
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_ct_layout_group_chat_inputbar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
