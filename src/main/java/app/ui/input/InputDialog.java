/*
 * Full-screen transparent dialog that collects text for a JS bridge call and reports the result
 * through an IDispatchCallBack when it closes. onCreate fills the EditText with the initial text
 * and hint and focuses it to raise the keyboard. It also closes the dialog on the keyboard's send
 * action, on a tap on the container, and when the keyboard hides. Every dismissal runs
 * onDismissed, which sends code 0 if a send confirmed the input and -1 otherwise, with the current
 * text either way. A global layout listener scrolls the container so the input stays above the
 * keyboard.
 */
package app.ui.input;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.syvefen.android.h5.R;
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener;

import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;

import app.util2.KeyboardUtils2;
import app.util2.ToastUtils;

public class InputDialog extends Dialog implements View.OnClickListener {

    // 标识是否通过输入法动作确认了输入
    private boolean confirmed = false;
    /**
     * Receives one result for each dismissal.
     */
    private final IDispatchCallBack callback;

    private final InputMethodManager inputMethodManager;
    private final Activity activity;
    private final String initialText;
    private final String hint;
    /**
     * Longest accepted text length; longer text blocks the send action but not the other ways of
     * closing.
     */
    private final int maxLength;

    /**
     * Only stores the arguments and fetches the input method service; views are built in onCreate.
     */
    public InputDialog(Activity context, String hint, int maxLength, String initialText, IDispatchCallBack callback) {
        super(context);
        this.activity = context;
        this.hint = hint;
        this.maxLength = maxLength;
        this.initialText = initialText;
        this.callback = callback;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Stretches the window to fill the parent with a transparent background and no dim, and uses
     * adjust-resize so the keyboard shrinks the visible frame that adjustScrollForKeyboard
     * measures.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        View parentView = window.getDecorView();
        this.setCanceledOnTouchOutside(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setDimAmount(0f);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Writes the host activity's window flags into this window's attribute object.
        window.getAttributes().flags = this.activity.getWindow().getAttributes().flags;
        setContentView(R.layout.c_h5_dialog_input);
        parentView.setBackground(null);

        EditText editText = findViewById(R.id.ed_input);
        editText.setText(initialText);
        editText.setHint(hint);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus(); // 软键盘弹起


        View container = findViewById(R.id.popu_lay);
        View fullscreen = findViewById(R.id.fl_container);
        adjustScrollForKeyboard(container, fullscreen);

        container.setOnClickListener(this);

        // The lambdas pass the EditText and container on, so the handlers need no extra fields.
        editText.setOnEditorActionListener((v, actionId, event) ->
                InputDialog.this.
                        onEditorAction(editText, container, v, actionId, event));
        this.setOnDismissListener(dialog -> InputDialog.this.onDismissed(editText, dialog));

        KeyboardUtils2 keyboardUtils = new KeyboardUtils2();
        // Hiding the keyboard dismisses the dialog, so editing ends whenever the keyboard goes
        // away; the other two callbacks do nothing.
        keyboardUtils.addListenerToView(parentView, new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                dismiss();
            }

            @Override
            public void onViewChanged() {

            }
        });
    }

    /**
     * Handles only the send action. Text longer than maxLength shows a toast and returns true to
     * consume the action, leaving the dialog open. Otherwise it hides the keyboard and dismisses;
     * it returns false in every other case, including after dismissing.
     */
    private boolean onEditorAction(EditText editText, View container, TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            Editable text = editText.getText();
            if (text != null && text.toString().length() > maxLength) {
                ToastUtils.showText("不能超过" + maxLength + "个字符哦~");
                return true;
            }
            // Must be set before dismiss, because dismiss runs onDismissed, which reads it to
            // choose code 0.
            this.confirmed = true;
            inputMethodManager.hideSoftInputFromWindow(container.getWindowToken(), 0);
            dismiss();
        }
        return false;
    }

    private void onDismissed(EditText editText, DialogInterface dialog) {
        // Code 0 for a confirmed send and -1 for any other close; the message is empty and the
        // data is the text at dismissal time.
        this.callback.onCallBack(new JSCallData(this.confirmed ? 0 : -1, "", editText.getText().toString()));
    }

    /**
     * Runs on every layout pass. The keyboard height is the root view height minus the bottom of
     * the visible frame, and more than 100 pixels counts as open.
     */
    private void adjustScrollForKeyboard(View container, View fullscreen) {
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Largest y position of fullscreen seen so far, so later passes where it has moved up
            // do not shrink the scroll.
            private int maxLocation;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                container.getWindowVisibleDisplayFrame(rect);
                int screenHeight = container.getRootView().getHeight();
                int keypadHeight = screenHeight - rect.bottom;

                if (keypadHeight > 100) {
                    int[] location = new int[2];
                    fullscreen.getLocationInWindow(location);
                    if (this.maxLocation < location[1]) {
                        this.maxLocation = location[1];
                    }

                    // For visible frame top 50 and bottom 1200, with fullscreen at y 1000 and
                    // height 300, this gives 1000 + 300 - 1200 + 50 = 150.
                    int scrollDistance = maxLocation + fullscreen.getHeight() - rect.bottom + rect.top;
                    container.scrollTo(0, scrollDistance);
                } else {
                    // With the keyboard closed the scroll returns to the top, but maxLocation
                    // keeps its value.
                    container.scrollTo(0,0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only taps on the container close the dialog. The keyboard is hidden first, and the
        // dismissal reports -1 because no send confirmed it.
        if (v.getId() == R.id.popu_lay) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            dismiss();
        }
    }
}
