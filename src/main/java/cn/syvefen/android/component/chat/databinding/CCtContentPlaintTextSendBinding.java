/*
 * Binds the layout for a sent plain-text chat message to typed view fields. Its structure matches
 * the receive binding, except that the message and quote texts are plain TextViews. inflate
 * creates the views from the layout resource and always ends in bind, which looks up each required
 * child and fails on the first one that is missing. The root view is also exposed as rootLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtContentPlaintTextSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Group whose visibility setting applies to every view it references, so the quoted parts it
     * covers can be toggled with one call.
     */
    @NonNull
    public final Group cCtReplyQuote;
    @NonNull
    public final TextView contentText;
    /**
     * Holds the same ConstraintLayout as rootView; bind passes the cast root twice.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View quoteContentLine;
    @NonNull
    public final View quoteContentStartLine;
    @NonNull
    public final TextView quoteContentText;

    private CCtContentPlaintTextSendBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Group group, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull View view, @NonNull View view2, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.cCtReplyQuote = group;
        this.contentText = textView;
        this.rootLayout = constraintLayout2;
        this.quoteContentLine = view;
        this.quoteContentStartLine = view2;
        this.quoteContentText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtContentPlaintTextSendBinding bind(@NonNull View view) {
        // Each lookup first stores its ID in id, so the exception below reports the exact child
        // that was missing. For example, if quote_content_start_line is absent, id holds that ID
        // when the chain stops, and the message names it.
        int id = R.id.c_ct_reply_quote;
        Group group = (Group) ViewBindings.findChildViewById(view, id);
        if (group != null) {
            id = R.id.content_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The cast is done after the group and content text are found, so a root of the
                // wrong type throws ClassCastException only then, instead of the missing-view
                // error.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = R.id.quote_content_line;
                View findChildViewById = ViewBindings.findChildViewById(view, id);
                if (findChildViewById != null) {
                    id = R.id.quote_content_start_line;
                    View findChildViewById2 = ViewBindings.findChildViewById(view, id);
                    if (findChildViewById2 != null) {
                        id = R.id.quote_content_text;
                        // Found views are cast to their declared types unchecked, so a layout that
                        // uses a different widget class for this ID throws ClassCastException
                        // here.
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            return new CCtContentPlaintTextSendBinding(constraintLayout, group, textView, constraintLayout, findChildViewById, findChildViewById2, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtContentPlaintTextSendBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtContentPlaintTextSendBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes false for attachToRoot so that a non-null parent supplies layout params without
        // the inflater adding the view to it.
        View inflate = layoutInflater.inflate(R.layout.c_ct_content_plaint_text_send, viewGroup, false);
        // attachToParent set to true with a null viewGroup throws NullPointerException from
        // addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
