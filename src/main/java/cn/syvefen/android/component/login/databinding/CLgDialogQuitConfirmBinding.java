/*
 * Inflates the quit-confirm dialog layout and binds its seven required children to public final
 * fields under a RelativeLayout root. The children are a main button frame with its text, a close
 * icon, a content container, a Lottie animation view, and title and content texts. inflate always
 * delegates to bind, which walks the IDs in a fixed order and returns only once every one is
 * found. A missing ID stops the walk and throws, so no partly filled binding is ever returned.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.login.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CLgDialogQuitConfirmBinding implements ViewBinding {
    @NonNull
    public final FrameLayout dialogFlMainButton;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LottieAnimationView topLottie;
    @NonNull
    public final TextView tvButton;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    private CLgDialogQuitConfirmBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout dialogFlMainButton, @NonNull ImageView ivClose, @NonNull LinearLayout llContent, @NonNull LottieAnimationView topLottie, @NonNull TextView tvButton, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dialogFlMainButton = dialogFlMainButton;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.topLottie = topLottie;
        this.tvButton = tvButton;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CLgDialogQuitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes have nothing to be resolved against,
        // and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgDialogQuitConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_lg_dialog_quit_confirm, parent, false);
        // Attachment is an explicit addView after inflation, and passing true with a null parent
        // makes this call throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgDialogQuitConfirmBinding bind(@NonNull View rootView) {
        // Seven nested lookups run in constructor order. For example, if top_lottie is absent, i
        // still holds R.id.top_lottie when control reaches the throw, and tv_button, tv_content
        // and tv_title are never searched.
        int i = R.id.dialog_fl_main_button;
        FrameLayout dialogFlMainButton = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (dialogFlMainButton != null) {
            i = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivClose != null) {
                i = R.id.ll_content;
                LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (llContent != null) {
                    i = R.id.top_lottie;
                    // The cast throws ClassCastException if the view carrying top_lottie in the
                    // layout is of another type.
                    LottieAnimationView topLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                    if (topLottie != null) {
                        i = R.id.tv_button;
                        TextView tvButton = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvButton != null) {
                            i = R.id.tv_content;
                            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvContent != null) {
                                i = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvTitle != null) {
                                    return new CLgDialogQuitConfirmBinding((RelativeLayout) rootView, dialogFlMainButton, ivClose, llContent, topLottie, tvButton, tvContent, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the integer ID back into
        // its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
