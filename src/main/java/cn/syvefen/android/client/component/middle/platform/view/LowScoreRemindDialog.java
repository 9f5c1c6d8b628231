/*
 * Borderless dialog with two text buttons whose taps go to an optional OnClickListener as onCancel
 * or onConfirm. The window is set up in the constructor, and the layout is inflated in onCreate,
 * after which the buttons are wired. Neither button dismisses the dialog, so the listener decides
 * what happens next.
 */
package cn.syvefen.android.client.component.middle.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvefen.android.client.component.middle.platform.R;

public class LowScoreRemindDialog extends Dialog {

    private LowScoreRemindDialog.OnClickListener listener;

    public LowScoreRemindDialog(@NonNull Context context) {
        super(context);
        // Runs in the constructor because the title feature must be requested before
        // setContentView is called in onCreate.
        initWindow();
    }

    private void initViews() {
        // These lookups only work here, after setContentView has inflated the layout.
        TextView mLaterHandler = findViewById(R.id.later_handler);
        TextView mSendFeedback = findViewById(R.id.send_feedback);

        mLaterHandler.setOnClickListener(this::onCancelClick);
        mSendFeedback.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent background, so only the layout's own drawing shows, with the area behind it
        // dimmed.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setWindowAnimations(R.style.dialog_animation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setListener(LowScoreRemindDialog.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_low_score_market);

        // The back key can cancel the dialog, but touches outside the window are ignored.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        initViews();
    }

    public interface OnClickListener {
        void onCancel();

        void onConfirm();
    }
}
