/*
 * Downloads edit resources into directories taken from a NewEditFuncUnit and reports the result
 * through a CallBackObject. bindUnit must be called first, because both download methods read the
 * directories it stores. downloadFile saves one file under an md5-based name. downloadAndUnzip
 * saves a zip, extracts it into a temporary folder and, when extraction succeeds, replaces the
 * target folder with the extracted contents. On failure it deletes the zip and both folders.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.net.Uri;
import android.util.Log;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;

import com.soulface.utils.MediaLog;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.HashMap;

import app.util2.Md5Utils;
import media.edit.utils.FileCopyUtil;

/**
 * Description：resource download & unzip presenter
 */
class ResourceDownloadPresenter implements BaseEditFuc.IEditFucPresenter {
    private String downloadDirectory;
    private String unzipDirectory;
    /**
     * Kept so the failure path can delete a content-URI zip with the unit's Context.
     */
    private NewEditFuncUnit editUnit;

    void bindUnit(NewEditFuncUnit unit) {
        this.editUnit = unit;
        this.downloadDirectory = unit.getDownloadDir();
        this.unzipDirectory = unit.getResourceDir();
    }

    protected void downloadFile(final String url, final CallBackObject callback) {
        final String dir = downloadDirectory;
        String path = Uri.parse(url).getPath();
        // The name comes from the URI path, so a query string never reaches the extension. For
        // example, ".../a.b.png?v=1" yields "a.b.png" and so ".png". A URL with no path gives ""
        // and therefore ".jpg".
        String lastSegment = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        String[] ssp = lastSegment.split("\\.");
        // File name is md5(url) plus whatever follows the last dot in the last path segment, e.g.
        // ".../a.png" gives md5 + ".png". A last path segment with no dot gets ".jpg".
        final String name = Md5Utils.md5(url) + (ssp.length > 1 ? "." + ssp[ssp.length - 1] : ".jpg");
        // Only the finish event reaches the callback. It receives dir + name joined with no
        // separator inserted.
        NetWorkUtils.downloadToDir(url, dir, name, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {

            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                callback.callSuc(dir + name);
            }
        });
    }


    protected void downloadAndUnzip(final String url, final CallBackObject callback) {
        // Unlike downloadFile, the name is the raw text after the last '/' of the URL, including
        // any query string.
        final String zipFileName = url.substring(url.lastIndexOf("/") + 1);
        final String baseDir = unzipDirectory;
        NetWorkUtils.downloadToDir(url, baseDir, zipFileName, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {

            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                try {
                    // The folder name is the text before the first dot. For example, "pack.v2.zip"
                    // gives baseDir + "tmp_pack/" as the temporary folder and baseDir + "pack/" as
                    // the target.
                    String tmpDirPath = baseDir + "tmp_" + zipFileName.split("\\.")[0] + "/";
                    final String unzipPath = baseDir + zipFileName.split("\\.")[0] + "/";
                    if (!new File(tmpDirPath).exists()) {
                        new File(tmpDirPath).mkdir();
                    }
                    //解压文件到临时文件夹
                    boolean isSuccess = FileCopyUtil.unzip(baseDir + zipFileName, tmpDirPath);
                    // The target folder is touched only when unzip reports success and the
                    // temporary folder is non-empty.
                    if (new File(tmpDirPath).list().length > 0 && isSuccess) {
                        //移除已有文件夹
                        FileUtil.deleteDir(new File(unzipPath));
                        // The old target is removed before copying, so files from an earlier
                        // extraction are not mixed with the new ones. The temporary folder is then
                        // removed.
                        FileUtil.copyDir(tmpDirPath, unzipPath);
                        FileUtil.deleteDir(new File(tmpDirPath));
                        // The reported path nests the base name twice. For example, "pack.zip"
                        // yields baseDir + "pack/pack/".
                        callback.callSuc(baseDir + zipFileName.split("\\.")[0] + "/" + zipFileName.split("\\.")[0] + "/");
                    } else {
                        //无法解压zip，删除掉该文件
                        if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(baseDir + zipFileName)) {
                            if (editUnit != null && null != editUnit.getContext()) {
                                FileHelper.deleteUri(
                                        editUnit.getContext(),
                                        Uri.parse(baseDir + zipFileName)
                                );
                            }
                        } else {
                            new File(baseDir + zipFileName).delete();
                        }

                        MediaLog.d("Edit", "delte File and Dir" + unzipPath);
                        FileUtil.deleteDir(new File(unzipPath));
                        MediaLog.d("Edit", "delte File and Dir" + tmpDirPath);
                        FileUtil.deleteDir(new File(tmpDirPath));
                        callback.callFailure("下载资源失败，请重试");
                    }
                } catch (Exception e) {
                    // The failure is reported to the callback and to analytics.
                    e.printStackTrace();
                    callback.callFailure("下载资源失败，请重试");

                    // The stack trace goes into the "PbMediaDownloadFailed" event under "pef".
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("exception", Log.getStackTraceString(e));
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaDownloadFailed", param);
                }

            }
        });
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
