/*
 * Edit text built on CaptureTouchEditText that tracks context-menu pastes, corrects negative
 * selections and records selection calls for crash reports. A paste action sets the pasting flag,
 * copies the clipboard's last text item into pastedText and posts a PasteEvent, all before the
 * base paste runs. onTextChanged clears both once the field no longer equals that text. Selection
 * changes go to a listener of the MyEditText callback type. setSelected, selectAll,
 * extendSelection and both setSelection forms each add an entry to CrashInfoCollectUtil after
 * calling the base method.
 */
package cn.syvefen.android.square.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;

import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.syvefen.android.view.CaptureTouchEditText;

import app.log.Logger;

import java.util.Objects;

import app.eventbus.EventBusHelper;

public class PasteEditText extends CaptureTouchEditText {
    private boolean pasting;
    private CharSequence pastedText;
    private MyEditText.EditTextSelectChange selectChangeListener;
    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface EditTextSelectChange {
        void change(int selectStart, int selectEnd);
    }

    /**
     * Same clipboard read as in MyEditText: the last item's text wins and styled text becomes a
     * plain String.
     */
    private void getPaste() {
        ClipboardManager clipboardManager = (ClipboardManager) (getContext().getSystemService(Context.CLIPBOARD_SERVICE));
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                CharSequence str = item.coerceToText(getContext());
                if (str instanceof Spanned) {
                    str = str.toString();
                }
                pastedText = str;
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // A negative start skips the base call and moves the cursor to the end instead, for
        // example to 5 in a five-character field; that setSelection call is itself logged.
        if (selStart >= 0) {
            super.onSelectionChanged(selStart, selEnd);
        } else {
            CharSequence text = getText();
            if (text != null) {
                setSelection(text.length());
            }
        }
        if (selectChangeListener != null) {
            // The listener receives the original values, negative ones included.
            selectChangeListener.change(selStart, selEnd);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        Logger.log("onTextContextMenuItem() called with: id = [" + id + "]");
        switch (id) {
            case android.R.id.paste:
                pasting = true;
                getPaste();
                // The event is posted after the clipboard text is stored and before the base paste
                // changes the text.
                EventBusHelper.post(new PasteEvent());
                break;
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if(pastedText == null){
            return;
        }
        // This compares the entire field, not just the inserted part, so a paste into non-empty
        // text clears the state at once.
        if(!Objects.equals(text.toString(),pastedText.toString())){
            pasting = false;
            pastedText = null;
        }
    }

    // 设置选择内容改变的监听器
    public void setEditTextSelectChange(MyEditText.EditTextSelectChange selectChange) {
        this.selectChangeListener = selectChange;
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        CrashInfoCollectUtil.addInfo("PasteEditText.setSelection", "selected:" + selected);
    }


    @Override
    public void selectAll() {
        super.selectAll();
        CrashInfoCollectUtil.addInfo("PasteEditText.selectAll", "selectAll");
    }


    @Override
    public void extendSelection(int index) {
        super.extendSelection(index);
        CrashInfoCollectUtil.addInfo("PasteEditText.extendSelection", "index:" + index);
    }

    @Override
    public void setSelection(int index) {
        super.setSelection(index);
        CrashInfoCollectUtil.addInfo("PasteEditText.setSelection", "index:" + index);
    }

    @Override
    public void setSelection(int start, int stop) {
        super.setSelection(start, stop);
        CrashInfoCollectUtil.addInfo("PasteEditText.setSelection", "start:" + start+" stop:" + stop);
    }
}
