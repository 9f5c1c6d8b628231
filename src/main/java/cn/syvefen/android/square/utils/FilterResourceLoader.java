/*
 * Resolves a remote resource URL to a local cache path and hands that path to a CallBackAction.
 * load picks a handler by the URL's ending: .png goes to loadPng, .zip goes to loadZip, and
 * anything else gets an empty path at once. Both handlers check the shared cacheDir first and call
 * back immediately on a hit. On a miss they download through NetWorkUtils and call back from the
 * listener's finish callback, so the path arrives later, on a different call stack from the load
 * call.
 */
package cn.syvefen.android.square.utils;

import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.utils.AssetDecompress;
import cn.syvefen.android.utils.NetWorkUtils;

import app.context.AppHolder;
import app.util2.Md5Utils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.IOException;

public class FilterResourceLoader {

    /**
     * Set once in the static initializer from the app's internal files directory; every cached
     * image, downloaded zip and unpacked folder lives directly under it.
     */
    private static String cacheDir;

    static {
        cacheDir = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "/syvefen/camera/filter/zip/";
    }

    private static void loadPng(final String textureLoc, final CallBackAction action) {

        final String dir = cacheDir;
        // Keeps the text after the last dot as the extension, e.g. "a/b.png" gives ".png"; a URL
        // with no dot falls back to ".jpg".
        String[] levors = textureLoc.split("\\.");
        String lutTextMime = ".";
        if (levors.length > 1) {
            lutTextMime += levors[levors.length - 1];
        } else {
            lutTextMime += "jpg";
        }

        // Hashing the whole URL gives one stable file name per URL, so repeated loads of a URL hit
        // the same cache file, and URLs sharing a last segment do not share a file.
        final String fileName = Md5Utils.md5(textureLoc) + lutTextMime;

        File fileLutTexture = new File(dir + fileName);

        if (fileLutTexture.exists()) {
            action.actionFinish(dir + fileName);
        } else {
            //本地没有，进行下载
            NetWorkUtils.downloadToDir(textureLoc, dir, fileName, new ProgressUIListener() {
                @Override
                public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {

                }

                @Override
                public void onUIProgressFinish() {
                    super.onUIProgressFinish();
                    action.actionFinish(dir + fileName);
                }
            });
        }
    }

    private static void loadZip(final String textureLoc, final CallBackAction action) {
        // The cache folder is the last path segment up to its first dot: ".../pack.v2.zip" unpacks
        // into "pack/", so URLs ending in the same name share one folder.
        String fileName = textureLoc.substring(textureLoc.lastIndexOf("/") + 1);
        final String dir = cacheDir;
        final String unzipDir = dir + fileName.split("\\.")[0] + "/";

        File fileLutTexture = new File(unzipDir);

        // Only the unpacked folder's existence counts as a hit; a downloaded zip that was never
        // unpacked does not.
        if (fileLutTexture.exists()) {
            action.actionFinish(dir + fileName.split("\\.")[0] + "/");
        } else {
            //本地没有，进行下载
            NetWorkUtils.downloadToDir(textureLoc, dir, fileName, new ProgressUIListener() {
                @Override
                public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                }

                @Override
                public void onUIProgressFinish() {
                    super.onUIProgressFinish();
                    try {
                        // Unzip into a temporary folder first and move it to the target folder only when complete.
                        File tmpDir = new File(dir + fileName.split("\\.")[0] + ".tmp/");
                        // Clearing a leftover tmp folder from an earlier interrupted run keeps
                        // stale entries out of the new unpack.
                        deleteDir(tmpDir);
                        tmpDir.mkdir();
                        // Throws when unzip reports failure, or when the rename fails and the
                        // target folder still does not exist. If the rename fails but the folder
                        // is already there, that folder is used as is.
                        if (!AssetDecompress.unzip(dir + fileName, tmpDir.getAbsolutePath() + "/")
                                || !tmpDir.renameTo(new File(unzipDir)) && !new File(unzipDir).exists()) {
                            throw new IOException("cannot unzip into " + unzipDir);
                        }
                        action.actionFinish(dir + fileName.split("\\.")[0] + "/");
                    } catch (Exception e) {
                        // If unzipping fails, action gets an empty path.
                        e.printStackTrace();
                        action.actionFinish("");
                    }
                }
            });
        }
    }

    /**
     * Deletes depth first, removing children before their parent, since File.delete removes only
     * empty directories; listFiles gives null for plain files and missing paths, which ends the
     * recursion.
     */
    private static void deleteDir(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteDir(c);
            }
        }
        f.delete();
    }

    /**
     * 加载图片或者滤镜资源包，特效包（本地没有，下载缓存到本地，并返回本地路径，本地有，直接返回本地路径）
     *
     * @param textureLoc url
     * @param action     action
     */
    public static void load(final String textureLoc, final CallBackAction action) {
        // The suffix test is case-insensitive but applies to the whole URL, so a URL with a query
        // string after the extension falls through to the unsupported branch.
        if (textureLoc.toLowerCase().endsWith(".png")) {
            loadPng(textureLoc, action);
        } else if (textureLoc.toLowerCase().endsWith(".zip")) {
            loadZip(textureLoc, action);
        } else {
            // 不支持的类型，回调空路径
            action.actionFinish("");
        }
    }

}
