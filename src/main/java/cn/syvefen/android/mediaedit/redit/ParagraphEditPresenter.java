/*
 * Downloads and unzips title style archives, and keeps a paragraph text field within four lines.
 * bindUnit sets the directory that downloads go into. downloadTitleStyle reports start, progress,
 * success with the unzipped folder path, or failure through the caller's callback. checkLineCount
 * starts a task whose background step does nothing, so its real work runs later on the UI thread:
 * trimming one character when the field wraps past four lines.
 */
package cn.syvefen.android.mediaedit.redit;

import android.os.AsyncTask;
import android.util.Log;

import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.AssetDecompress;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.views.ParagraphBgEditText;
import cn.syvefen.android.utils.NetWorkUtils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.HashMap;

class ParagraphEditPresenter implements AbsEditFuc.IEditFucPresenter {

    /**
     * As an AsyncTask, it must be executed from the UI thread, and onPostExecute then runs there
     * after doInBackground returns.
     */
    class LineCountCheckTask extends AsyncTask<Integer, Integer, Integer> {
        ParagraphBgEditText editText;

        public LineCountCheckTask(ParagraphBgEditText editText) {
            this.editText = editText;
        }

        @Override
        protected Integer doInBackground(Integer... voids) {
            // The returned value is unused; only the deferral to onPostExecute matters.
            return 1;
        }

        @Override
        protected void onCancelled(Integer aBoolean) {
            super.onCancelled(aBoolean);
        }

        @Override
        protected void onPostExecute(Integer aBoolean) {
            super.onPostExecute(aBoolean);
            // Only one character is removed per run, so text several lines over the limit is
            // shortened by just one character.
            if (editText.getLineCount() > 4) {
                trimLastChar(editText);
            }
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }


    private String baseDir;


    void bindUnit(EditFuncUnit unit) {
        baseDir = unit.getAppDir();
    }

    void trimLastChar(ParagraphBgEditText targetEditText) {
        // When called from the line check the text spans more than four lines, so it is non-empty
        // and the substring end never drops below zero.
        String content = targetEditText.getText().toString();
        targetEditText.setText(content.substring(0,content.length()-1));
        // Moves the cursor back to the end, after setText has replaced the content.
        targetEditText.setSelection(targetEditText.getText().length());
    }

    protected void downloadTitleStyle(String netUrl, OnDownloadTitleStyleCallback mCallback) {
        String fileName = netUrl.substring(netUrl.lastIndexOf("/") + 1);
        String dir = baseDir;
        // Download failures reach the lambda passed last, not onUIProgressFinish, and report a
        // fixed message.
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
                    // mkdir creates only the last directory level, so a missing parent also ends
                    // in the folder failure callback.
                    if (!FileHelper2.fileExists(zipPath)) {
                        if (!new File(zipPath).mkdir()) {
                            mCallback.onDownloadFailed("创建文件夹失败");
                            return;
                        }
                    }
                    // The archive is extracted straight into the download directory, next to the
                    // archive itself.
                    AssetDecompress.unzip(dir + fileName, zipPath);
                    // Success reports the directory plus the file name up to its first dot, so
                    // "style.zip" gives dir + "style".
                    mCallback.onDownloadSuccess(zipPath + fileName.split("\\.")[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallback.onDownloadFailed(e.getMessage());
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("exception", Log.getStackTraceString(e));
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaFileUnzipFailed", map);
                }
            }
        }, () -> mCallback.onDownloadFailed("下载失败"));
    }

    public void checkLineCount(ParagraphBgEditText targetEditText) {
        LineCountCheckTask lineCountCheckTask = new LineCountCheckTask(targetEditText);
        lineCountCheckTask.execute();
    }
}
