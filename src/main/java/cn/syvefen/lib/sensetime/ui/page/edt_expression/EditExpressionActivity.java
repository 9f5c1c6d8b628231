/*
 * Shows a GIF from the intent's "path" extra with an editable caption from its "content" extra,
 * and uploads the GIF once it is saved. Tapping the caption label swaps it for an EditText under a
 * gray overlay and opens the keyboard; tapping the overlay copies the edited text back to the
 * label and hides the keyboard. The close and download buttons both finish the activity.
 * onGifSaveSuccess shows loading, uploads through StApp's call object and, on success, deletes the
 * local file, posts saved events and closes. A picker result for request 1101 passes the chosen
 * paths to that same object.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_expression;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import avatar.CommonUtils;
import cn.syvefen.lib.sensetime.utils.LicenseChecker;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.GifSavedEvent;
import cn.syvefen.lib.sensetime.bean.PathSavedEvent;
import cn.syvefen.lib.sensetime.utils.CallBack;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import app.eventbus.EventBusHelper;

import app.util2.CollectionUtils2;
import app.util2.FileUtil2;
import app.util2.ToastUtils;

@StatusBar(show = false)
public class EditExpressionActivity
        extends BasePlatformActivity<ExpressionPresenter>
        implements
        IView {

    /**
     * Caption passed in the "content" extra; it seeds both the label and the editor.
     */
    private String content;
    /**
     * Overlay shown while the caption is being edited; tapping it ends the edit.
     */
    private FrameLayout grayLayout;
    private TextView titleText;

    @Override
    protected void bindEvent() {
        // Wires the close button, download button, caption label and gray overlay to their click
        // handlers.
        $clicks(R.id.close, this::onCloseClicked);
        $clicks(R.id.download_to_col, this::onDownloadClicked);
        $clicks(R.id.tvGifAddText, this::onAddTextClicked);
        $clicks(R.id.flGray, this::onGrayLayoutClicked);

    }

    private void onCloseClicked(Object o) throws Exception {
        finish();
    }

    private void onDownloadClicked(Object o) throws Exception {
        finish();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_edit_expression);
        content = getIntent().getStringExtra("content");
        titleText = (TextView) this.vh.getView(R.id.tvGifAddText);
        grayLayout = (FrameLayout) this.vh.getView(R.id.flGray);
        // A null or empty caption leaves both views with the layout's own text.
        if (!StringUtils.isEmpty(content)) {
            titleText.setText(content);
            vh.setText(R.id.etGifAddText, content);
        }
        vh.setVisible(R.id.gifLayout, true);
        // Loads the "path" extra with a cross-fade into the gif view; the path is handed to Glide
        // unchecked.
        Glide.with(this)
                .asDrawable()
                .transition(new DrawableTransitionOptions().crossFade())
                .load(getIntent().getStringExtra("path"))
                .into((ImageView) this.vh.getView(R.id.gif));

    }

    @Override
    protected ExpressionPresenter createPresenter() {
        return new ExpressionPresenter(this);
    }

    private void onAddTextClicked(Object o) throws Exception {
        grayLayout.setVisibility(View.VISIBLE);
        vh.setVisible(R.id.etGifAddText, true);
        vh.setVisible(R.id.tvGifAddText, false);
        EditText editText = (EditText) vh.getView(R.id.etGifAddText);
        // Waits 300 ms after making the field visible before focusing it and opening the keyboard.
        editText.postDelayed(() -> focusAndShowKeyboard(editText), 300L);
    }

    private void onGrayLayoutClicked(Object o) throws Exception {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout.
        grayLayout.setVisibility(View.INVISIBLE);
        vh.setVisible(R.id.etGifAddText, false);
        vh.setVisible(R.id.tvGifAddText, true);
        EditText editText = (EditText) vh.getView(R.id.etGifAddText);
        CharSequence text = editText.getText();
        // Copies the edited text to the label as shown, so clearing the field leaves an empty
        // label.
        vh.setText(R.id.tvGifAddText, text.toString());
        CommonUtils.toggleEditTextKeyboard(editText, false);
    }

    private void focusAndShowKeyboard(EditText editText) {
        editText.requestFocus();
        CommonUtils.toggleActivityKeyboard(EditExpressionActivity.this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, and only request code 1101 is handled.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1101) {
            if (data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("picker_result");
                // A null or empty path list stops here, without calling addExpression.
                if (CollectionUtils2.isEmpty(paths)) return;
                StApp.getInstance().getCall().addExpression(EditExpressionActivity.this, paths, false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed license check only shows a toast on the UI thread; the activity stays open.
        if (!LicenseChecker.checkLicense(this)) {
            runOnUiThread(EditExpressionActivity::showLicenseWarning);
        }
    }

    /**
     * Static, so it can be passed to runOnUiThread as a method reference.
     */
    private static void showLicenseWarning() {
        ToastPresenter.showString("请检查License授权！");
    }

    @Override
    public void onGifSaveSuccess(String path, boolean uploadToServer, boolean updateColList) {
        // Loading is shown before the upload starts, and each callback dismisses it.
        StApp.getInstance().getCall().showLoading(EditExpressionActivity.this);
        StApp.getInstance().getCall().uploadExpression(EditExpressionActivity.this, path, new CallBack() {
            @Override
            public void onError(String msg, Throwable throwable) {
                ToastUtils.showText(msg);
                StApp.getInstance().getCall().dismissLoading();
            }

            @Override
            public void onSuccess() {
                StApp.getInstance().getCall().dismissLoading();
                // The local file is deleted before the events are posted, so listeners receive a
                // path that may no longer exist on disk.
                FileUtil2.deleteFile(path);
                EventBusHelper.post(new GifSavedEvent(path));
                EventBusHelper.post(new PathSavedEvent(path));
                EditExpressionActivity.this.finish();
            }
        });
    }
}
