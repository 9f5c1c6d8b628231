/*
 * Composes the image paths, optional title and optional Bgm given to setInput into an MP4 using
 * the P2V composer. Message 10001 starts composition. init must already have built the listener,
 * and setInput must already have supplied paths, or nothing happens. The listener reports
 * progress, error and success back through supply as PVMessages with codes 100004, 100005 and
 * 100006. The output path is fixed once at construction, so every composition by one instance
 * targets the same file. release frees the composer once it has been created.
 */
package mediaedit.logic;

import android.os.Bundle;
import android.text.TextUtils;

import cn.syvefen.android.mediaedit.entity.Bgm;

import com.quarolor.slmediasdkandroid.p2v.P2V;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;
import com.quarolor.slmediasdkandroid.p2v.ui.view.P2VEventUtilsV2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class P2VComposeLogic extends IPVPolyLogic {

    private P2V composer;
    private P2V.P2VListener listener;
    private Bgm bgm;
    private String title;
    /**
     * Formats the construction time into the output file name.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");

    public P2VComposeLogic(ILogicSupply supply) {
        super(supply);
        // The path is computed once here from the files directory and the current time; composeP2v
        // and onSuccess both reuse it.
        outputPath = supply.attchParentContext().getFilesDir() + "/" + dateFormat.format(new Date()) + ".mp4";
    }

    private List<String> imagePaths;
    private String outputPath;

    public void setInput(List<String> imagePaths, String title, Bgm bgm) {
        this.imagePaths = imagePaths;
        this.title = title;
        this.bgm = bgm;
    }

    @Override
    protected void init() {
        // A single message and bundle are shared by all callbacks. Each callback clears the bundle
        // before adding its own key, so a posted message carries only the latest value.
        listener = new P2V.P2VListener() {
            private IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
            private Bundle bundle = new Bundle();
            @Override
            public void onProgress(double progress) {
                bundle.clear();
                message.code = 100004L;
                bundle.putDouble("p2v_compress_progress", progress);
                message.bundle = bundle;
                supply.callMessage(message);
            }

            @Override
            public void onError(int error) {
                bundle.clear();
                message.code = 100005L;
                bundle.putInt("p2v_compress_error", error);
                message.bundle = bundle;
                supply.callMessage(message);
            }

            @Override
            public void onSuccess() {
                bundle.clear();
                message.code = 100006L;
                bundle.putString("p2v_compress_success", outputPath);
                message.bundle = bundle;
                supply.callMessage(message);
            }

            @Override
            public void onStop() {

            }
        };
    }

    @Override
    public void polyLogic(int what, Bundle bundle) {
        if (what == 10001) {
            composeP2v();
        }
    }

    private void composeP2v() {
        // Nothing is composed until setInput has supplied a non-null list.
        if (imagePaths != null) {
            // A single image (or an empty list) keeps the 15000 ms default; otherwise each image
            // gets one second, for example 3 images give 3000 ms.
            int duration = 15 * 1000;
            if (imagePaths.size() > 1) {
                duration = imagePaths.size() * 1 * 1000;
            }
            // Without a Bgm, start and end stay 0.
            long start = 0;
            long end = 0;
            if (bgm != null) {
                start = bgm.start;
                end = bgm.end;
                // Analytics events fire only when music was chosen, reporting template id "0" and
                // the image count.
                P2VEventUtilsV2.trackClickChooseMusic();
                P2VEventUtilsV2.trackChooseVideoTemplate("0", "无模版", imagePaths.size());
            }
            // An empty title is passed as null; the output frame size is 720 by 1080.
            composer = new P2V(imagePaths,
                    TextUtils.isEmpty(title) ? null : title,
                    start,
                    end,
                    duration,
                    720,
                    1080,
                    outputPath);

            composer.setTransListener(listener);
            composer.start();
        }
    }

    public void release() {
        // Guards the case where composeP2v never created a composer.
        if (composer != null) {
            composer.release();
        }
    }
}
