/*
 * Binds the game share card layout to five final, typed references to its required child views.
 * bind looks up each id under the root in order and throws, naming the first one missing; inflate
 * attaches the layout to a non-null parent and binds that parent as the root.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.chatroom.R;

/**
 * 游戏分享卡片
 */
public final class CCtLayoutGameShareCardViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * gameButton and gameTag share the RingShapeTextView type; bind casts both lookups to it, so
     * either id pointing at another view class fails with ClassCastException.
     */
    @NonNull
    public final RingShapeTextView gameButton;

    @NonNull
    public final RingShapeTextView gameTag;

    /**
     * Bound from ivGameAvatar; desc and name come from tvGameDesc and tvGameName.
     */
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView name;

    private CCtLayoutGameShareCardViewBinding(@NonNull View rootView,
            @NonNull RingShapeTextView gameButton, @NonNull RingShapeTextView gameTag,
            @NonNull ImageView avatar, @NonNull TextView desc, @NonNull TextView name) {
        this.rootView = rootView;
        this.gameButton = gameButton;
        this.gameTag = gameTag;
        this.avatar = avatar;
        this.desc = desc;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutGameShareCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is refused here with the message "parent", since the annotation is not
        // checked at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent, so bind runs on parent and
        // getRoot later returns it.
        inflater.inflate(R.layout.c_ct_layout_game_share_card_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CCtLayoutGameShareCardViewBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block with id still set to the lookup that failed, which the
        // exception below reports.
        missingId: {
            id = R.id.gameButton;
            RingShapeTextView gameButton = ViewBindings.findChildViewById(rootView, id);
            if (gameButton == null) {
                break missingId;
            }

            id = R.id.gameTag;
            RingShapeTextView gameTag = ViewBindings.findChildViewById(rootView, id);
            if (gameTag == null) {
                break missingId;
            }

            id = R.id.ivGameAvatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tvGameDesc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new CCtLayoutGameShareCardViewBinding(rootView, gameButton, gameTag, avatar, desc,
                    name);
        }
        // The name has the package:type/entry form, so a missing desc view gives a message ending
        // in :id/tvGameDesc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
