/*
 * Gives typed access to the nine child views of the plaza message board layout and to its
 * LinearLayout root. Callers either inflate the layout through one of the inflate methods, both of
 * which end in bind, or pass an inflated root straight to bind. bind fetches the children one by
 * one by id and returns a binding only if every one exists; otherwise it throws, naming the first
 * id it could not find. The binding keeps no state beyond these final references.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.lib.sensetime.R;

/**
 * Holds the views of l_cm_user_page_meta_message_board, the plaza's message board overlay: close, the
 * current user's avatar, the message list, the empty state with its action, the input panel (say-hi mask
 * and text entry) and the first-use guide.
 */
public final class LCmUserPageMetaMessageBoardBinding implements ViewBinding {
    /**
     * Private, with getRoot as its accessor; its type matches the cast in bind, so the layout's
     * root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final RingAvatarView avatarView;
    @NonNull
    public final RecyclerView rvMessages;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final TextView emptyActionView;
    @NonNull
    public final LinearLayout inputPanel;
    @NonNull
    public final TextView sayHiEntryView;
    @NonNull
    public final TextView textInputView;
    @NonNull
    public final TextView guideView;

    private LCmUserPageMetaMessageBoardBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView, @NonNull RingAvatarView avatarView, @NonNull RecyclerView rvMessages, @NonNull LinearLayout emptyView, @NonNull TextView emptyActionView, @NonNull LinearLayout inputPanel, @NonNull TextView sayHiEntryView, @NonNull TextView textInputView, @NonNull TextView guideView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.avatarView = avatarView;
        this.rvMessages = rvMessages;
        this.emptyView = emptyView;
        this.emptyActionView = emptyActionView;
        this.inputPanel = inputPanel;
        this.sayHiEntryView = sayHiEntryView;
        this.textInputView = textInputView;
        this.guideView = guideView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment; the root then has no layout params
     * until someone adds it to a container.
     */
    @NonNull
    public static LCmUserPageMetaMessageBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself: the parent, if given, is only used for the root's layout
     * params, and addView attaches the root only when attachToParent is true. Passing true with a
     * null parent throws NullPointerException at addView.
     */
    @NonNull
    public static LCmUserPageMetaMessageBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_user_page_meta_message_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup runs in field order and stops at the first miss, e.g. if both rvMessages and
     * guideView were absent, only rvMessages would be reported. ViewBindings.findChildViewById
     * searches below the root and never matches the root itself.
     */
    @NonNull
    public static LCmUserPageMetaMessageBoardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Assigning id ahead of each lookup keeps it equal to the id being searched, so when a
            // break leaves the block the failing id is known.
            id = R.id.closeView;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }
            id = R.id.avatarView;
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.rvMessages;
            RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
            if (rvMessages == null) {
                break missingId;
            }
            id = R.id.emptyView;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.emptyActionView;
            TextView emptyActionView = ViewBindings.findChildViewById(rootView, id);
            if (emptyActionView == null) {
                break missingId;
            }
            id = R.id.inputPanel;
            LinearLayout inputPanel = ViewBindings.findChildViewById(rootView, id);
            if (inputPanel == null) {
                break missingId;
            }
            id = R.id.sayHiEntryView;
            TextView sayHiEntryView = ViewBindings.findChildViewById(rootView, id);
            if (sayHiEntryView == null) {
                break missingId;
            }
            id = R.id.textInputView;
            TextView textInputView = ViewBindings.findChildViewById(rootView, id);
            if (textInputView == null) {
                break missingId;
            }
            id = R.id.guideView;
            TextView guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded, so every field of the binding is
            // non-null as its annotation says.
            return new LCmUserPageMetaMessageBoardBinding((LinearLayout) rootView, closeView, avatarView, rvMessages, emptyView, emptyActionView, inputPanel, sayHiEntryView, textInputView, guideView);
        }
        // The id is turned into its full resource name for the message, and a NullPointerException
        // is thrown rather than returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
