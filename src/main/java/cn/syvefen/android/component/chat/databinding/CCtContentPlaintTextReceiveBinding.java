/*
 * Binds the layout for a received plain-text chat message to typed view fields. The two inflate
 * methods turn the layout resource into views and pass the root to bind. bind finds each required
 * child by ID and builds the holder in one step, so a caller can also call bind directly on a root
 * it has already inflated, such as a recycled item view. All fields are final and set only in the
 * private constructor, so they stay fixed once the holder exists.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CCtContentPlaintTextReceiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A ConstraintLayout Group: setting its visibility changes every view it references in the
     * layout at once.
     */
    @NonNull
    public final Group cCtReplyQuote;
    /**
     * Emoji-capable text view from the vanniktech emoji library, unlike the plain TextView used by
     * the send binding.
     */
    @NonNull
    public final EmojiTextView contentText;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View quoteContentLine;
    @NonNull
    public final View quoteContentStartLine;
    @NonNull
    public final EmojiTextView quoteContentText;

    private CCtContentPlaintTextReceiveBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Group group, @NonNull EmojiTextView emojiTextView, @NonNull ConstraintLayout constraintLayout2, @NonNull View view, @NonNull View view2, @NonNull EmojiTextView emojiTextView2) {
        this.rootView = constraintLayout;
        this.cCtReplyQuote = group;
        this.contentText = emojiTextView;
        this.rootLayout = constraintLayout2;
        this.quoteContentLine = view;
        this.quoteContentStartLine = view2;
        this.quoteContentText = emojiTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtContentPlaintTextReceiveBinding bind(@NonNull View view) {
        // The lookups run in a fixed order and each one sets id before it searches. When a lookup
        // returns null, id still names that view. For example, if content_text is absent, the
        // chain stops there and the message names content_text, not the group found before it.
        int id = R.id.c_ct_reply_quote;
        Group group = (Group) ViewBindings.findChildViewById(view, id);
        if (group != null) {
            id = R.id.content_text;
            EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(view, id);
            if (emojiTextView != null) {
                // The root is cast only after the first two lookups succeed, so a root that is not
                // a ConstraintLayout throws ClassCastException only once those views are found.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = R.id.quote_content_line;
                View findChildViewById = ViewBindings.findChildViewById(view, id);
                if (findChildViewById != null) {
                    id = R.id.quote_content_start_line;
                    View findChildViewById2 = ViewBindings.findChildViewById(view, id);
                    if (findChildViewById2 != null) {
                        id = R.id.quote_content_text;
                        EmojiTextView emojiTextView2 = (EmojiTextView) ViewBindings.findChildViewById(view, id);
                        if (emojiTextView2 != null) {
                            return new CCtContentPlaintTextReceiveBinding(constraintLayout, group, emojiTextView, constraintLayout, findChildViewById, findChildViewById2, emojiTextView2);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtContentPlaintTextReceiveBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtContentPlaintTextReceiveBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot set to false so a given parent still supplies layout params,
        // while adding the view to that parent is left to the flag below.
        View inflate = layoutInflater.inflate(R.layout.c_ct_content_plaint_text_receive, viewGroup, false);
        // If attachToParent is true, viewGroup must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
