/*
 * Binds the sent-music chat item layout, c_ct_item_chat_sent_music, to typed references for its
 * LinearLayout root and six child views. Both inflate overloads funnel into bind. bind resolves
 * the children one at a time in a fixed order. It either constructs the binding or throws a
 * NullPointerException naming the first id it could not resolve.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatSentMusicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView playState;

    @NonNull
    public final TextView author;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView platform;

    /**
     * Only bind calls this, after every lookup has returned non-null.
     */
    private CCtItemChatSentMusicBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull ImageView icon, @NonNull ImageView playState,
            @NonNull TextView author, @NonNull TextView name, @NonNull TextView platform) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.icon = icon;
        this.playState = playState;
        this.author = author;
        this.name = name;
        this.platform = platform;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatSentMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatSentMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attach, and attaching happens in the next step via
        // addView. A null parent with attachToParent true fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.c_ct_item_chat_sent_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatSentMusicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Setting id before each lookup keeps it equal to the id whose lookup failed when the
            // block is left.
            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_play_state;
            ImageView playState = ViewBindings.findChildViewById(rootView, id);
            if (playState == null) {
                break missingId;
            }

            id = R.id.tv_author;
            TextView author = ViewBindings.findChildViewById(rootView, id);
            if (author == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Last lookup; reaching the constructor requires all six children to be present.
            id = R.id.tv_platform;
            TextView platform = ViewBindings.findChildViewById(rootView, id);
            if (platform == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. Any other root type throws
            // ClassCastException here, even after all children were found.
            return new CCtItemChatSentMusicBinding((LinearLayout) rootView, bottomLayout, icon,
                    playState, author, name, platform);
        }
        // Example: a layout that lacks tv_name but holds the views before it leaves id at
        // R.id.tv_name, so the message reports that name; views after it are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
