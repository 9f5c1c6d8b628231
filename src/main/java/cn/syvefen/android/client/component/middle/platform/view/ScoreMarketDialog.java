/*
 * Borderless rating dialog with a star bar, a cancel button and a confirm button whose taps go to
 * an optional OnScoreClickListener. Confirm passes the rating on only when it is above zero;
 * otherwise it shows a toast prompt and stops. show and dismiss also add and remove entry 6 in
 * DialogManager, so that registry tracks whether this dialog is on screen. The window is
 * configured in the constructor and the views are bound in onCreate.
 */
package cn.syvefen.android.client.component.middle.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.utils.DialogManager;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.syvefen.android.client.component.middle.platform.R;

public class ScoreMarketDialog extends Dialog {

    private Context context;
    private RatingBar ratingBar;
    private TextView cancelView, confirmView;

    private OnScoreClickListener listener;

    public ScoreMarketDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initWindow();
    }

    private void initViews() {
        cancelView = findViewById(R.id.cancel);
        confirmView = findViewById(R.id.send_score_market);
        ratingBar = findViewById(R.id.score_rate);

        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onConfirmClick(View v) {
        // A rating of 0 means no star was chosen, so confirm is refused until the user picks one.
        if (ratingBar.getRating() <= 0) {
            ToastPresenter.showString("请先填写评分");
            return;
        }
        if (listener != null) {
            listener.onConfirm(ratingBar.getRating());
        }
    }

    private void initWindow() {
        // This must run before setContentView in onCreate, which is why the constructor calls it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setWindowAnimations(R.style.dialog_animation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Paired with addDialog in show; both calls use the same id, 6.
        DialogManager.INSTANCE.removeDialog(6);
    }

    public void setListener(OnScoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_market);

        setCanceledOnTouchOutside(false);
        setCancelable(true);

        initViews();
    }

    @Override
    public void show() {
        super.show();
        DialogManager.INSTANCE.addDialog(6);
    }

    public interface OnScoreClickListener {
        void onCancel();

        void onConfirm(float score);
    }
}
