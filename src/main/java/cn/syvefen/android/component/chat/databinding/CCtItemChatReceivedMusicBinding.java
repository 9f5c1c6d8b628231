/*
 * Holds direct references to the views of the received-music chat item layout, rooted in a
 * LinearLayout: a bottom row, an icon, a play-state icon and the author, name and platform texts.
 * The inflate overloads build the layout and pass its root to bind. Bind resolves five children by
 * id in order and, if any is absent, throws an exception naming the first missing id.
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

public final class CCtItemChatReceivedMusicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * Refers to the same root object as rootLayout and getRoot; it is not a separate child view.
     */
    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView playStateIcon;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView platformText;

    private CCtItemChatReceivedMusicBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout bottomLayout, @NonNull LinearLayout rootContainer, @NonNull ImageView icon, @NonNull ImageView playStateIcon, @NonNull TextView authorText, @NonNull TextView nameText, @NonNull TextView platformText) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.rootContainer = rootContainer;
        this.icon = icon;
        this.playStateIcon = playStateIcon;
        this.authorText = authorText;
        this.nameText = nameText;
        this.platformText = platformText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * id is reassigned before each lookup, so a failed chain leaves id on the view that returned
     * null. For example, with bottomLayout and iv_icon found but iv_play_state absent, the
     * exception names iv_play_state.
     */
    @NonNull
    public static CCtItemChatReceivedMusicBinding bind(@NonNull View rootView) {
        int id = R.id.bottomLayout;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout != null) {
            // This cast runs after bottomLayout is found, so a root that is not a LinearLayout
            // fails here with ClassCastException before the remaining lookups.
            LinearLayout rootContainer = (LinearLayout) rootView;
            id = R.id.iv_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.iv_play_state;
                ImageView playState = ViewBindings.findChildViewById(rootView, id);
                if (playState != null) {
                    id = R.id.tv_author;
                    TextView author = ViewBindings.findChildViewById(rootView, id);
                    if (author != null) {
                        id = R.id.tv_name;
                        TextView name = ViewBindings.findChildViewById(rootView, id);
                        if (name != null) {
                            id = R.id.tv_platform;
                            TextView platform = ViewBindings.findChildViewById(rootView, id);
                            if (platform != null) {
                                return new CCtItemChatReceivedMusicBinding((LinearLayout) rootView, bottomLayout,
                                        rootContainer, icon, playState, author, name, platform);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtItemChatReceivedMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so bind always gets the item root rather than the parent. The
     * parent, when given, only provides layout params, and attachToParent true needs a non-null
     * parent for addView.
     */
    @NonNull
    public static CCtItemChatReceivedMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_received_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
