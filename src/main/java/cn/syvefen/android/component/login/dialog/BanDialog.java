/*
 * Shows a dialog with a message and two buttons. Each button calls the matching method of the
 * listener and then dismisses the dialog.
 */
package cn.syvefen.android.component.login.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.window.GuideDialogBase;

import cn.syvefen.android.component.login.R;

public class BanDialog extends GuideDialogBase implements View.OnClickListener {

    /**
     * A null message falls back to an empty string. A null listener makes the constructor throw
     * IllegalArgumentException, so onClick can call the listener without a null check.
     */
    public BanDialog(@NonNull Context context, String message, OnClickListener listener) {
        super(context, R.layout.c_lg_dialog_ban);
        this.message = message == null ? "" : message;
        this.listener = listener;

        if (listener == null) {
            throw new IllegalArgumentException("OnClickListener shouldn't be null");
        }
    }

    private String message;
    private OnClickListener listener;

    /**
     * Runs from onCreate after the base class's onCreate. It wires both buttons to this class's
     * onClick and fills the message view.
     */
    private void initViews() {
        findViewById(R.id.no).setOnClickListener(this);
        findViewById(R.id.yes).setOnClickListener(this);
        ((TextView) findViewById(R.id.message)).setText(message);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the no and yes buttons are ignored, and the dialog stays
        // open.
        if (v.getId() == R.id.no) {
            listener.onNo();
            dismiss();
        } else if (v.getId() == R.id.yes) {
            listener.onYes();
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setBgTransparent();
    }

    @Override
    public int getIdentity() {
        return 18;
    }

    public interface OnClickListener {
        void onNo();
        void onYes();
    }
}
