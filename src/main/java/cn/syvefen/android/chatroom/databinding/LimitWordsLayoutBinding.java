/*
 * Binds the limit-words input layout, a RelativeLayout root with three required children: an
 * EmojiEditText input, a ReboundScrollView around it and a hint text view. The inflate overloads
 * build the tree from limit_words_layout and pass it to bind, which checks the children in that
 * order. The first missing child stops the chain and is reported by its resource name in a
 * NullPointerException.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.square.ui.ReboundScrollView;

import com.vanniktech.emoji.EmojiEditText;

public final class LimitWordsLayoutBinding implements ViewBinding {
    @NonNull
    public final EmojiEditText editInput;
    @NonNull
    public final ReboundScrollView editScroll;
    @NonNull
    public final TextView hintMaxWords;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind, once all three views are confirmed present.
     */
    private LimitWordsLayoutBinding(@NonNull RelativeLayout rootView,
                                    @NonNull EmojiEditText editInput, @NonNull ReboundScrollView editScroll,
                                    @NonNull TextView hintMaxWords) {
        this.rootView = rootView;
        this.editInput = editInput;
        this.editScroll = editScroll;
        this.hintMaxWords = hintMaxWords;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LimitWordsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LimitWordsLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root to parent afterwards only when asked, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.limit_words_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LimitWordsLayoutBinding bind(@NonNull View rootView) {
        // Holds the current lookup's id; if edit_input is found but editScroll is not, id is left
        // at R.id.editScroll and the message names that view.
        int id;
        {
            id = R.id.edit_input;
            EmojiEditText editInput = ViewBindings.findChildViewById(rootView, id);
            if (editInput != null) {
                id = R.id.editScroll;
                ReboundScrollView editScroll = ViewBindings.findChildViewById(rootView, id);
                if (editScroll != null) {
                    id = R.id.hint_max_words;
                    TextView hintMaxWords = ViewBindings.findChildViewById(rootView, id);
                    if (hintMaxWords != null) {
                        // The root is cast to RelativeLayout only after every child is found; any
                        // other root type throws ClassCastException.
                        return new LimitWordsLayoutBinding((RelativeLayout) rootView, editInput,
                                editScroll, hintMaxWords);
                    }
                }
            }
        }
        // Resolves the leftover id to its resource name for the exception text.
        String missingId = rootView.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
