/*
 * Binds the game-match chat item layout, exposing its copy icon, game name and nickname texts,
 * game logo and copy tip. The root ConstraintLayout doubles as contentLayout, so both fields point
 * to one view. Both inflate methods end in bind, which resolves the children in a fixed order and
 * throws naming the first one it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

/**
 * 游戏匹配消息条目
 */
public final class CCtItemChatGameMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root view, not a separate child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView copyIcon;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView gameNike;

    @NonNull
    public final RoundImageView logoGame;

    @NonNull
    public final TextView tipCopy;

    private CCtItemChatGameMatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView copyIcon,
            @NonNull TextView gameName, @NonNull TextView gameNike, @NonNull RoundImageView logoGame,
            @NonNull TextView tipCopy) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.copyIcon = copyIcon;
        this.gameName = gameName;
        this.gameNike = gameNike;
        this.logoGame = logoGame;
        this.tipCopy = tipCopy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatGameMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatGameMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attach stays false; the root is added by hand
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_chat_game_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatGameMatchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root by cast rather than by lookup, since
            // ViewBindings.findChildViewById searches the root's children and would not match the
            // root itself; this cast throws ClassCastException for a root of another type.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The copy icon is looked up by the id named copy; each id is stored before its search
            // so a break leaves the failing id for the message, e.g. if copy and game_name are
            // found but game_nike is not, the exception names game_nike.
            id = R.id.copy;
            ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyIcon == null) {
                break missingId;
            }

            id = R.id.game_name;
            TextView gameName = ViewBindings.findChildViewById(rootView, id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.game_nike;
            TextView gameNike = ViewBindings.findChildViewById(rootView, id);
            if (gameNike == null) {
                break missingId;
            }

            id = R.id.logo_game;
            RoundImageView logoGame = ViewBindings.findChildViewById(rootView, id);
            if (logoGame == null) {
                break missingId;
            }

            id = R.id.tip_copy;
            TextView tipCopy = ViewBindings.findChildViewById(rootView, id);
            if (tipCopy == null) {
                break missingId;
            }

            return new CCtItemChatGameMatchBinding((ConstraintLayout) rootView, contentLayout,
                    copyIcon, gameName, gameNike, logoGame, tipCopy);
        }
        // Reached only by a break, after which id names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
