/*
 * Binds the c_ct_item_chat_content_prompt_arrow layout, a RelativeLayout root with two text views.
 * inflate passes the inflated root to bind. bind resolves text and then tv_redit by id, returning
 * a binding when both exist and otherwise throwing with the missing id's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatContentPromptArrowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tvRedit;

    private CCtItemChatContentPromptArrowBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView text, @NonNull TextView tvRedit) {
        this.rootView = rootView;
        this.text = text;
        this.tvRedit = tvRedit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatContentPromptArrowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root unattached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatContentPromptArrowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; attaching is done by hand below, so
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.c_ct_item_chat_content_prompt_arrow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatContentPromptArrowBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tv_redit;
            TextView tvRedit = ViewBindings.findChildViewById(rootView, id);
            if (tvRedit == null) {
                break missingId;
            }

            // ClassCastException follows if the layout root is not a RelativeLayout.
            return new CCtItemChatContentPromptArrowBinding((RelativeLayout) rootView, text,
                    tvRedit);
        }
        // If text is found and tv_redit is not, id is R.id.tv_redit, so the message names tv_redit
        // in the form package:id/tv_redit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
