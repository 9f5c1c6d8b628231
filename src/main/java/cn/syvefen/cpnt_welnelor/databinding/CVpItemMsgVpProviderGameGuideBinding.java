/*
 * Binds the c_vp_item_msg_vp_provider_game_guide layout and exposes two TextViews found under its
 * LinearLayout root. Callers either inflate the layout or pass an existing view to bind. bind
 * resolves both children in order and fails with a NullPointerException that names the first id
 * not found.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

/**
 * Binding for c_vp_item_msg_vp_provider_game_guide. Field names differ from the ids: contentText
 * is R.id.tvContent and openGameText is R.id.tvOpenGame.
 */
public final class CVpItemMsgVpProviderGameGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView openGameText;

    private CVpItemMsgVpProviderGameGuideBinding(@NonNull LinearLayout rootView,
                                                 @NonNull TextView contentText, @NonNull TextView openGameText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.openGameText = openGameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgVpProviderGameGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgVpProviderGameGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. Adding it is a separate step, taken
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_msg_vp_provider_game_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgVpProviderGameGuideBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break out of this block leaves the id of the child
        // that was not found.
        missingId:
        {
            // Looked up first, so if both children are missing the error names tvContent, not
            // tvOpenGame.
            id = R.id.tvContent;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tvOpenGame;
            TextView openGameText = ViewBindings.findChildViewById(rootView, id);
            if (openGameText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new CVpItemMsgVpProviderGameGuideBinding((LinearLayout) rootView, contentText,
                    openGameText);
        }
        // Resolves the stored id to its resource name so the exception text names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
