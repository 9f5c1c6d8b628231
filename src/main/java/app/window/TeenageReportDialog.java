/*
 * Non-cancellable dialog with three actions: one opens the feedback H5 page and stays open, one
 * opens the verification H5 page and closes, and one just closes. Window setup runs in the
 * constructor, before onCreate inflates the layout.
 */
package app.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.cynevel.android.component.SoulRouter;

import com.syvefen.android.client.component.middle.platform.R;

import web.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class TeenageReportDialog extends ExposeDialogBase {
    public TeenageReportDialog(@NonNull Context context) {
        super(context);
        setupWindow();
    }

    private void bindClickListeners() {
        // Each handler is a method reference, so this must run after the layout is set.
        findViewById(R.id.to_webview).setOnClickListener(this::openH5Page);
        findViewById(R.id.btn_sure).setOnClickListener(this::onReportClick);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    private void openH5Page(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "FBI");
        // The feedback page is built with type=FBI and sharing turned off.
        SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build(Const.H5URL.feedbackHome, map)).withBoolean("isShare", false).navigate();
    }

    private void onReportClick(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "report");
        // Navigation starts before dismiss, so the page opens even as the dialog closes.
        SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build(Const.H5URL.verified, map)).withBoolean("isShare", false).navigate();
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void setupWindow() {
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before content is set, hence the
        // constructor call.
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Color 0 is fully transparent; flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND,
        // dimming what lies under the dialog.
        getWindow().addFlags(2);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_teenage_report);
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches do not close it, so only the close and report buttons
        // dismiss the dialog.
        setCancelable(false);
        bindClickListeners();
    }

    @Override // cn.syvefen.android.client.component.middle.platform.window.ExposeWindow.Identity
    public int getIdentity() {
        // Fixed identity reported to the ExposeWindow manager through ExposeDialogBase.
        return 6;
    }
}
