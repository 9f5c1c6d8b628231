/*
 * Gives typed access to the avatar, content area, name and tip views of one chat item with a
 * ConstraintLayout root. inflate loads the layout and passes the root to bind. bind resolves the
 * children in the order avatar, contentArea, tvName, tvTip, and it only builds the instance once
 * all four are found. A view lacking any of them cannot be bound.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

public final class CCtItemChatMessageSingleAssistantLayoutBinding implements ViewBinding {

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final ConstraintLayout contentArea;

    /**
     * Bound from R.id.tvName, so the field name and the id differ.
     */
    @NonNull
    public final TextView name;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.tvTip, so the field name and the id differ.
     */
    @NonNull
    public final TextView tip;

    private CCtItemChatMessageSingleAssistantLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RingAvatarView ringAvatarView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.avatar = ringAvatarView;
        this.contentArea = constraintLayout2;
        this.name = textView;
        this.tip = textView2;
    }

    @NonNull
    public static CCtItemChatMessageSingleAssistantLayoutBinding bind(@NonNull View view) {
        // id tracks the view currently being looked up, so the exception names the first one that
        // came back null. For example, if avatar and contentArea are found but tvName is not, id
        // still equals R.id.tvName when the throw is reached.
        int id = R.id.avatar;
        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, id);
        if (ringAvatarView != null) {
            id = R.id.contentArea;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.tvName;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tvTip;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        // The root is cast to ConstraintLayout without a check. It is a separate
                        // object from contentArea, which is a nested ConstraintLayout found by id.
                        return new CCtItemChatMessageSingleAssistantLayoutBinding((ConstraintLayout) view, ringAvatarView, constraintLayout, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemChatMessageSingleAssistantLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMessageSingleAssistantLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attach is false so that bind gets the item root while the parent still supplies layout
        // params. addView attaches the item manually, so viewGroup must be non-null when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_message_single_assistant_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
