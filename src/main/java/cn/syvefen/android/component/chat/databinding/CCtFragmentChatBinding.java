/*
 * Binds the c_ct_fragment_chat layout: a RelativeLayout root with seven required children, namely
 * three FrameLayouts, a RelativeLayout, a plain View and two TextViews. Either inflate method
 * inflates that layout and passes it to bind. bind looks the children up in order and either
 * builds the binding or throws, naming the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtFragmentChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FrameLayout closeNotifyTip;

    @NonNull
    public final FrameLayout frMsglistContainer;

    /**
     * Bound as a FrameLayout, because bind casts the iv_open_notify child to FrameLayout. Changing
     * that child's widget type in the layout means changing this field, the constructor parameter
     * and the cast together.
     */
    @NonNull
    public final FrameLayout ivOpenNotify;

    @NonNull
    public final RelativeLayout rlNotifyTip;

    /**
     * Kept as a plain View with no cast, so any widget type under the statusBarView id is
     * accepted.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final TextView tvNotify;

    @NonNull
    public final TextView tvTabMsg;

    private CCtFragmentChatBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull RelativeLayout relativeLayout2, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = relativeLayout;
        this.closeNotifyTip = frameLayout;
        this.frMsglistContainer = frameLayout2;
        this.ivOpenNotify = frameLayout3;
        this.rlNotifyTip = relativeLayout2;
        this.statusBarView = view;
        this.tvNotify = textView;
        this.tvTabMsg = textView2;
    }

    @NonNull
    public static CCtFragmentChatBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when control falls through to the throw it holds
        // the id whose lookup returned null.
        int id = R.id.close_notify_tip;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.fr_msglist_container;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout2 != null) {
                id = R.id.iv_open_notify;
                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout3 != null) {
                    id = R.id.rl_notify_tip;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    View findChildViewById;
                    // The statusBarView id is assigned inside the condition, after the rlNotifyTip
                    // check. A null relativeLayout therefore short-circuits, and the error still
                    // names rl_notify_tip.
                    if (relativeLayout != null && (findChildViewById = ViewBindings.findChildViewById(view, (id = R.id.statusBarView))) != null) {
                        id = R.id.tv_notify;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tv_tab_msg;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                // The local relativeLayout goes into rlNotifyTip. The root passed
                                // first is the view given to bind, cast to RelativeLayout.
                                return new CCtFragmentChatBinding((RelativeLayout) view, frameLayout, frameLayout2, frameLayout3, relativeLayout, findChildViewById, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtFragmentChatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CCtFragmentChatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root itself for bind rather
        // than viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_ct_fragment_chat, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
