/*
 * Downloads a title style archive into the bound unit's app directory, unzips it there and reports
 * the outcome through an OnDownloadTitleStyleCallback. bindUnit must run before
 * downloadTitleStyle. That method forwards start and progress events, then on finish creates the
 * directory if needed and extracts the archive.
 */
package cn.syvefen.android.mediaedit.redit;

import android.util.Log;

import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.AssetDecompress;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.utils.NetWorkUtils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.HashMap;

/**
 * @Description 模板下载相关的
 */
class TitleStyleDownloadPresenter implements AbsEditFuc.IEditFucPresenter {


    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Set by bindUnit from the unit's app directory; it is joined to file names by concatenation,
     * so it needs a trailing separator.
     */
    private String baseDir;


    void bindUnit(EditFuncUnit unit) {
        baseDir = unit.getAppDir();
    }

    protected void downloadTitleStyle(String netUrl, OnDownloadTitleStyleCallback mCallback) {
        // Takes the last URL segment, so a URL ending in /fonts/bold.v2.zip gives "bold.v2.zip".
        String fileName = netUrl.substring(netUrl.lastIndexOf("/") + 1);
        String dir = baseDir;
        // A failed download skips onUIProgressFinish and goes to the trailing lambda, which
        // reports a fixed message.
        NetWorkUtils.downloadWithFailureCallback(netUrl, dir, fileName, new ProgressUIListener() {

            @Override
            public void onUIProgressChanged(long bytesWritten, long totalSize, float progress, float speed) {
                new StringBuilder().append("onUIProgressChanged = ").append(progress);
                mCallback.onProgressChange(progress);
            }

            @Override
            public void onUIProgressStart(long totalBytes) {
                super.onUIProgressStart(totalBytes);
                mCallback.onDownloadStart();
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                try {
                    String zipPath = dir;
                    if (!FileHelper2.fileExists(zipPath)) {
                        if (!new File(zipPath).mkdir()) {
                            mCallback.onDownloadFailed("创建文件夹失败");
                            return;
                        }
                    }

                    AssetDecompress.unzip(dir + fileName, zipPath);
                    // Only the text before the first dot is kept, so "bold.v2.zip" reports dir +
                    // "bold".
                    mCallback.onDownloadSuccess(zipPath + fileName.split("\\.")[0]);
                } catch (Exception e) {
                    // Any exception from creating the folder or unzipping is reported with its
                    // message and recorded as a PbMediaFileUnzipFailed event.
                    e.printStackTrace();
                    mCallback.onDownloadFailed(e.getMessage());
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("exception", Log.getStackTraceString(e));
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaFileUnzipFailed", map);
                }
            }
        }, () -> mCallback.onDownloadFailed("下载失败"));
    }
}
