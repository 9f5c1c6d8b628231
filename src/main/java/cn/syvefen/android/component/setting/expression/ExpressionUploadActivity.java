/*
 * Steps through a list of image paths one at a time, showing each prepared image and uploading it
 * as an expression when the user confirms. The presenter's uploadImage prepares the current path
 * and reports back through compassCompleted. That callback stores the file path, mode and flag
 * that confirm and retry later pass to uploadExpression. addSuccess then either offers skip or
 * retry on failure, or records the expression, posts refresh events and moves on. currentIndex is
 * the shared cursor into paths, and the screen finishes once it passes the last entry.
 */
package cn.syvefen.android.component.setting.expression;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.eventbus.EventBusHelper;
import app.expression.presenter.ExpressionUploadPresenter;
import app.model3.CameraMessage;
import app.source.ImageLoader;
import app.util2.CollectionUtils2;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.expression.view.ExpressionUploadView;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.lib.sensetime.bean.ExpressionUploadedEvent;
import cn.cynevel.android.component.annotation.Router;

import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Router(path = "/expression/upload")
public class ExpressionUploadActivity extends BaseActivity<ExpressionUploadPresenter> implements ExpressionUploadView {

    MateImageView expressionImage;
    TextView indexText;

    /**
     * Read from the "paths" extra in init; the screen finishes at once if it is null or empty.
     */
    List<String> paths;
    /**
     * Index of the image on screen; skip, a skip after failure and a successful upload each
     * advance it by one.
     */
    int currentIndex = 0;
    /**
     * filePath, uploadMode and uploadFlag stay at their defaults until compassCompleted runs for
     * an image.
     */
    String filePath;
    int uploadMode;
    int uploadFlag;

    private void onBackClick(Object v) throws Exception {
        finish();
    }

    private void onConfirmClick(Object v) throws Exception {
        showLoading("正在上传");
        presenter.uploadExpression(filePath, uploadMode, uploadFlag);
    }

    private void onSkipClick(Object v) throws Exception {
        // Skipping on the last image closes the screen instead of indexing past the end.
        if (currentIndex == paths.size() - 1) {
            finish();
            return;
        }

        currentIndex++;
        presenter.uploadImage(paths.get(currentIndex));
    }

    public static void launch(Context context, ArrayList<String> paths, boolean saveImg) {
        Intent intent = new Intent(context, ExpressionUploadActivity.class);
        // The paths travel under the "paths" key that init reads back.
        intent.putStringArrayListExtra("paths", paths);
        intent.putExtra("saveImg", saveImg);
        context.startActivity(intent);
    }

    @Override
    public void addSuccess(Expression expression, boolean canRetry) {
        hideLoading();
        // A null expression means the upload failed. When canRetry is false, only the loading
        // dialog is dismissed and the current image stays on screen.
        if (expression == null) {
            if (canRetry) {
                DialogUtils.showConfirmDialog(this, "", "跳过", "重试", "表情上传失败，是否重新上传", new DialogUtils.OnBtnClick() {
                    @Override
                    public void cancel() {
                        // Pre-increment: with 3 paths, skipping a failure at index 2 makes it 3,
                        // which equals the size, so the screen finishes.
                        if (++currentIndex == paths.size()) {
                            finish();
                            return;
                        }
                        presenter.uploadImage(paths.get(currentIndex));
                    }

                    @Override
                    public void sure() {
                        showLoading("正在上传");
                        // Retry reuses the values stored by compassCompleted, so the image is not
                        // prepared again.
                        presenter.uploadExpression(filePath, uploadMode, uploadFlag);
                    }
                });
            }
        }  else {
            ExpressionNet.addExpression(expression);
            // 通知表情包列表刷新
            EventBusHelper.post(new CameraMessage(210));
            // Posted before currentIndex moves, so the event names the path that was just
            // uploaded.
            EventBusHelper.post(new ExpressionUploadedEvent(paths.get(currentIndex)));
            // Advances to the next image, or closes the screen after the last one.
            if (++currentIndex >= paths.size()) {
                finish();
            } else {
                presenter.uploadImage(paths.get(currentIndex));
            }
        }
    }

    @Override
    public void compassCompleted(String filePath, int uploadMode, int uploadFlag) {
        this.filePath = filePath;
        this.uploadMode = uploadMode;
        this.uploadFlag = uploadFlag;
        // The counter is shown 1-based, for example "2/5" for index 1 of five paths.
        indexText.setText((currentIndex + 1) + "/" + paths.size());
        // The preview loads only when the prepared file exists on disk.
        if (new File(filePath).exists()) {
            ImageLoader.loadLocalImage(this, "file://" + filePath, expressionImage);
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void hideLoading() {
        // Routes the view interface's hideLoading to the base activity's dismissLoading.
        dismissLoading();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_st_act_expression_upload);
        expressionImage = findViewById(R.id.iv_expression);
        indexText = findViewById(R.id.tv_index);
        paths = getIntent().getStringArrayListExtra("paths");
        // This check runs before the click handlers and the first uploadImage, so paths.get(0)
        // always has an element.
        if (CollectionUtils2.isEmpty(paths)) {
            finish();
            return;
        }
        $clicks(R.id.expression_back, this::onBackClick);
        $clicks(R.id.tv_confirm, this::onConfirmClick);
        $clicks(R.id.tv_skip, this::onSkipClick);
        presenter.uploadImage(paths.get(currentIndex));

        // Makes the status bar immersive, tinted with the night item background colour.
        setImmersiveStatusBar(true, getResources().getColor(R.color.item_bg_normal_night));
    }

    @Override
    protected ExpressionUploadPresenter createPresenter() {
        return new ExpressionUploadPresenter(this);
    }
}
