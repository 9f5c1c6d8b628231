/*
 * Binds the c_ct_group_chat_classify_title layout, a FrameLayout root with one classifyTitle text.
 * Inflation and binding follow the same two-step path: inflate without attaching, attach if asked,
 * then look the view up in bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtGroupChatClassifyTitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView classifyTitle;

    private CCtGroupChatClassifyTitleBinding(@NonNull FrameLayout rootView,
            @NonNull TextView classifyTitle) {
        this.rootView = rootView;
        this.classifyTitle = classifyTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupChatClassifyTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupChatClassifyTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for it even though attachment
        // happens separately below.
        View root = inflater.inflate(R.layout.c_ct_group_chat_classify_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupChatClassifyTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup searches below rootView; a TextView with this id placed as the root
            // itself would not satisfy it.
            id = R.id.classify_title;
            TextView classifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (classifyTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when a view whose root is not a FrameLayout
            // is passed in.
            return new CCtGroupChatClassifyTitleBinding((FrameLayout) rootView, classifyTitle);
        }
        // Only one lookup exists, so a failure here always names the classify_title id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
