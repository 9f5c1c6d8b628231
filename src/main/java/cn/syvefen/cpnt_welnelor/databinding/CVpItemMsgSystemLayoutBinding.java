/*
 * Binds the c_vp_item_msg_system_layout layout, whose LinearLayout root holds one EmojiTextView
 * exposed as content. The inflate overloads build the view tree and hand it to bind. bind looks up
 * the child by id and throws if it is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgSystemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmojiTextView content;

    private CVpItemMsgSystemLayoutBinding(@NonNull LinearLayout rootView,
                                          @NonNull EmojiTextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgSystemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgSystemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens in the next step, only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_msg_system_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgSystemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // There is a single lookup, so any failure here always reports R.id.content.
            id = R.id.content;
            EmojiTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new CVpItemMsgSystemLayoutBinding((LinearLayout) rootView, content);
        }
        // getResourceName turns the numeric id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
