/*
 * Centered loading dialog for voice change that the user cannot cancel; it shows a circular
 * progress view, a percent label and a content line. The window is set up in the constructor, but
 * the layout is inflated and the views bound only in onCreate. So setContent and setProgress work
 * only after the dialog has been created, as by show().
 */
package app.media.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.CircularProgressView;

public class VoiceChangeLoadingDialog extends Dialog {
    private CircularProgressView progressView;
    TextView progressText;
    TextView contentText;

    public VoiceChangeLoadingDialog(@NonNull Context context) {
        super(context);
        setupWindow();
    }

    private void setupWindow() {
        // The feature must be requested before any content is set, which is why this runs in the
        // constructor, ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER; // 设置 Dialog 居中
        params.dimAmount = 1.0f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void bindViews() {
        progressView = findViewById(R.id.progress_circular);
        progressText = findViewById(R.id.tvProgress);
        contentText = findViewById(R.id.tvContent);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    @SuppressLint("DefaultLocale")
    public void setProgress(int progress) {
        progressView.setProgress(progress);
        // For progress 42 the label reads "42%"; %% emits a literal percent sign.
        progressText.setText(String.format("%d%%", progress));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_voice_loading);
        setCanceledOnTouchOutside(false); // 点击外部不可取消
        setCancelable(false);
        bindViews();
    }
}
