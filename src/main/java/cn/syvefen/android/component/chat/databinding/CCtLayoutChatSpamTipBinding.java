/*
 * Binds the c_ct_layout_chat_spam_tip layout, a FrameLayout root with a TextView and an ImageView,
 * and exposes the root a second time as the container field. inflate feeds bind, which finds the
 * two children in order and throws with the missing one's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutChatSpamTipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * container and the private root refer to the same FrameLayout, so changes made through either
     * affect the whole layout.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView tvSpamTip;

    @NonNull
    public final ImageView tvSpamTipClose;

    private CCtLayoutChatSpamTipBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container, @NonNull TextView tvSpamTip,
            @NonNull ImageView tvSpamTipClose) {
        this.rootView = rootView;
        this.container = container;
        this.tvSpamTip = tvSpamTip;
        this.tvSpamTipClose = tvSpamTipClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutChatSpamTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutChatSpamTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_chat_spam_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutChatSpamTipBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block to report its resource name.
        int id;
        missingId: {
            // There is no lookup for container: it is the root itself, cast directly, so it can
            // never be missing and id is not set for it; the first id assignment is for
            // tv_spam_tip.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.tv_spam_tip;
            TextView tvSpamTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSpamTip == null) {
                break missingId;
            }

            id = R.id.tv_spam_tip_close;
            // The element under tv_spam_tip_close is read as an ImageView, not a TextView; another
            // class there fails with ClassCastException at this assignment.
            ImageView tvSpamTipClose = ViewBindings.findChildViewById(rootView, id);
            if (tvSpamTipClose == null) {
                break missingId;
            }

            return new CCtLayoutChatSpamTipBinding((FrameLayout) rootView, container, tvSpamTip,
                    tvSpamTipClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
