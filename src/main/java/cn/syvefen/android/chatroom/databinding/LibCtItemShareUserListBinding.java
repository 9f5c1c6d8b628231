/*
 * Binds a share user list row whose ConstraintLayout root holds three required children:
 * avatarView, ivGender and tvName. Inflating goes through bind, which resolves the children in
 * that order and throws a NullPointerException naming the first one missing.
 */
package cn.syvefen.android.chatroom.databinding;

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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;

public final class LibCtItemShareUserListBinding implements ViewBinding {
    @NonNull
    public final RingAvatarView avatarView;
    @NonNull
    public final ImageView ivGender;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvName;

    private LibCtItemShareUserListBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull RingAvatarView avatarView, @NonNull ImageView ivGender, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.ivGender = ivGender;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LibCtItemShareUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LibCtItemShareUserListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds the root to parent only when attachToParent is true; that
        // case needs a non-null parent.
        View root = inflater.inflate(R.layout.lib_ct_item_share_user_list, parent, false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LibCtItemShareUserListBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; if avatarView and ivGender are found but tvName is
        // not, id is left at R.id.tvName for the message.
        int id;
        {
            id = R.id.avatarView;
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView != null) {
                id = R.id.ivGender;
                ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
                if (ivGender != null) {
                    id = R.id.tvName;
                    TextView tvName = ViewBindings.findChildViewById(rootView, id);
                    if (tvName != null) {
                        // Runs only after all three lookups return non-null views; a root that is
                        // not a ConstraintLayout fails the cast with ClassCastException.
                        return new LibCtItemShareUserListBinding((ConstraintLayout) rootView,
                                avatarView, ivGender, tvName);
                    }
                }
            }
        }
        // Converts the leftover id into its package:type/entry resource name for the exception
        // text.
        String missingId = rootView.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
