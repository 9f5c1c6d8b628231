/*
 * Binds the c_vp_item_msg_welcome_notify_layout layout and exposes an EmojiTextView and a TextView
 * found under its ConstraintLayout root. The inflate overloads produce the tree and pass it to
 * bind. bind looks up both ids in order and either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgWelcomeNotifyLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmojiTextView content;

    @NonNull
    public final TextView mBtnWelcome;

    private CVpItemMsgWelcomeNotifyLayoutBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull EmojiTextView content, @NonNull TextView mBtnWelcome) {
        this.rootView = rootView;
        this.content = content;
        this.mBtnWelcome = mBtnWelcome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgWelcomeNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgWelcomeNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching is done separately, below.
        View root = inflater.inflate(R.layout.c_vp_item_msg_welcome_notify_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgWelcomeNotifyLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup, so breaking out of this block leaves the failing id in
        // place for the message.
        missingId:
        {
            // Checked before mBtnWelcome, so if both are missing the error names content.
            id = R.id.content;
            EmojiTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.mBtnWelcome;
            TextView mBtnWelcome = ViewBindings.findChildViewById(rootView, id);
            if (mBtnWelcome == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new CVpItemMsgWelcomeNotifyLayoutBinding((ConstraintLayout) rootView, content,
                    mBtnWelcome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
