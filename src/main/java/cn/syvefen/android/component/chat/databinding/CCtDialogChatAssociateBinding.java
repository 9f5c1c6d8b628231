/*
 * Binds the c_ct_dialog_chat_associate layout, whose root is a FrameLayout, to a ViewBinding with
 * two image views, a LinearLayout and four text views. The inflate overloads inflate the layout
 * and pass the root to bind, and bind can also be called on a view the caller inflated. bind
 * checks the seven children in a fixed order and builds the binding only when all of them are
 * present. A missing child therefore produces an exception rather than a partly filled binding.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogChatAssociateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView openButton;
    @NonNull
    public final TextView associateDescText;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final TextView titleText;

    private CCtDialogChatAssociateBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView closeImage,
            @NonNull ImageView headImage, @NonNull LinearLayout contentLayout, @NonNull TextView openButton,
            @NonNull TextView associateDescText, @NonNull TextView tipsText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.headImage = headImage;
        this.contentLayout = contentLayout;
        this.openButton = openButton;
        this.associateDescText = associateDescText;
        this.tipsText = tipsText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind received as rootView.
        return rootLayout;
    }

    @NonNull
    public static CCtDialogChatAssociateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogChatAssociateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only contributes layout params. When
        // attachToParent is true, addView attaches the view, and parent must not be null.
        View root = inflater.inflate(R.layout.c_ct_dialog_chat_associate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogChatAssociateBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so on failure it names the view whose lookup returned null.
        int id;
        missingId: {
            id = R.id.img_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage != null) {
                id = R.id.imgHead;
                ImageView headImage = ViewBindings.findChildViewById(rootView, id);
                if (headImage != null) {
                    id = R.id.ll_content;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = R.id.openBtn;
                        TextView openButton = ViewBindings.findChildViewById(rootView, id);
                        if (openButton != null) {
                            // This is the fifth check. If it fails, the first four views were
                            // found and id holds R.id.txt_asscoiate_desc when the break runs.
                            id = R.id.txt_asscoiate_desc;
                            TextView associateDescText = ViewBindings.findChildViewById(rootView, id);
                            if (associateDescText != null) {
                                id = R.id.txt_tips;
                                TextView tipsText = ViewBindings.findChildViewById(rootView, id);
                                if (tipsText != null) {
                                    id = R.id.txt_title;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        // All seven lookups succeeded. The root is cast to
                                        // FrameLayout, which throws ClassCastException for any
                                        // other root type.
                                        return new CCtDialogChatAssociateBinding((FrameLayout) rootView, closeImage,
                                                headImage, contentLayout, openButton, associateDescText, tipsText,
                                                titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the failing int ID to its package:type/entry resource name and throws a
        // NullPointerException that carries it. This is the same exception type for any missing
        // child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
