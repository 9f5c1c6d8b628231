/*
 * Downloads files into directories taken from the bound edit unit and reports local paths through
 * a CallBackObject. bindUnit must run first, because it sets both the image cache directory and
 * the resource directory. Images are saved under a name hashed from their URL. Resource archives
 * are unzipped into a temporary folder and moved into place only when extraction produced files.
 * Otherwise the archive and the temp folder are removed and the callback gets a failure message.
 */
package cn.syvefen.android.mediaedit.redit;

import android.net.Uri;
import android.util.Log;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;

import com.soulface.utils.MediaLog;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.HashMap;

import media.edit.utils.FileCopyUtil;
import app.util2.Md5Utils;

/**
 * @Description 媒体下载相关Presenter
 */
class MediaDownloadPresenter implements AbsEditFuc.IEditFucPresenter {

    private EditFuncUnit editFuncUnit;
    /**
     * Taken from the unit's LUT directory; paths are joined by plain concatenation, so it needs a
     * trailing separator.
     */
    private String cacheDir;
    private String downloadDir;

    @Override
    public void init() {
    }

    @Override
    public void destroy() {

    }

    void bindUnit(EditFuncUnit unit) {
        editFuncUnit = unit;
        cacheDir = editFuncUnit.getLutDir();
        downloadDir = editFuncUnit.getAppDir();
    }

    /**
     * 下载网络图片
     *
     * @param netUrl 网络图片
     */
    protected void downloadImage(String netUrl, CallBackObject callback) {
        String dir = cacheDir;
        String urlPath = Uri.parse(netUrl).getPath();
        // A URI with no path is treated as an empty last segment.
        String[] suffixSplit = (urlPath == null ? "" : urlPath.substring(urlPath.lastIndexOf('/') + 1)).split("\\.");
        // The file name is the MD5 of the URL plus the text after the last dot of its last path
        // segment. For example, "a/cat.png" gives md5 + ".png". A segment with no dot gets ".jpg".
        String fileName = Md5Utils.md5(netUrl) + (suffixSplit.length > 1 ? ("." + suffixSplit[suffixSplit.length - 1]) : ".jpg");
        NetWorkUtils.downloadToDir(netUrl, dir, fileName, new ProgressUIListener() {
            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                // The callback receives the full local path once the download finishes.
                callback.callSuc(dir + fileName);
            }


            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {

            }
        });
    }

    /**
     * 下载并解压资源
     *
     * @param netUrl 网络地址
     */
    protected void downloadAndUnzipResource(String netUrl, CallBackObject callback) {
        // For a URL ending in /res/pack.zip the file name is "pack.zip", and the base name used
        // below, the text before its first dot, is "pack".
        String fileName = netUrl.substring(netUrl.lastIndexOf("/") + 1);
        String dir = downloadDir;
        NetWorkUtils.downloadToDir(netUrl, dir, fileName, new ProgressUIListener() {
            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                try {
                    // Extraction goes to dir + "tmp_pack/" first, so an existing dir + "pack/" is
                    // not touched unless extraction succeeds.
                    String tempDirPathStr = dir + "tmp_" + fileName.split("\\.")[0] + "/";
                    String zipPathStr = dir + fileName.split("\\.")[0] + "/";
                    if (!new File(tempDirPathStr).exists()) {
                        new File(tempDirPathStr).mkdir();
                    }
                    boolean success = FileCopyUtil.unzip(dir + fileName, tempDirPathStr);
                    // Success needs both a true result from unzip and at least one extracted
                    // entry. A temp folder that cannot be listed gives a null array, and the
                    // resulting exception is handled by the catch block.
                    if (new File(tempDirPathStr).list().length > 0 && success) {
                        FileUtil.deleteFile(new File(zipPathStr));
                        // The old folder is deleted before the copy, so files from an earlier
                        // download are not mixed with the new ones.
                        FileUtil.copyFolder(tempDirPathStr, zipPathStr);
                        FileUtil.deleteFile(new File(tempDirPathStr));
                        // The reported path repeats the base name, as in dir + "pack/pack/", so
                        // the archive is expected to hold a top-level folder with that name.
                        callback.callSuc(dir + fileName.split("\\.")[0] + "/" + fileName.split("\\.")[0] + "/");
                    } else {
                        // Under scoped storage a content URI is removed through FileHelper using
                        // the attached page rather than as a File. With no unit or page, nothing
                        // is deleted.
                        if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(dir + fileName)) {
                            if (editFuncUnit != null && editFuncUnit.getAttachPage() != null) {
                                FileHelper.deleteUri(editFuncUnit.getAttachPage(), Uri.parse(dir + fileName));
                            }
                        } else {
                            new File(dir + fileName).delete();
                        }
                        MediaLog.d("Edit", "delte File and Dir" + tempDirPathStr);
                        FileUtil.deleteFile(new File(tempDirPathStr));
                        callback.callFailure("下载资源失败，请重试");
                    }
                } catch (Exception e) {
                    // On an exception the failure callback is called. The stack trace is sent
                    // as a PbMediaDownloadFailed event.
                    e.printStackTrace();
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("exception", Log.getStackTraceString(e));
                    RingAnalyticsV2.getInstance().onEvent("pef","PbMediaDownloadFailed",map);
                    callback.callFailure("下载资源失败，请重试");
                }
            }


            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {

            }
        });
    }
}
