/*
 * Adapts the upload token callback to MUDetectionViewModel.uploadTokenCallback. Each callback
 * forwards the file and emitter captured at construction together with its own success flag,
 * token, code and message. Both captured fields are public and final, so they cannot be
 * reassigned.
 */
package upload;

import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.lib.sensetime.ui.metaverse.MUDetectionViewModel;

import io.reactivex.FlowableEmitter;

import java.io.File;

public final class TokenUploadCallback implements QiNiuHelper.TokenCallBack {
    public final File file;
    public final FlowableEmitter emitter;
    public TokenUploadCallback(File file, FlowableEmitter emitter) {
        this.file = file;
        this.emitter = emitter;
    }

    @Override
    public final void onCallback(boolean success, UploadToken uploadToken, int code, String message) {
        MUDetectionViewModel.uploadTokenCallback(this.file, this.emitter, success, uploadToken, code, message);
    }
}
