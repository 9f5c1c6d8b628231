/*
 * Binds the c_ct_item_chat_content layout: a RelativeLayout root with a rounded head image, a
 * LinearLayout and three text views. The inflate overloads lead to bind, which also serves callers
 * that already hold a root. bind looks up img_head, ll_chat, tv_content, tv_name and tv_time in
 * that order and stops at the first miss, throwing with that id's resource name. Only a complete
 * set of five views produces a binding, and its fields are final.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.view.RoundedImageView;

public final class CCtItemChatContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView imgHead;

    @NonNull
    public final LinearLayout llChat;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    private CCtItemChatContentBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView imgHead, @NonNull LinearLayout llChat,
            @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.llChat = llChat;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatContentBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created without a parent, so it is not attached and gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the parent is only used to create layout params, and
        // the root is added below. A null parent combined with attachToParent true makes addView
        // throw a NullPointerException.
        View root = inflater.inflate(R.layout.c_ct_item_chat_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatContentBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.img_head;
            // This must resolve to a RoundedImageView, the type of the variable it is assigned to.
            RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.ll_chat;
            LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
            if (llChat == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // tv_time is checked last, so when it is the only missing id all four earlier lookups
            // have already been done.
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root of the layout is not a
            // RelativeLayout.
            return new CCtItemChatContentBinding((RelativeLayout) rootView, imgHead, llChat,
                    tvContent, tvName, tvTime);
        }
        // If every view but tv_name is present, id is R.id.tv_name, and tv_time is never looked
        // up, because the lookups stop at the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
