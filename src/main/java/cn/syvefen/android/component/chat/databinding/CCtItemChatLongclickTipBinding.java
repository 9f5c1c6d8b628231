/*
 * Binds the long-press guide tip layout, whose root is itself an AppGuideView with no child
 * lookups. rootView and guideView are the same object, so the binding simply wraps the inflated
 * root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.view.AppGuideView;

/**
 * 聊天长按引导提示
 */
public final class CCtItemChatLongclickTipBinding implements ViewBinding {
    @NonNull
    private final AppGuideView rootView;

    @NonNull
    public final AppGuideView guideView;

    private CCtItemChatLongclickTipBinding(@NonNull AppGuideView rootView,
            @NonNull AppGuideView guideView) {
        this.rootView = rootView;
        this.guideView = guideView;
    }

    @Override
    @NonNull
    public AppGuideView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatLongclickTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatLongclickTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; a true attachToParent adds the root by hand and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_chat_longclick_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatLongclickTipBinding bind(@NonNull View rootView) {
        // Rejects a null root up front, since casting null would not throw and null would reach
        // the constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not an AppGuideView.
        AppGuideView guideView = (AppGuideView) rootView;

        return new CCtItemChatLongclickTipBinding((AppGuideView) rootView, guideView);
    }
}
