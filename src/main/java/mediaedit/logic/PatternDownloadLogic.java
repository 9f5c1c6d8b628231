/*
 * Downloads a pattern archive when message 10000 arrives and unzips it into patternRes/<name>/
 * under the files directory. It then searches the extracted tree for an mp3 and a pag file and
 * posts the pattern back with code 100010. The PatternEntity is updated in place (isDownloading,
 * filePath, mp3Path, pagPath) and then put into the message as a Parcelable. Errors during unzip
 * or scanning are printed and sent to analytics as PbMediaDownloadFailed. Message 100010 is still
 * sent in that case, so the receiver may get a pattern whose paths are unset.
 */
package mediaedit.logic;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.quarolor.android.lib.download.DownloadManager2;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.PatternEntity;
import cn.syvefen.android.mediaedit.widget.PatternCoordinatorLayout;

import app.download.AbstractDownloadListener;

import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import java.io.File;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import media.edit.utils.FileCopyUtil;

public class PatternDownloadLogic extends IPVPolyLogic {

    public PatternDownloadLogic(ILogicSupply supply) {
        super(supply);
    }

    private void downloadPattern(PatternEntity pattern) {
        // Without a parent context there is no files directory, so the pattern is left unchanged.
        if (supply.attchParentContext() == null) {
            return;
        }
        pattern.isDownloading = true;
        // The same layout is refreshed now, showing the downloading state, and again inside the
        // success callback.
        View bottomLayout = supply.queryView(R.id.patternBottomLayout);
        ((PatternCoordinatorLayout) bottomLayout).refreshItem(pattern);

        final DownloadOption option = new DownloadOption();
        option.setCallbackOnUIThread(true);
        option.setCheckLocalSameFile(true);
        option.saveDir(supply.attchParentContext().getFilesDir().getAbsolutePath());
        DownloadManager2.INSTANCE.getDownloader()
                .url(pattern.ext.resourceUrl)
                .listener(new AbstractDownloadListener() {
                    @Override
                    public void onDownloadSuccess(@NotNull File result) {
                        super.onDownloadSuccess(result);
                        // The flag is cleared and the row refreshed before extraction, so the row
                        // leaves its downloading state even if unzip later throws.
                        pattern.isDownloading = false;
                        String path = result.getAbsolutePath();
                        ((PatternCoordinatorLayout) bottomLayout).refreshItem(pattern);
                        try {
                            // Each pattern gets its own directory named after ext.name; the
                            // trailing slash is kept in filePath.
                            String outpath = supply.attchParentContext().getFilesDir() + "/patternRes/" + pattern.ext.name + "/";
                            FileCopyUtil.unzip(path, outpath);
                            // filePath is set only after unzip returns without throwing.
                            pattern.filePath = outpath;
                            PatternDownloadLogic.this.scanPatternFiles(pattern, outpath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The full stack trace is sent as a string under the exception key.
                            HashMap<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("exception", Log.getStackTraceString(e));
                            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaDownloadFailed", paramsMap);
                        }
                        // Reached on both the success and the failure path of extraction.
                        IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
                        message.code = 100010L;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("pattern_res", pattern);
                        message.bundle = bundle;
                        supply.callMessage(message);
                    }
                })
                .config(option)
                .build()
                .start();
    }

    /**
     * Walks the tree depth first and returns as soon as both mp3Path and pagPath are non-empty.
     * That check runs at the top of each entry, so a recursive call that fills both stops the
     * outer loop at its next entry. If both paths were already set, nothing is scanned. The suffix
     * test has no dot, so any path ending in the letters mp3 or pag matches. A later match
     * overwrites an earlier one until both paths are set.
     */
    private void scanPatternFiles(PatternEntity pattern, String dir) {
        File patternDir = new File(dir);
        for (File file : patternDir.listFiles()) {
            if (!TextUtils.isEmpty(pattern.mp3Path) && !TextUtils.isEmpty(pattern.pagPath)) {
                return;
            }
            if (file.isDirectory()) {
                scanPatternFiles(pattern, file.getAbsolutePath());
            }

            if (file.getAbsolutePath().endsWith("mp3")) {
                pattern.mp3Path = file.getAbsolutePath();
            }

            if (file.getAbsolutePath().endsWith("pag")) {
                pattern.pagPath = file.getAbsolutePath();
            }
        }
    }

    @Override
    protected void init() {

    }

    @Override
    public void polyLogic(int what, Bundle bundle) {
        // Only 10000 is handled; the pattern comes from the pattern key.
        if (what == 10000) {
            downloadPattern((PatternEntity) bundle.getParcelable("pattern"));
        }
    }
}
