/*
 * Downloads a zipped title style into the unit's resource directory, unzips it there and reports
 * each stage to an OnDownloadTitleStyleCallback. The progress listener maps start to
 * onDownloadStart, progress to onProgressChange, and finish to unzip plus onDownloadSuccess. The
 * separate failure lambda maps a download failure to onDownloadFailed. readTitleStyle then takes
 * the reported folder and parses the font.json file inside it into a ThumbTitleStyle.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.AssetDecompress;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import app.im3.JsonUtils;

class TitleStyleDownloadPresenter implements BaseEditFuc.IEditFucPresenter {
    /**
     * Set by bindUnit, which must run before downloadTitleStyle.
     */
    private String unzipDirectory;

    void bindUnit(NewEditFuncUnit unit) {
        this.unzipDirectory = unit.getResourceDir();
    }

    protected void downloadTitleStyle(final String url, OnDownloadTitleStyleCallback callback) {
        // The zip name is the URL text after the last '/'.
        final String zipFileName = url.substring(url.lastIndexOf("/") + 1);
        final String baseDir = unzipDirectory;
        NetWorkUtils.downloadWithFailureCallback(url, baseDir, zipFileName, new ProgressUIListener() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                super.onUIProgressStart(totalBytes);
                callback.onDownloadStart();

            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                callback.onProgressChange(percent);
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                try {
                    // The archive is extracted directly into the resource directory, not into a
                    // folder of its own.
                    String unzipPath = baseDir;
                    if (!FileHelper2.fileExists(unzipPath)) {
                        //创建目录
                        boolean mkdirSuccess = new File(unzipPath).mkdir();
                        // mkdir creates only the last directory level. If it fails, the error is
                        // reported and nothing is unzipped.
                        if (!mkdirSuccess) {
                            callback.onDownloadFailed("创建文件夹失败");
                            return;
                        }
                    }
                    //解压文件
                    AssetDecompress.unzip(baseDir + zipFileName, unzipPath);
                    // The success path is baseDir plus the zip name up to its first dot. For
                    // example, "title_a.zip" gives baseDir + "title_a", the folder readTitleStyle
                    // expects.
                    callback.onDownloadSuccess(unzipPath + zipFileName.split("\\.")[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The message passed on is the exception's own, which can be null.
                    callback.onDownloadFailed(e.getMessage());

                    HashMap<String, Object> param = new HashMap<>();
                    param.put("exception", Log.getStackTraceString(e));
                    // The stack trace goes into the "PbMediaFileUnzipFailed" event under "pef".
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaFileUnzipFailed", param);
                }

            }
        }, () -> notifyDownloadFailed(callback));
    }

    /**
     * Used as the network failure callback, and reports a fixed message.
     */
    private static void notifyDownloadFailed(OnDownloadTitleStyleCallback callback) {
        callback.onDownloadFailed("下载失败");
    }

    /**
     * Returns null for an empty directory argument, for an IOException while reading, or when
     * parsing yields null.
     */
    @Nullable
    public ThumbTitleStyle readTitleStyle(String titleStyleJsonFileDir) {
        if (TextUtils.isEmpty(titleStyleJsonFileDir)) {
            return null;
        }
        FileInputStream is = null;
        ThumbTitleStyle titleStyle = null;
        try {
            is = new FileInputStream(titleStyleJsonFileDir + File.separator + "font.json");
            // The buffer is sized from available() and filled by a single read() call.
            byte[] bytes = new byte[is.available()];
            is.read(bytes);
            is.close();
            // The bytes are decoded with the platform default charset.
            String json = new String(bytes);

            // JSON is parsed with JsonUtils.fromJson2 into ThumbTitleStyle.
            titleStyle = JsonUtils.fromJson2(json, ThumbTitleStyle.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return titleStyle;
    }


    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
