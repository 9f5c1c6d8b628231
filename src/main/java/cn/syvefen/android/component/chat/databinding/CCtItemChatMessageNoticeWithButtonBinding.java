/*
 * Holds typed references to the four child views of one chat item whose root is a
 * ConstraintLayout. inflate loads the layout and passes its root to bind. bind looks up the
 * description, button, image and title views by id, and it builds the instance only when all four
 * exist. If any of them is absent, construction stops with an exception that names the missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtItemChatMessageNoticeWithButtonBinding implements ViewBinding {

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView functionButton;

    @NonNull
    public final RoundImageView image;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * bind must pass the arguments in this order: root, desc, functionButton, image, title. Three
     * of them are TextViews, so swapping two of those would still compile.
     */
    private CCtItemChatMessageNoticeWithButtonBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RoundImageView roundImageView, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.desc = textView;
        this.functionButton = textView2;
        this.image = roundImageView;
        this.title = textView3;
    }

    @NonNull
    public static CCtItemChatMessageNoticeWithButtonBinding bind(@NonNull View view) {
        // id is reassigned before every lookup. When a lookup returns null, id therefore still
        // holds the id that failed. For example, if desc is found but function_button is not, the
        // message names function_button even if image or title are also missing.
        int id = R.id.desc;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.function_button;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.image;
                RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
                if (roundImageView != null) {
                    id = R.id.title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        // The root is cast to ConstraintLayout without a check, so binding a view
                        // of another type throws ClassCastException instead of the
                        // NullPointerException below.
                        return new CCtItemChatMessageNoticeWithButtonBinding((ConstraintLayout) view, textView, textView2, roundImageView, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemChatMessageNoticeWithButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMessageNoticeWithButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout params while still
        // returning the item root for bind. When attachToParent is true, addView does the
        // attaching, so viewGroup must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_message_notice_with_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
