/*
 * Holds a reference to the single poke icon of the received recommend-post chat item layout,
 * rooted in a LinearLayout; inflate builds the layout, and bind finds the icon by id or throws
 * with its resource name if it is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatReceivedRecommendPostBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView pokeIcon;

    private CCtItemChatReceivedRecommendPostBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView pokeIcon) {
        this.rootLayout = rootLayout;
        this.pokeIcon = pokeIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Only iv_recommend_poke_it is required, and the root is cast to LinearLayout after it is
     * found, so a root of another class fails with ClassCastException instead of the missing-view
     * message.
     */
    @NonNull
    public static CCtItemChatReceivedRecommendPostBinding bind(@NonNull View rootView) {
        int id = R.id.iv_recommend_poke_it;
        ImageView pokeIcon = ViewBindings.findChildViewById(rootView, id);
        if (pokeIcon != null) {
            return new CCtItemChatReceivedRecommendPostBinding((LinearLayout) rootView, pokeIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtItemChatReceivedRecommendPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; a parent only supplies layout params, and attachToParent true
     * needs a non-null parent.
     */
    @NonNull
    public static CCtItemChatReceivedRecommendPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_received_recommend_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
