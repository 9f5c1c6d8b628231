/*
 * Shows a dimmed, title-less guide dialog whose picture is loaded from a remote image chosen by
 * day or night mode. The window is set up in the constructor, and the views are bound in onCreate
 * after the layout is set. Only the close icon or the back key can close it; a touch outside the
 * dialog does not.
 */
package cn.syvefen.android.component.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.utils.settings.RingSettings;

public class ConcernGuideDialog extends Dialog {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_ct_dialog_concern_guide);
        setCanceledOnTouchOutside(false);//点击外部不可dismiss
        setCancelable(true);//可以用“返回键”取消
        // Must follow setContentView, because findViewById finds none of these views before the
        // layout is attached.
        bindViews();
    }

    public ConcernGuideDialog(@NonNull Context context) {
        super(context);
        // Runs in the constructor so that requestWindowFeature comes before setContentView in
        // onCreate; requesting a window feature after content has been added throws.
        setupWindow();

    }
    private void bindViews() {
        MateImageView iv = findViewById(R.id.iv_content_new);
        // The image is chosen when the dialog is created, so a theme change while the dialog is
        // open does not swap it.
        String url = RingSettings.isNightMode() ?
                "https://img.cdn.example/app-source-prod/app-1/38/c_ct_concern_guide_night.png" :
                "https://img.cdn.example/app-source-prod/app-1/38/c_ct_concern_guide_day.png";
        iv.loadUrl(url);
        ImageView iv1 = findViewById(R.id.iv_close);
        iv1.setOnClickListener(this::onCloseClick);
    }


    private void onCloseClick(View view) {
        dismiss();
    }


    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.dialog_animation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
