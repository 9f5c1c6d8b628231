/*
 * Binds the c_ct_frag_avatar_card layout, whose LinearLayout root holds one required
 * EasyRecyclerView. inflate creates the tree and defers to bind. With only one child to find, bind
 * checks it directly rather than using a labeled block, and throws a NullPointerException naming
 * the id if it is missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class CCtFragAvatarCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EasyRecyclerView avatarCardList;

    private CCtFragAvatarCardBinding(@NonNull LinearLayout rootView,
            @NonNull EasyRecyclerView avatarCardList) {
        this.rootView = rootView;
        this.avatarCardList = avatarCardList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtFragAvatarCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragAvatarCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_frag_avatar_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragAvatarCardBinding bind(@NonNull View rootView) {
        // Id rv_avatar_card is exposed as avatarCardList. findChildViewById searches only beneath
        // rootView, so a root that carried this id itself would not match.
        int id = R.id.rv_avatar_card;
        EasyRecyclerView avatarCardList = ViewBindings.findChildViewById(rootView, id);
        if (avatarCardList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires a LinearLayout root; any other root type throws ClassCastException.
        return new CCtFragAvatarCardBinding((LinearLayout) rootView, avatarCardList);
    }
}
