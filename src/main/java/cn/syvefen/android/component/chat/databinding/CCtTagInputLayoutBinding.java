/*
 * Binds the c_ct_tag_input_layout layout: an EmojiEditText from the com.vanniktech.emoji library,
 * a divider and three TextViews. inflate loads the layout and optionally attaches it. bind then
 * finds the five children by id, casts the root to ConstraintLayout and returns the holder. The
 * first missing child aborts binding with a NullPointerException naming its id.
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

import com.vanniktech.emoji.EmojiEditText;

public final class CCtTagInputLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain View type, so any view class with the divider_line id satisfies the lookup.
     */
    @NonNull
    public final View dividerLine;

    /**
     * Declared as EmojiEditText, so the layout must use that class or a subclass under edit_input,
     * or bind throws ClassCastException.
     */
    @NonNull
    public final EmojiEditText editInput;

    @NonNull
    public final TextView maxWords;

    @NonNull
    public final TextView tagAdd;

    @NonNull
    public final TextView tagTips;

    private CCtTagInputLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerLine, @NonNull EmojiEditText editInput,
            @NonNull TextView maxWords, @NonNull TextView tagAdd, @NonNull TextView tagTips) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.editInput = editInput;
        this.maxWords = maxWords;
        this.tagAdd = tagAdd;
        this.tagTips = tagTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtTagInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtTagInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred so the inflater returns the layout root that bind expects, not
        // parent.
        View root = inflater.inflate(R.layout.c_ct_tag_input_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtTagInputLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before every lookup. After a break it names the child that was
            // null, checked in the order divider_line, edit_input, max_words, tag_add, tag_tips.
            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.edit_input;
            EmojiEditText editInput = ViewBindings.findChildViewById(rootView, id);
            if (editInput == null) {
                break missingId;
            }

            id = R.id.max_words;
            TextView maxWords = ViewBindings.findChildViewById(rootView, id);
            if (maxWords == null) {
                break missingId;
            }

            id = R.id.tag_add;
            TextView tagAdd = ViewBindings.findChildViewById(rootView, id);
            if (tagAdd == null) {
                break missingId;
            }

            id = R.id.tag_tips;
            TextView tagTips = ViewBindings.findChildViewById(rootView, id);
            if (tagTips == null) {
                break missingId;
            }

            // The root cast comes last, after all five children were found.
            return new CCtTagInputLayoutBinding((ConstraintLayout) rootView, dividerLine, editInput,
                    maxWords, tagAdd, tagTips);
        }
        // Only reached through a break; getResourceName expands id into a full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
