/*
 * Binds the search-page tab layout, which holds a tab label and a line view under a
 * ConstraintLayout root. `inflate` builds the layout and hands its root to `bind`. `bind` looks up
 * both children by id and keeps them, with the root, in final fields. The lookups run in a fixed
 * order and stop at the first child that is absent, throwing a NullPointerException that names
 * that id.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
/**
 * 房间搜索页的文本指示view
 */
public final class ViewSearchChatRoomTabTextviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTab;

    @NonNull
    public final View viewLine;

    private ViewSearchChatRoomTabTextviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTab,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvTab = tvTab;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchChatRoomTabTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchChatRoomTabTextviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand afterwards; `attachToParent` true
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.view_search_chat_room_tab_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchChatRoomTabTextviewBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the constructor, so every
        // miss lands on the one error path below.
        missingId: {
            id = R.id.tv_tab;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ViewSearchChatRoomTabTextviewBinding((ConstraintLayout) rootView, tvTab, viewLine);
        }
        // The id is turned into its resource name so the message names the absent view instead of
        // giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
