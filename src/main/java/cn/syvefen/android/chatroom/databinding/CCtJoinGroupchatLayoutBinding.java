/*
 * Binds c_ct_join_groupchat_layout, holding a background view, apply and cancel text views, the
 * group avatar and name, and a LimitWordsInputView. Both inflate overloads create the tree and
 * pass its root to bind. bind fetches each of the six children in order and either returns a
 * binding holding them all or throws, naming the first absent id. Callers read the public fields
 * directly; the binding keeps no other state.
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

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.LimitWordsInputView;

public final class CCtJoinGroupchatLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so any view type with id bg_view satisfies the lookup.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final TextView btnApply;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ImageView groupAvatar;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final LimitWordsInputView inputView;

    private CCtJoinGroupchatLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
            @NonNull TextView btnApply, @NonNull TextView cancel,
            @NonNull ImageView groupAvatar, @NonNull TextView groupName,
            @NonNull LimitWordsInputView inputView) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.btnApply = btnApply;
        this.cancel = cancel;
        this.groupAvatar = groupAvatar;
        this.groupName = groupName;
        this.inputView = inputView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtJoinGroupchatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the result is a free-standing tree the
        // caller must place itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtJoinGroupchatLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView with a NullPointerException.
        // Otherwise parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.c_ct_join_groupchat_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtJoinGroupchatLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // Worked case: if bg_view and btnApply are found but cancel is not, id equals R.id.cancel
        // when the break happens, and the exception names that resource.
        missingId: {
            id = R.id.bg_view;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.btnApply;
            TextView btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.group_avatar;
            ImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupAvatar == null) {
                break missingId;
            }

            id = R.id.group_name;
            TextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.input_view;
            // findChildViewById is generic. A view with id input_view that is not a
            // LimitWordsInputView therefore fails with ClassCastException at this assignment
            // rather than reaching the missing-id path.
            LimitWordsInputView inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; another type throws ClassCastException.
            return new CCtJoinGroupchatLayoutBinding((ConstraintLayout) rootView, bgView, btnApply,
                    cancel, groupAvatar, groupName, inputView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
