/*
 * Adds a custom expression in two stages. uploadImage compresses the chosen file into a cache temp
 * file and hands back its path and size through view.compassCompleted. uploadExpression then
 * uploads that file with QiNiuHelper and, on success, registers the returned URL through
 * ExpressionRequest.addUserExpression. The outcome reaches the view through addSuccess, or through
 * hideLoading and a toast when the upload fails.
 */
package app.expression.presenter;

import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.component.setting.expression.view.ExpressionUploadView;
import cn.syvefen.android.square.expression.ExpressionRequest;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.storage.helper.FileHelper;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.context.AppHolder;

import java.io.File;

import model.ExpressionUploadModel;

import app.util2.ToastUtils;

public class ExpressionUploadPresenter extends BasePresenter<ExpressionUploadView, ExpressionUploadModel> {

    public ExpressionUploadPresenter(ExpressionUploadView view) {
        super(view);
    }

    /**
     * 压缩表情图片
     *
     * @param filePath 文件路径
     */
    public void uploadImage(String filePath) {
        // The output is .jpeg unless the source extension is exactly "gif", so a "png" source is
        // still written as .jpeg.
        String extension = ".jpeg";
        String ext = UriFileUtils.getLegacyImageExtension(filePath);
        if ("gif".equals(ext)) {
            extension = ".gif";
        }
        // The current time in milliseconds names the temp file in the cache directory, followed by
        // the chosen extension.
        long time = System.currentTimeMillis();
        File tempFile = FileHelper.getCacheTempFile(AppHolder.getContext(), time + extension);
        String url = tempFile.getAbsolutePath();

        // Compression finishes through a callback, and the compressed path plus its width and
        // height go to the view.
        ImageUtil.compressImage(filePath, url, (imagePath, width, height) -> notifyCompassCompleted(imagePath, width, height));
    }

    private void notifyCompassCompleted(String imagePath, int width, int height) {
        view.compassCompleted(imagePath, width, height);
    }

    /**
     * 七牛上传
     *
     * @param filePath 文件路径
     * @param width    图片宽
     * @param height   图片高
     */
    public void uploadExpression(String filePath, int width, int height) {
        // The width and height are captured from this call and passed through unchanged to
        // handleUploadResult.
        QiNiuHelper.uploadImage(filePath, (isSuccess, imgUrl, message) -> handleUploadResult(width, height, isSuccess, imgUrl, message));
    }

    private void handleUploadResult(int width, int height, boolean isSuccess, String imgUrl, String message) {
        // On upload failure, loading is hidden and the helper's message is shown; addSuccess is
        // not called.
        if (!isSuccess) {
            view.hideLoading();
            ToastUtils.showText(message);
            return;
        }
        ExpressionRequest.addUserExpression(imgUrl, width, height, new SimpleHttpCallback<Expression>() {
            @Override
            public void onNext(Expression expression) {
                ((ExpressionUploadView) view).addSuccess(expression, false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                ((ExpressionUploadView) view).addSuccess(null, errorMsg == null || !errorMsg.contains("honey，不急不急，多找人聊聊再说哈~"));
            }
        });
    }

    @Override
    protected ExpressionUploadModel createModel() {
        return new ExpressionUploadModel();
    }
}
