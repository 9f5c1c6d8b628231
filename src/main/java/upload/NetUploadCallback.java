/*
 * Adapts the upload network callback to MUDetectionViewModel.photoAuditCallback. Each callback
 * passes the emitter captured at construction, together with the success flag, data and message it
 * receives.
 */
package upload;

import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.lib.sensetime.ui.metaverse.MUDetectionViewModel;

import io.reactivex.FlowableEmitter;

public final class NetUploadCallback implements QiNiuHelper.NetCallback {
    public final FlowableEmitter emitter;

    public NetUploadCallback(FlowableEmitter flowableEmitter) {
        this.emitter = flowableEmitter;
    }

    @Override
    public final void onCallback(boolean success, String data, String message) {
        MUDetectionViewModel.photoAuditCallback(this.emitter, success, data, message);
    }
}
