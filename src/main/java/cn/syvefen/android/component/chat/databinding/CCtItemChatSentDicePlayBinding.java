/*
 * Binds the sent dice play item layout and holds its LinearLayout root and three child views: a
 * state icon and two text views. Inflation goes through bind, which finds each child by id and
 * throws on the first one that is absent.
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

public final class CCtItemChatSentDicePlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView playStateIcon;
    @NonNull
    public final TextView dramaIntroduce;
    @NonNull
    public final TextView nameText;

    private CCtItemChatSentDicePlayBinding(@NonNull LinearLayout rootLayout,
                                           @NonNull ImageView playStateIcon, @NonNull TextView dramaIntroduce,
                                           @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.playStateIcon = playStateIcon;
        this.dramaIntroduce = dramaIntroduce;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemChatSentDicePlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatSentDicePlayBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root. A true attachToParent then adds
        // it to parent, which must not be null.
        View root = inflater.inflate(R.layout.c_ct_item_chat_sent_dice_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the three ids in the order iv_play_state, tv_drama_introduce, tv_name, and the first
     * missing one is named in the thrown exception.
     */
    @NonNull
    public static CCtItemChatSentDicePlayBinding bind(@NonNull View rootView) {
        int id;
        // break missingId jumps past the return to the throw, with id holding the value from the
        // failed lookup.
        missingId: {
            id = R.id.iv_play_state;
            ImageView playStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (playStateIcon == null) {
                break missingId;
            }

            id = R.id.tv_drama_introduce;
            TextView dramaIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (dramaIntroduce == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a wrong root type shows
            // up here as a ClassCastException.
            return new CCtItemChatSentDicePlayBinding((LinearLayout) rootView, playStateIcon,
                    dramaIntroduce, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
