/*
 * Intercepts the context-menu paste so the clipboard's first item is appended after the field's
 * existing text, separated by a space, rather than inserted at the cursor. When the field is empty
 * or the clipboard has no text, nothing is appended and the platform's normal paste runs instead.
 */
package cn.syvefen.android.component.chat.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import cn.syvefen.android.lib.common.utils.StringUtils;

import logging.Logger;

public class AddMusicUrlEditText extends AppCompatEditText {

    public AddMusicUrlEditText(Context context) {
        super(context);
    }

    public AddMusicUrlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // Appends the clipboard text to the existing text, separated by a space; returns true if it did so
    public boolean pasteFromClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        boolean apply = false;
        if (clipboard != null && clipboard.getText() != null) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                String preString = getText().toString();
                CharSequence newString = clip.getItemAt(0).coerceToText(getContext());
                // Both sides must be non-empty, e.g. field "abc" and clip "xyz" become "abc xyz";
                // with an empty field this returns false and the caller falls back to the default
                // paste.
                if (!TextUtils.isEmpty(newString) && !StringUtils.isEmpty(preString)) {
                    apply = true;
                    String afterString = String.format("%s %s", preString, newString);
                    setText(afterString);
                    // Moves the cursor to the end so typing continues after the pasted text.
                    setSelection(afterString.length());
                    return apply;
                }
            }
        }
        return apply;
    }
    @Override
    public boolean onTextContextMenuItem(int id) {
        Logger.info("onTextContextMenuItem() called with: id = [" + id + "]");
        // Only the paste id is intercepted; any other id, or a paste that pasteFromClipboard
        // declined, goes to the superclass.
        if (id == android.R.id.paste) {
            if (pasteFromClipboard()) {
                // The append has already happened, so the superclass paste is skipped to avoid
                // inserting the clip a second time.
                return false;
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
