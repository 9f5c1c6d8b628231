/*
 * Wraps a layout whose root is itself a ProgressBarView. bind casts the given view and stores that
 * one object as both the root and progressBar. inflate loads the layout and hands its root to
 * bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.view.ProgressBarView;

public final class CCtItemChatMessageSendProgressLottieBinding implements ViewBinding {

    @NonNull
    private final ProgressBarView rootView;

    @NonNull
    public final ProgressBarView progressBar;

    private CCtItemChatMessageSendProgressLottieBinding(@NonNull ProgressBarView progressBarView, @NonNull ProgressBarView progressBarView2) {
        this.rootView = progressBarView;
        this.progressBar = progressBarView2;
    }

    @NonNull
    public static CCtItemChatMessageSendProgressLottieBinding bind(@NonNull View view) {
        // No child lookups are needed, so the only check is for a null view, which throws
        // NullPointerException with the message rootView. A non-null view of another type fails at
        // the cast with ClassCastException.
        if (view != null) {
            ProgressBarView progressBarView = (ProgressBarView) view;
            return new CCtItemChatMessageSendProgressLottieBinding(progressBarView, progressBarView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CCtItemChatMessageSendProgressLottieBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ProgressBarView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMessageSendProgressLottieBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attach is false so that bind receives the progress bar root and not the parent. addView
        // then attaches it by hand, which requires a non-null viewGroup whenever attachToParent is
        // true.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_message_send_progress_lottie, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
